/*
 * Binding for a LinearLayout-rooted layout that exposes only its root. getRoot returns
 * getRootLayout's value, with tracer i and o calls around it.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class CommonPopwindowSingleChoiceLayoutBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(51803);
        LinearLayout linearLayout = getRootLayout();
        MethodTracer.o(51803);
        return linearLayout;
    }
}
