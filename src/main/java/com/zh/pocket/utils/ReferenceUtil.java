package com.zh.pocket.utils;

import java.lang.ref.WeakReference;

public class ReferenceUtil {

    /**
     * The referent, or null when the reference itself is null.
     */
    public static <T> T getReference(WeakReference<T> reference) {
        return reference != null ? reference.get() : null;
    }
}
