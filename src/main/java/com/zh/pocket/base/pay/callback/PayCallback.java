/*
 * Told whether a payment succeeded, or why it failed.
 */
package com.zh.pocket.base.pay.callback;

import com.zh.pocket.base.pay.common.bean.PayError;

public interface PayCallback {
    void onSuccess();

    void onFailed(PayError error);
}
