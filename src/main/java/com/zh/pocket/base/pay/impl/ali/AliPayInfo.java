package com.zh.pocket.base.pay.impl.ali;

public class AliPayInfo {
    /**
     * The signed order string from the host's server.
     */
    private final String orderInfo;

    public AliPayInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getOrderInfo() {
        return orderInfo;
    }
}
