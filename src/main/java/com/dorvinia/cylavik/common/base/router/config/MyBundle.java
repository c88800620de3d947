/*
 * Builds an Android Bundle through chained put calls, each returning this. getBundle hands back
 * the same Bundle instance that the puts write into, so later puts still show in it.
 */
package com.dorvinia.cylavik.common.base.router.config;

import android.os.Bundle;
import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.Serializable;

public class MyBundle {
    private Bundle bundle;

    public Bundle getBundle() {
        return bundle;
    }

    public MyBundle() {
        this.bundle = new Bundle();
    }

    public MyBundle putInt(String key, int value) {
        MethodTracer.i(55277);
        bundle.putInt(key, value);
        MethodTracer.o(55277);
        return this;
    }

    public MyBundle putLong(String key, long value) {
        MethodTracer.i(55278);
        bundle.putLong(key, value);
        MethodTracer.o(55278);
        return this;
    }

    /**
     * Null or empty values are skipped rather than stored. For example, new
     * MyBundle().putString("a", "").getBundle() has no key "a", and any earlier value under that
     * key is kept. putSerializable skips only null.
     */
    public MyBundle putString(String key, String value) {
        MethodTracer.i(55279);
        if (TextUtils.isEmpty(value)) {
            MethodTracer.o(55279);
            return this;
        }
        bundle.putString(key, value);
        MethodTracer.o(55279);
        return this;
    }

    public MyBundle putSerializable(String key, Serializable value) {
        MethodTracer.i(55280);
        if (value == null) {
            MethodTracer.o(55280);
            return this;
        }
        bundle.putSerializable(key, value);
        MethodTracer.o(55280);
        return this;
    }
}
