package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * User profile gift wall v2 binding
 */
public final class UserProfileItemGiftWallV2Binding implements ViewBinding {
    private ConstraintLayout rootView;

    /**
     * Typed access to the root. getRoot() returns this same field as a plain View.
     */
    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Wraps getRootView() between tracer calls that share one tag. No other work happens here.
     */
    @Override
    public View getRoot() {
        // The enter and exit tracer calls share tag 34309 and bracket only the getter. Change both
        // together so the pair stays matched.
        MethodTracer.i(34309);
        ConstraintLayout root = getRootView();
        MethodTracer.o(34309);
        return root;
    }
}
