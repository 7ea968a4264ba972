/*
 * Runs PayHelper's Alipay and WeChat paths through a callback that records either "paid" or "code
 * message" in mResults. The Alipay result is set through PayTask's static setResultStatus, and
 * awaitResult polls the main looper until a result is recorded. It also checks that bad pay info
 * is rejected before paying, that WeChat must be installed, and how PayEnum looks up a code.
 */
package com.zh.pocket.base.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.zh.pocket.base.pay.callback.PayCallback;
import com.zh.pocket.base.pay.common.PayEnum;
import com.zh.pocket.base.pay.common.bean.PayError;
import com.zh.pocket.base.pay.factory.PayFactoryHelper;
import com.zh.pocket.base.pay.impl.ali.AliPayInfo;
import com.zh.pocket.base.pay.impl.wx.WxPayInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class PayHelperTest {
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Copy-on-write because the Alipay result can be recorded from another thread while
     * awaitResult reads the list.
     */
    private final List<String> mResults = new CopyOnWriteArrayList<>();
    private final PayCallback mCallback = new PayCallback() {
        @Override
        public void onSuccess() {
            mResults.add("paid");
        }

        @Override
        public void onFailed(PayError error) {
            mResults.add(error.getCode() + " " + error.getMessage());
        }
    };

    @After
    public void answerUnpaidAgain() {
        // The status is static and shared across tests, so it is put back to 6001, the answer the
        // first Alipay call in aliPayMapsAlipaysResultStatus expects.
        PayTask.setResultStatus("6001");
    }

    @Test
    public void aliPayMapsAlipaysResultStatus() throws Exception {
        PayHelper.getInstance().aliPay(mActivity, new AliPayInfo("order"), mCallback);
        // Status 6001 is reported as failure code 6001 with the message "用户中途取消".
        assertEquals("6001 用户中途取消", awaitResult());

        PayTask.setResultStatus("9000");
        PayHelper.getInstance().aliPay(mActivity, new AliPayInfo("order"), mCallback);
        assertEquals("paid", awaitResult());
    }

    @Test
    public void payInfoIsCheckedBeforePaying() {
        // Null Alipay info yields ALI_PAY_INFO_ERR.
        PayHelper.getInstance().aliPay(mActivity, null, mCallback);
        // Giving AliPayInfo to the wx_pay implementation yields WX_PAY_INFO_ERR.
        PayFactoryHelper.getInstance().getPayFactory().createPay("wx_pay").pay(mActivity, new AliPayInfo("order"), mCallback);
        // This WxPayInfo matches the one in wxPayNeedsWeChatInstalled except for an empty sixth
        // argument, which yields WX_PAY_ILLEGAL_ARGUE.
        PayHelper.getInstance().wxPay(mActivity, new WxPayInfo("wx1", "p", "prepay", "Sign=WXPay", "n", "", "s"), mCallback);

        assertEquals(PayEnum.ALI_PAY_INFO_ERR.getCode() + " " + PayEnum.ALI_PAY_INFO_ERR.getMessage(), mResults.get(0));
        assertEquals(PayEnum.WX_PAY_INFO_ERR.getCode() + " " + PayEnum.WX_PAY_INFO_ERR.getMessage(), mResults.get(1));
        assertEquals(PayEnum.WX_PAY_ILLEGAL_ARGUE.getCode() + " " + PayEnum.WX_PAY_ILLEGAL_ARGUE.getMessage(), mResults.get(2));
    }

    @Test
    public void wxPayNeedsWeChatInstalled() {
        // With "1700000000" as the sixth argument the info passes its checks, and the call fails
        // with WX_PAY_UN_SUPPORT because WeChat is not installed.
        PayHelper.getInstance().wxPay(mActivity, new WxPayInfo("wx1", "p", "prepay", "Sign=WXPay", "n", "1700000000", "s"), mCallback);

        assertEquals(PayEnum.WX_PAY_UN_SUPPORT.getCode() + " " + PayEnum.WX_PAY_UN_SUPPORT.getMessage(), mResults.get(0));
    }

    @Test
    public void payErrorTakesTheFirstConstantWithTheCode() {
        // getPayError returns the first constant whose code matches, so 6002 gives "网络连接出错". A
        // code no constant has, such as 1234, gives null.
        assertEquals("网络连接出错", PayEnum.getPayError(6002).getMessage());
        assertNull(PayEnum.getPayError(1234));
    }

    private String awaitResult() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Polls for at most five seconds. If nothing arrived, remove(0) throws on the empty list
        // and fails the test.
        while (mResults.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return mResults.remove(0);
    }
}
