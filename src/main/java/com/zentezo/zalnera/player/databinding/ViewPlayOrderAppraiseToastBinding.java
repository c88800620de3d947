/*
 * Wraps the root LinearLayout of view_play_order_appraise_toast; no child views are bound, so bind
 * only checks the root and casts it.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;

public final class ViewPlayOrderAppraiseToastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so instances come only from bind after its null check.
     */
    private ViewPlayOrderAppraiseToastBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach; the caller decides where the root goes.
     */
    @NonNull
    public static ViewPlayOrderAppraiseToastBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(37806);
        ViewPlayOrderAppraiseToastBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(37806);
        return inflate;
    }

    /**
     * parent supplies layout params during inflation; addView attaches only when asked and needs a
     * non-null parent then.
     */
    @NonNull
    public static ViewPlayOrderAppraiseToastBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(37807);
        View root = inflater.inflate(R.layout.view_play_order_appraise_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPlayOrderAppraiseToastBinding inflate = bind(root);
        MethodTracer.o(37807);
        return inflate;
    }

    @NonNull
    public static ViewPlayOrderAppraiseToastBinding bind(@NonNull View rootView) {
        MethodTracer.i(37808);
        // Casting null would succeed without error, so this check is what stops a binding with a
        // null root from being created; it throws with the message "rootView".
        if (rootView == null) {
            RuntimeException exception = new NullPointerException("rootView");
            MethodTracer.o(37808);
            throw exception;
        }

        // The root must be a LinearLayout, or this cast throws a ClassCastException.
        ViewPlayOrderAppraiseToastBinding result = new ViewPlayOrderAppraiseToastBinding((LinearLayout) rootView);
        MethodTracer.o(37808);
        return result;
    }
}
