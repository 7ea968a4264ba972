/*
 * Pays through the Alipay SDK. The order string from an AliPayInfo goes to PayTask on a pooled
 * thread, and the result status, mapped through PayEnum, is reported to the callback on the
 * activity's UI thread.
 */
package com.zh.pocket.base.pay.impl.ali;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.zh.pocket.base.executor.ThreadExecutor;
import com.zh.pocket.base.pay.callback.PayCallback;
import com.zh.pocket.base.pay.common.PayEnum;
import com.zh.pocket.base.pay.common.bean.PayError;
import com.zh.pocket.base.pay.impl.IPay;

import java.util.Map;

public class AliPay implements IPay {

    @Override
    public void pay(final Activity activity, Object payInfo, final PayCallback callback) {
        // A null payInfo also fails this check. The callback must be non-null, since it is called
        // directly.
        if (!(payInfo instanceof AliPayInfo)) {
            callback.onFailed(PayEnum.ALI_PAY_INFO_ERR.toPayError());
            return;
        }
        final String orderInfo = ((AliPayInfo) payInfo).getOrderInfo();
        // PayTask blocks until Alipay answers, so it runs off the main thread; the result is handed
        // back on it.
        ThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The second argument asks Alipay to show its loading view while the payment runs.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // resultStatus is parsed to an int and looked up in PayEnum.
                final PayError error = PayEnum.getPayError(Integer.parseInt(result.get("resultStatus")));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A status that PayEnum does not know maps to null and is reported as a
                        // generic Alipay error.
                        if (error == null) {
                            callback.onFailed(PayEnum.ALI_PAY_ERROR.toPayError());
                        } else if (error.getCode() == PayEnum.ALI_PAY_SUCCESS.getCode()) {
                            callback.onSuccess();
                        } else {
                            callback.onFailed(error);
                        }
                    }
                });
            }
        });
    }
}
