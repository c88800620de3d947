/*
 * Binding for a RelativeLayout-rooted layout that exposes only its root. getRoot forwards to
 * getRootLayout between tracer i and o calls that share one number.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class CommonPermissionTopToastBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(51799);
        RelativeLayout relativeLayout = getRootLayout();
        MethodTracer.o(51799);
        return relativeLayout;
    }
}
