/*
 * Implements ViewBinding over one LinearLayout field, which the getter returns typed and getRoot
 * returns as a plain View.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Picker view 时间显示视图
 */
public final class PickerviewTimeBinding implements ViewBinding {
    /**
     * 时间显示视图
     */
    private LinearLayout pickerviewTimeLayout;

    public LinearLayout getPickerviewTimeLayout() {
        return pickerviewTimeLayout;
    }

    @Override
    public View getRoot() {
        // Tracer calls sharing one number bracket the getter read and do nothing else.
        MethodTracer.i(51899);
        LinearLayout rootView = getPickerviewTimeLayout();
        MethodTracer.o(51899);
        return rootView;
    }
}
