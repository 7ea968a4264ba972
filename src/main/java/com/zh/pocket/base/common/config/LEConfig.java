package com.zh.pocket.base.common.config;

/**
 * Set by the host before it shows any ad.
 */
public class LEConfig {
    /**
     * The host's app id on the ad server.
     */
    public static String sAppId;
    public static String sChannel;
    /**
     * The ad server's base URL, ending with "/", e.g. "http://127.0.0.1:8080/".
     */
    public static String sBaseUrl;
}
