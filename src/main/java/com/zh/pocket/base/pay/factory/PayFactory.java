/*
 * Turns a payment type string into a new instance of the matching IPay implementation on each
 * call.
 */
package com.zh.pocket.base.pay.factory;

import com.zh.pocket.base.pay.impl.IPay;
import com.zh.pocket.base.pay.impl.ali.AliPay;
import com.zh.pocket.base.pay.impl.wx.WxPay;

public class PayFactory {

    /**
     * "ali_pay" or "wx_pay"; null for any other type.
     */
    public IPay createPay(String payType) {
        // payType must not be null, because a switch on a null String throws NullPointerException.
        switch (payType) {
            case "ali_pay":
                return new AliPay();
            case "wx_pay":
                return new WxPay();
            default:
                return null;
        }
    }
}
