/*
 * Implements ViewBinding over one LinearLayout field; the getter returns it typed and getRoot
 * returns the same object as a plain View.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * picker view 选项视图
 */
public final class PickerviewOptionsBinding implements ViewBinding {

    private LinearLayout pickerviewOptionsLayout;

    public LinearLayout getPickerviewOptionsLayout() {
        return pickerviewOptionsLayout;
    }

    @Override
    public View getRoot() {
        // Entry and exit tracer calls with one shared number wrap the getter read.
        MethodTracer.i(51895);
        LinearLayout rootView = getPickerviewOptionsLayout();
        MethodTracer.o(51895);
        return rootView;
    }
}
