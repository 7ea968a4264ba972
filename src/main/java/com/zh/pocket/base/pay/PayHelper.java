/*
 * Gives one lazily created shared instance whose aliPay and wxPay calls tag the activity, order
 * info and callback with "ali_pay" or "wx_pay" and pass them to doPay. doPay asks the factory from
 * PayFactoryHelper for a pay object of that type and starts its payment.
 */
package com.zh.pocket.base.pay;

import android.app.Activity;

import com.zh.pocket.base.pay.callback.PayCallback;
import com.zh.pocket.base.pay.factory.PayFactoryHelper;
import com.zh.pocket.base.pay.impl.ali.AliPayInfo;
import com.zh.pocket.base.pay.impl.wx.WxPayInfo;

public class PayHelper {
    private static PayHelper instance;
    private PayHelper() {

    }

    public static PayHelper getInstance(){
        if(instance == null){
            // The second null check inside the lock keeps two threads that both saw null from each
            // creating an instance.
            synchronized (PayHelper.class){
                if(instance == null){
                    instance = new PayHelper();
                }
            }
        }
        return instance;
    }

    public void aliPay(Activity activity, AliPayInfo payInfo, PayCallback callback){
        doPay("ali_pay",activity,payInfo,callback);
    }

    public void wxPay(Activity activity, WxPayInfo payInfo, PayCallback callback){
        doPay("wx_pay",activity,payInfo,callback);
    }

    /**
     * The info object's type is not checked here; only the tag string decides which pay object is
     * created.
     */
    private void doPay(String payType, Activity activity, Object payInfo, PayCallback callback){
        PayFactoryHelper.getInstance().getPayFactory().createPay(payType).pay(activity,payInfo,callback);
    }
}
