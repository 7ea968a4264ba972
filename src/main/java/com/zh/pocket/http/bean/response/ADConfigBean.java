package com.zh.pocket.http.bean.response;

import java.util.List;

/**
 * The app's ad config. Fields keep the JSON key names.
 */
public class ADConfigBean {

    /**
     * launch_interval_time : seconds away before the launch activity is brought back
     * source_list : each ad network with its app id and its own adsense ids
     * adsense_list : the SDK's adsense ids
     */
    private long launch_interval_time;
    private List<SourceListBean> source_list;
    private List<AdsenseListBean> adsense_list;

    public long getLaunch_interval_time() {
        return launch_interval_time;
    }

    public List<SourceListBean> getSource_list() {
        return source_list;
    }

    public List<AdsenseListBean> getAdsense_list() {
        return adsense_list;
    }

    public static class SourceListBean {
        private int source;
        private String app_id;
        private List<AdsenseBean> adsense;

        public int getSource() {
            return source;
        }

        public String getApp_id() {
            return app_id;
        }

        public List<AdsenseBean> getAdsense() {
            return adsense;
        }

        public static class AdsenseBean extends AdsenseListBean {
        }
    }

    public static class AdsenseListBean {
        private String id;
        private int type;
        private int native_ad_type;
        private String service_type;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getNative_ad_type() {
            return native_ad_type;
        }

        public String getService_type() {
            return service_type;
        }
    }
}
