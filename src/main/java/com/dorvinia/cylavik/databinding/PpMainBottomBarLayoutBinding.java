/*
 * Wraps the root LinearLayout of pp_main_bottom_bar_layout in a view binding. The one-argument
 * inflate delegates with no parent and no attaching. The three-argument form inflates, may add the
 * root to parent, and passes it to bind, which only null-checks and casts.
 */
package com.dorvinia.cylavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * View binding for pp_main_bottom_bar_layout: the bar's root, with no bound children.
 */
public final class PpMainBottomBarLayoutBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    private PpMainBottomBarLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        MethodTracer.i(1562);
        LinearLayout linearLayout = rootView;
        MethodTracer.o(1562);
        return linearLayout;
    }

    @NonNull
    public static PpMainBottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PpMainBottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, because addView is then called on it.
        View root = inflater.inflate(com.dorvinia.cylavik.R.layout.pp_main_bottom_bar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PpMainBottomBarLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the view passed in is not a LinearLayout.
        return new PpMainBottomBarLayoutBinding((LinearLayout) rootView);
    }
}
