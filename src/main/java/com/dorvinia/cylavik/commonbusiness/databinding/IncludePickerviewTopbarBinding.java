/*
 * Implements ViewBinding over one RoundConstraintLayout field; the getter returns it typed and
 * getRoot returns the same object as a plain View.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

/**
 * picker view 工具条视图
 */
public final class IncludePickerviewTopbarBinding implements ViewBinding {
    /**
     * 工具条视图
     */
    private RoundConstraintLayout topbarLayout;

    public RoundConstraintLayout getTopbarLayout() {
        return topbarLayout;
    }

    @Override
    public View getRoot() {
        // Paired tracer calls with one number bracket the getter read.
        MethodTracer.i(51867);
        RoundConstraintLayout rootView = getTopbarLayout();
        MethodTracer.o(51867);
        return rootView;
    }
}
