/*
 * Serves a ConstraintLayout field as the ViewBinding root; getRoot reads it through getRootView,
 * so both give one object, and nothing is inflated or looked up.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class SearchItemSearchResultTitleBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;


    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The matching tracer entry and exit calls wrap only the getter.
        MethodTracer.i(35817);
        ConstraintLayout constraintLayout = getRootView();
        MethodTracer.o(35817);
        return constraintLayout;
    }
}
