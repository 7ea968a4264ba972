/*
 * Starts a payment from an activity; the expected type of payInfo depends on the implementation.
 */
package com.zh.pocket.base.pay.impl;

import android.app.Activity;

import com.zh.pocket.base.pay.callback.PayCallback;

public interface IPay {
    void pay(Activity activity, Object payInfo, PayCallback callback);
}
