/*
 * Supplies a RelativeLayout as a ViewBinding root: getRootView returns the stored layout with its
 * own type, and getRoot returns the same object as a View between tracer entry and exit calls.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class TabItemFansBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(35905);
        RelativeLayout rootView = getRootView();
        MethodTracer.o(35905);
        return rootView;
    }
}
