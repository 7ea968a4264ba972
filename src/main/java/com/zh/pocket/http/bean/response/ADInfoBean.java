/*
 * Holds the request token and ad source number of an ad response, with plain getters and setters
 * for each.
 */
package com.zh.pocket.http.bean.response;

public class ADInfoBean {

    /**
     * request_token : <token>
     * source : 1,
     */
    private String request_token;
    /**
     * Defaults to 0 when never set.
     */
    private int source;

    public String getRequest_token() {
        return request_token;
    }

    public void setRequest_token(String request_token) {
        this.request_token = request_token;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
