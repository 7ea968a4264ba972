/*
 * Checks the classpath by class name, so GDT or Byte code is touched only where it is present.
 */
package com.zh.pocket.base.utils;

/**
 * Tells which ad network SDKs the host app has integrated.
 */
public class ClassUtil {

    public static boolean integrateGdtAd() {
        return hasClass("com.qq.e.comm.managers.GDTAdSdk");
    }

    public static boolean integrateByteAd() {
        return hasClass("com.bytedance.sdk.openadsdk.TTAdSdk");
    }

    /**
     * Class.forName also initialises a class it finds. Nothing is cached, so each call repeats the
     * lookup.
     */
    private static boolean hasClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
