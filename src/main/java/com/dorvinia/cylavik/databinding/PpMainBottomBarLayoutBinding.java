package com.dorvinia.cylavik.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * The root field is never assigned in this class, so getRoot returns null unless it is set
 * elsewhere.
 */
public final class PpMainBottomBarLayoutBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        MethodTracer.i(1562);
        LinearLayout linearLayout = rootView;
        MethodTracer.o(1562);
        return linearLayout;
    }
}
