/*
 * Implements ViewBinding over one FrameLayout field; the getter returns it typed and getRoot
 * returns the same object widened to View.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * picker view 布局
 */
public final class LayoutBasepickerviewBinding implements ViewBinding {

    private FrameLayout basePickerviewLayout;

    public FrameLayout getBasePickerviewLayout() {
        return basePickerviewLayout;
    }

    @Override
    public View getRoot() {
        // Entry and exit tracer calls wrap the getter read.
        MethodTracer.i(51873);
        FrameLayout rootView = getBasePickerviewLayout();
        MethodTracer.o(51873);
        return rootView;
    }
}
