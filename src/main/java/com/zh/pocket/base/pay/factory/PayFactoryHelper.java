/*
 * An eagerly built singleton that shares one PayFactory; the factory holds no state, so one
 * instance serves all callers.
 */
package com.zh.pocket.base.pay.factory;

public class PayFactoryHelper {
    private static final PayFactoryHelper INSTANCE = new PayFactoryHelper();
    private final PayFactory mPayFactory = new PayFactory();

    private PayFactoryHelper() {
    }

    public static PayFactoryHelper getInstance() {
        return INSTANCE;
    }

    public PayFactory getPayFactory() {
        return mPayFactory;
    }
}
