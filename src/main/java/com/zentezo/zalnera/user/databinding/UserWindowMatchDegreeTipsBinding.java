/*
 * Resolves a layout with a FrameLayout root and two required children, a FrameLayout and a
 * TextView. Both inflate overloads reach bind, which searches for the children in a fixed order
 * and stops at the first one missing, throwing a NullPointerException that names it; only when
 * both are found does it build the holder. Each method brackets its work with MethodTracer.i and
 * MethodTracer.o under its own number, closing before every return and throw.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;

/**
 * 匹配度完善信息引导泡泡
 */
public final class UserWindowMatchDegreeTipsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView completeInfoView;

    @NonNull
    public final FrameLayout introLayout;

    /**
     * Arguments arrive as root, introLayout, completeInfoView, unlike the field declaration order.
     */
    private UserWindowMatchDegreeTipsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout introLayout,
        @NonNull TextView completeInfoView) {
        this.rootView = rootView;
        this.introLayout = introLayout;
        this.completeInfoView = completeInfoView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserWindowMatchDegreeTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        MethodTracer.i(92156);
        // Parent supplies layout params only; attaching needs attachToParent true and a non-null
        // parent.
        View contentRoot = inflater.inflate(R.layout.user_window_match_degree_tips, parent, false);
        if (attachToParent) {
            parent.addView(contentRoot);
        }
        UserWindowMatchDegreeTipsBinding binding = bind(contentRoot);
        MethodTracer.o(92156);
        return binding;
    }

    @NonNull
    public static UserWindowMatchDegreeTipsBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(92155);
        UserWindowMatchDegreeTipsBinding binding = inflate(inflater, null, false);
        MethodTracer.o(92155);
        return binding;
    }

    @NonNull
    public static UserWindowMatchDegreeTipsBinding bind(@NonNull View rootView) {
        MethodTracer.i(92157);
        // A missing child view breaks out with its ID name
        String missingId;
        missingId:
        {
            // Checked first, so if both children are missing the message names only flIntro.
            FrameLayout introLayout = rootView.findViewById(R.id.fl_intro);
            if (introLayout == null) {
                // Reports the camel-case form, so a missing fl_intro gives "Missing required view
                // with ID: flIntro".
                missingId = "flIntro";
                break missingId;
            }

            TextView completeInfoView = rootView.findViewById(R.id.tvCompleteInfo);
            if (completeInfoView == null) {
                missingId = "tvCompleteInfo";
                break missingId;
            }

            // The cast requires a FrameLayout root; any other type throws ClassCastException.
            UserWindowMatchDegreeTipsBinding binding = new UserWindowMatchDegreeTipsBinding((FrameLayout) rootView,
                introLayout, completeInfoView);
            MethodTracer.o(92157);
            return binding;
        }
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(92157);
        throw e;
    }
}
