/*
 * Acts as the binding for a FrameLayout-rooted item. getRoot returns getRootLayout's value as a
 * plain View, so both accessors yield one object, and the MethodTracer calls around it use a
 * single number.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class SearchAppItemSearchHistoryLayoutBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootLayout;

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(35733);
        FrameLayout frameLayout = getRootLayout();
        MethodTracer.o(35733);
        return frameLayout;
    }
}
