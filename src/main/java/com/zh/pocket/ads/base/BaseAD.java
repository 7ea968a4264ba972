/*
 * Base for ad types that talk to the ad backend through ADApi: it fetches the app-wide ad config,
 * fetches the ad info for one slot, and reports exposures, clicks and errors, each as an enqueued
 * asynchronous call. A subclass calls getADInfo with a slot id and then gets either
 * onADInfoSuccess or onADInfoFail. mSource is updated from each successful ad info and sent with
 * the next request. mRequestToken is set by subclasses and tags the exposure, click and error
 * reports. getServiceType names the group that subclasses use for config lookups.
 */
package com.zh.pocket.ads.base;

import android.text.TextUtils;

import com.zh.pocket.ads.LEADSdk;
import com.zh.pocket.base.common.config.LEConfig;
import com.zh.pocket.base.common.impl.GsonParser;
import com.zh.pocket.base.http.impl.ApiFactory;
import com.zh.pocket.base.http.impl.NullType;
import com.zh.pocket.base.http.restful.YaCallback;
import com.zh.pocket.base.http.restful.YaResponse;
import com.zh.pocket.base.log.Logger;
import com.zh.pocket.base.utils.AppGlobals;
import com.zh.pocket.base.utils.LoggerUtil;
import com.zh.pocket.base.utils.SharedPreferencesHelper;
import com.zh.pocket.common.constant.LEADConfig;
import com.zh.pocket.http.ADApi;
import com.zh.pocket.http.bean.response.ADConfigBean;
import com.zh.pocket.http.bean.response.ADInfoBean;

public abstract class BaseAD {
    /**
     * Source sent with each ad-info request: -1 at first, then the source of the last successful
     * response, unless a subclass resets it.
     */
    protected int mSource = -1;
    /**
     * Token identifying the current ad in exposure, click and error reports; subclasses set it
     * from the ad info.
     */
    protected String mRequestToken;
    /**
     * Set by subclasses once a retry has been started, and sent along with error reports.
     */
    protected boolean ReRequest = false;

    /**
     * 获取 ad 配置，成功回调方法
     */
    protected void getADConfig(GetADConfigListener listener) {
        ApiFactory
                .create(ADApi.class)
                .getADConfig(LEConfig.sAppId)
                .enqueue(new YaCallback<ADConfigBean>() {
                    @Override
                    public void onSuccess(YaResponse<ADConfigBean> response) {
                        // Failure when the response is unsuccessful or has no data.
                        if (!response.isSuccess() || response.getData() == null) {
                            listener.onFail();
                        } else {
                            // On success the config is saved as JSON under "ad_config", stored in
                            // LEADConfig.sAdConfig, and the SDK is initialised, all before the
                            // listener hears of success, so the listener can rely on all three.
                            SharedPreferencesHelper.putObject("ad_config", new GsonParser().toJson(response.getData()));
                            LEADConfig.sAdConfig = response.getData();
                            LEADSdk.intSDK(AppGlobals.getApplication());
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        listener.onFail();
                    }
                });
    }

    /**
     * 获取 adinfo ，adinfo 需要广告id作为参数
     */
    protected void getADInfo(String id) {
        // An empty id is logged and fails like a failed request.
        if (TextUtils.isEmpty(id)) {
            LoggerUtil.e("获取广告位配置失败");
            onADInfoFail();
            return;
        }

        // The request carries the current mSource along with the id and the channel.
        ApiFactory
                .create(ADApi.class)
                .getADInfo(id, LEConfig.sChannel, mSource)
                .enqueue(new YaCallback<ADInfoBean>() {
                    @Override
                    public void onSuccess(YaResponse<ADInfoBean> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            // Kept so that the next ad-info request, such as a retry, sends this
                            // source.
                            mSource = response.getData().getSource();
                            onADInfoSuccess(response.getData());
                        } else {
                            // Both failure paths log the reason and then call onADInfoFail, so the
                            // subclass sees one kind of failure whatever the cause.
                            onRequestFailed("获取广告信息失败：" + response.getMessage());
                            onADInfoFail();
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        onRequestFailed("获取广告信息失败：" + e.getMessage());
                        onADInfoFail();
                    }
                });

    }


    /**
     * Reports an exposure for mRequestToken; a failure is only logged and is never passed to
     * subclasses.
     */
    protected void adExposure() {
        ApiFactory
                .create(ADApi.class)
                .adExposure(mRequestToken)
                .enqueue(new YaCallback<NullType>() {
                    @Override
                    public void onSuccess(YaResponse<NullType> response) {
                        if (response.isSuccess()) {
                            Logger.i("广告曝光成功");
                        } else {
                            onRequestFailed("广告曝光失败：" + response.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        onRequestFailed( "广告曝光失败：" + e.getMessage());
                    }
                });
    }

    /**
     * Reports a click for mRequestToken; success is silent and failure is only logged.
     */
    protected void clickAD() {
        ApiFactory
                .create(ADApi.class)
                .clickAD(mRequestToken)
                .enqueue(new YaCallback<NullType>() {
                    @Override
                    public void onSuccess(YaResponse<NullType> response) {
                        if (!response.isSuccess()) {
                            onRequestFailed( "加载广告失败：" + response.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        onRequestFailed("点击广告失败：" + e.getMessage());
                    }
                });
    }

    /**
     * No callback is given, so the outcome of the report is not observed here.
     */
    protected void adErrorReport(boolean reRequest, int errorCode, String errorMessage) {
        ApiFactory
                .create(ADApi.class)
                .adErrorReport(mRequestToken, reRequest, errorCode, errorMessage)
                .enqueue(null);
    }


    protected abstract void onADInfoSuccess(ADInfoBean bean);

    protected abstract void onADInfoFail();


    /**
     * Every request failure in this class goes only to the error log.
     */
    private void onRequestFailed(String msg){
        LoggerUtil.e(msg);
    }

    //分组名，子类重写
    protected String getServiceType() {
        return "ad";
    }

}
