/*
 * Looks up ad-slot ids and per-source app ids in an ad configuration cached from shared
 * preferences under "ad_config". Each public getter fixes a type code and delegates to one of two
 * searches. The source-scoped search walks the adsense entries nested under one source, and the
 * global search walks the top-level adsense list. Both return the id of the first entry whose type
 * and service type match, or null when nothing matches. Service types are compared with
 * TextUtils.equals, so a null service type matches only a null entry value.
 */
package com.zh.pocket.common.constant;

import android.text.TextUtils;

import com.zh.pocket.base.utils.LoggerUtil;
import com.zh.pocket.base.utils.SharedPreferencesHelper;
import com.zh.pocket.http.bean.response.ADConfigBean;

public class LEADConfig {

    /**
     * Read once when the class loads. Only getAdsenseId reloads it from preferences when it, its
     * source list or its adsense list is missing; the other lookups do not.
     */
    public static ADConfigBean sAdConfig = SharedPreferencesHelper.getObject("ad_config", ADConfigBean.class);

    /**
     * Returns the interval as stored, in whatever unit the config uses; ActivityFrontBackProcessor
     * treats it as seconds.
     */
    public static long getLaunchIntervalTime() {
        // Falls back to 0 when no config was loaded.
        return sAdConfig != null ? sAdConfig.getLaunch_interval_time() : 0;
    }

    public static String getSplashADSourceId(int source, String serviceType) {
        return getSourceAdsenseId(source, 1, serviceType);
    }

    public static String getBannerADSourceId(int source, String serviceType) {
        return getSourceAdsenseId(source, 5, serviceType);
    }

    /**
     * 插屏广告
     */
    public static String getInterstitialADSourceId(int source, String serviceType) {
        return getSourceAdsenseId(source, 6, serviceType);
    }

    public static String getNativeADSourceId(int source, int nativeAdType, String serviceType) {
        return getSourceAdsenseId(source, 4, nativeAdType, serviceType);
    }

    public static String getFullScreenVideoADSourceId(int source, String serviceType) {
        return getSourceAdsenseId(source, 2, serviceType);
    }

    public static String getRewardVideoADSourceId(int source, String serviceType) {
        return getSourceAdsenseId(source, 3, serviceType);
    }

    public static String getExpressRewardVideoADSourceId(int source, String serviceType) {
        return getSourceAdsenseId(source, 7, serviceType);
    }

    /**
     * Passing -1 as the native ad type lets an entry of the given type match whatever its native
     * ad type is.
     */
    private static String getSourceAdsenseId(int source, int type, String serviceType) {
        return getSourceAdsenseId(source, type, -1, serviceType);
    }

    public static String getRewardVideoADSourceId(int source, int nativeAdType, String serviceType) {
        return getSourceAdsenseId(source, 3, nativeAdType, serviceType);
    }

    /**
     * Scans every source entry with the requested source number, not just the first, so duplicate
     * sources are searched in list order. It never reloads the config, so a null config yields
     * null without logging.
     */
    private static String getSourceAdsenseId(int source, int type, int nativeAdType, String serviceType) {
        if (sAdConfig != null && sAdConfig.getSource_list() != null) {
            for (ADConfigBean.SourceListBean sourceListBean : sAdConfig.getSource_list()) {
                // A matching source with a null adsense list is skipped rather than failing.
                if (sourceListBean.getSource() == source && sourceListBean.getAdsense() != null) {
                    for (ADConfigBean.SourceListBean.AdsenseBean adsenseBean : sourceListBean.getAdsense()) {
                        // Example: source 1, type 4, native type 2 and service "a" match only an
                        // entry with type 4, native type 2 and service "a". With native type -1,
                        // the first type-4 entry for "a" wins.
                        if ((nativeAdType == -1 || nativeAdType == adsenseBean.getNative_ad_type()) && type == adsenseBean.getType() && TextUtils.equals(serviceType, adsenseBean.getService_type())) {
                            return adsenseBean.getId();
                        } else if (type == adsenseBean.getType() && type == 4 && nativeAdType == adsenseBean.getNative_ad_type() && TextUtils.equals(serviceType, adsenseBean.getService_type())) {
                            return adsenseBean.getId();
                        }
                    }
                }
            }
            // Reached when the source list exists but no entry matched, including when the source
            // number is absent.
            LoggerUtil.e("获取的配置错误，联系平台客服");
        }

        return null;
    }

    public static String getSplashADId(String serviceType) {
        return getAdsenseId(1, serviceType);
    }

    public static String getBannerADId(String serviceType) {
        return getAdsenseId(5, serviceType);
    }

    public static String getInterstitialADId(String serviceType) {
        return getAdsenseId(6, serviceType);
    }

    public static String getNativeADId(int nativeAdType, String serviceType) {
        return getAdsenseId(4, nativeAdType, serviceType);
    }

    public static String getFullScreenVideoADId(String serviceType) {
        return getAdsenseId(2, serviceType);
    }

    public static String getRewardVideoADId(String serviceType) {
        return getAdsenseId(3, serviceType);
    }

    private static String getAdsenseId(int type, String serviceType) {
        return getAdsenseId(type, -1, serviceType);
    }

    private static String getAdsenseId(int type, int nativeAdType, String serviceType) {
        // A missing config or either list triggers one reload from preferences. Success replaces
        // the cached static for every later lookup.
        if (sAdConfig == null || sAdConfig.getSource_list() == null || sAdConfig.getAdsense_list() == null) {
            sAdConfig = SharedPreferencesHelper.getObject("ad_config", ADConfigBean.class);
            if (sAdConfig == null || sAdConfig.getSource_list() == null || sAdConfig.getAdsense_list() == null) {
                return null;
            }
        }
        for (ADConfigBean.AdsenseListBean adsenseBean : sAdConfig.getAdsense_list()) {
            // A real native ad type never matches here. Only the type-4 branch below compares
            // native types, so non-native types must pass -1.
            if (nativeAdType == -1 && type == adsenseBean.getType() && TextUtils.equals(serviceType, adsenseBean.getService_type())) {
                return adsenseBean.getId();
            } else if (type == adsenseBean.getType() && type == 4 && nativeAdType == adsenseBean.getNative_ad_type() && TextUtils.equals(serviceType, adsenseBean.getService_type())) {
                return adsenseBean.getId();
            }
        }

        return null;
    }

    public static String getBaiDuAppId() {
        return getADSourceAppId(3);
    }

    public static String getGDTAppId() {
        return getADSourceAppId(1);
    }

    public static String getByteAppId() {
        return getADSourceAppId(2);
    }

    /**
     * Returns the app id of the first source entry with this number, without reloading the config.
     */
    private static String getADSourceAppId(int source) {
        if (sAdConfig != null && sAdConfig.getSource_list() != null) {
            for (ADConfigBean.SourceListBean s : sAdConfig.getSource_list()) {
                if (source == s.getSource()) {
                    return s.getApp_id();
                }
            }
        }

        return null;
    }
}
