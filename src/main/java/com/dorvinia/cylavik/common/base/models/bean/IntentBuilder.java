/*
 * Wraps one Android Intent created in a constructor and lets callers set category, data, flags and
 * extras through chained calls that each return the same builder. build hands back that Intent
 * itself, so calls made after build still change the returned object. bundleToString is a separate
 * static helper that flattens a Bundle into text.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.Serializable;

public class IntentBuilder {
    private final Intent intent;

    public IntentBuilder() {
        intent = new Intent();
    }

    public IntentBuilder(Context context, Class<?> cls) {
        intent = new Intent(context, cls);
    }

    public IntentBuilder(String action) {
        intent = new Intent(action);
    }

    public IntentBuilder(String action, Uri uri) {
        intent = new Intent(action, uri);
    }

    public Intent build() {
        return intent;
    }

    /**
     * addCategory accumulates, so repeated calls add several categories.
     */
    public IntentBuilder withCategory(String category) {
        MethodTracer.i(54774);
        intent.addCategory(category);
        MethodTracer.o(54774);
        return this;
    }

    /**
     * setData replaces any earlier data and clears a MIME type already set on the intent.
     */
    public IntentBuilder withData(Uri data) {
        MethodTracer.i(54775);
        intent.setData(data);
        MethodTracer.o(54775);
        return this;
    }

    public IntentBuilder withExtra(String name, Parcelable value) {
        MethodTracer.i(54777);
        intent.putExtra(name, value);
        MethodTracer.o(54777);
        return this;
    }

    /**
     * addFlags ORs the given bits into the flags already set, so repeated calls accumulate.
     */
    public IntentBuilder withFlag(int flags) {
        MethodTracer.i(54776);
        intent.addFlags(flags);
        MethodTracer.o(54776);
        return this;
    }

    public IntentBuilder withExtra(String name, String value) {
        MethodTracer.i(54778);
        intent.putExtra(name, value);
        MethodTracer.o(54778);
        return this;
    }

    public IntentBuilder withExtra(String name, String[] value) {
        MethodTracer.i(54779);
        intent.putExtra(name, value);
        MethodTracer.o(54779);
        return this;
    }

    public IntentBuilder withExtra(String name, int value) {
        MethodTracer.i(54780);
        intent.putExtra(name, value);
        MethodTracer.o(54780);
        return this;
    }

    public IntentBuilder withExtra(String name, long value) {
        MethodTracer.i(54781);
        intent.putExtra(name, value);
        MethodTracer.o(54781);
        return this;
    }
    
    public IntentBuilder withExtra(String name, boolean value) {
        MethodTracer.i(54782);
        intent.putExtra(name, value);
        MethodTracer.o(54782);
        return this;
    }
    
    public IntentBuilder withExtra(String name, Serializable value) {
        MethodTracer.i(54783);
        intent.putExtra(name, value);
        MethodTracer.o(54783);
        return this;
    }

    /**
     * Joins entries as key=value separated by commas in the bundle's key order and drops the
     * trailing comma; an empty bundle gives "". Values are read with getString, so a non-String
     * value such as an int prints as null: a="x" and b=5 give "a=x,b=null", with the pairs in
     * either order.
     */
    public static String bundleToString(Bundle bundle) {
        MethodTracer.i(54773);
        StringBuilder out = new StringBuilder();

        for (String key : bundle.keySet()) {
            out.append(key).append("=").append(bundle.getString(key)).append(",");
        }
        String result = out.toString();
        if (result.length() > 0) {
            result = result.substring(0, result.length() - 1);
        }
        MethodTracer.o(54773);
        return result;
    }
}
