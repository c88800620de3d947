/*
 * Holds a TextView as a simple dialog title layout and serves it as the ViewBinding root; getRoot
 * reads it through getTitleView between MethodTracer calls that share one tag.
 */
package com.zalnera.componentui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class DialogUiSimpleTitleBinding implements ViewBinding {
    @NonNull
    private TextView titleView;

    @NonNull
    public TextView getTitleView() {
        return titleView;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(52298);
        TextView textView = getTitleView();
        MethodTracer.o(52298);
        return textView;
    }
}
