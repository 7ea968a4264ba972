/*
 * Retrofit endpoints of the ad server, each returning a YaCall built by ApiFactory. The POST
 * reports identify the served ad by its request_token and carry no data back, hence NullType.
 */
package com.zh.pocket.http;

import com.zh.pocket.base.http.impl.NullType;
import com.zh.pocket.base.http.restful.YaCall;
import com.zh.pocket.http.bean.response.ADConfigBean;
import com.zh.pocket.http.bean.response.ADInfoBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The ad server's API.
 */
public interface ADApi {

    /**
     * appId is sent as the app_id query parameter.
     */
    @GET("ad/config")
    YaCall<ADConfigBean> getADConfig(@Query("app_id") String appId);

    /**
     * source is the one that was served last, or -1.
     */
    @GET("ad/info")
    YaCall<ADInfoBean> getADInfo(@Query("id") String id, @Query("channel") String channel, @Query("source") int source);

    /**
     * The request is form-encoded, so request_token travels in the POST body, not in the URL.
     */
    @FormUrlEncoded
    @POST("ad/exposure")
    YaCall<NullType> adExposure(@Field("request_token") String requestToken);

    @FormUrlEncoded
    @POST("ad/click")
    YaCall<NullType> clickAD(@Field("request_token") String requestToken);

    /**
     * reRequest is sent as a form field, which Retrofit writes as true or false.
     */
    @FormUrlEncoded
    @POST("ad/error")
    YaCall<NullType> adErrorReport(@Field("request_token") String requestToken, @Field("re_request") boolean reRequest,
                                   @Field("error_code") int errorCode, @Field("error_message") String errorMessage);

    @FormUrlEncoded
    @POST("ad/reward_video/complete")
    YaCall<NullType> rewardVideoPlayComplete(@Field("request_token") String requestToken);

    /**
     * Reports that a fullscreen video played to the end for the given request_token.
     */
    @FormUrlEncoded
    @POST("ad/fullscreen_video/complete")
    YaCall<NullType> fullScreenVideoPlayComplete(@Field("request_token") String requestToken);
}
