/*
 * Builds a binding for the match-degree tips window layout
 * R.layout.user_setting_window_match_degree_tips that exposes its FrameLayout root, the flIntro
 * container and the tvCompleteInfo text view. The inflate overloads create the tree and may attach
 * it, then pass the root to bind. bind either constructs the binding with final fields or throws
 * NullPointerException naming the first absent field.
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
 * Use this class to access {@link FrameLayout} of R.layout.user_setting_window_match_degree_tips
 * <p>
 * The binding is based on an XML file.
 */
public final class UserSettingWindowMatchDegreeTipsBinding implements ViewBinding {

    /**
     * Root of this binding.
     */
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * View of id {@code fl_intro} in {@link #rootLayout}.
     */
    @NonNull
    public final FrameLayout flIntro;

    /**
     * View of id {@code tvCompleteInfo} in {@link #rootLayout}.
     */
    @NonNull
    public final TextView tvCompleteInfo;

    /**
     * Only bind calls this, after both lookups returned non-null, so the child fields are never
     * null.
     */
    private UserSettingWindowMatchDegreeTipsBinding(
        @NonNull FrameLayout rootLayout,
        @NonNull FrameLayout flIntro,
        @NonNull TextView tvCompleteInfo
    ) {
        this.rootLayout = rootLayout;
        this.flIntro = flIntro;
        this.tvCompleteInfo = tvCompleteInfo;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(80271);
        FrameLayout root = this.getRootLayout();
        MethodTracer.o(80271);
        return root;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static UserSettingWindowMatchDegreeTipsBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        MethodTracer.i(80268);
        UserSettingWindowMatchDegreeTipsBinding binding = inflate(inflater, null, false);
        MethodTracer.o(80268);
        return binding;
    }

    /**
     * attachToParent true needs a non-null parent, because parent.addView is called without a
     * check; the single-argument overload passes null and false to stay detached.
     */
    @NonNull
    public static UserSettingWindowMatchDegreeTipsBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        MethodTracer.i(80269);
        int viewId = R.layout.user_setting_window_match_degree_tips;
        // The parent is passed only so the inflater can create matching layout params;
        // attachToRoot stays false and attaching happens explicitly below.
        View root = inflater.inflate(viewId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        UserSettingWindowMatchDegreeTipsBinding binding = bind(root);
        MethodTracer.o(80269);
        return binding;
    }

    @NonNull
    public static UserSettingWindowMatchDegreeTipsBinding bind(@NonNull View root) {
        MethodTracer.i(80270);
        int id;
        String missingId;
        // The labeled block makes every failed lookup jump to the shared throw after it. Lookups
        // run in order, flIntro before tvCompleteInfo, so if both are missing only flIntro is
        // reported.
        missingId:
        {
            id = R.id.fl_intro;
            FrameLayout flIntro = root.findViewById(id);
            if (flIntro == null) {
                missingId = "flIntro";
                break missingId;
            }

            // Unlike the flIntro lookup above, this id and the field name are the same, so a
            // failure message here names the XML id exactly.
            id = R.id.tvCompleteInfo;
            TextView tvCompleteInfo = root.findViewById(id);
            if (tvCompleteInfo == null) {
                missingId = "tvCompleteInfo";
                break missingId;
            }

            // A root that is not a FrameLayout fails at this cast with ClassCastException, after
            // both child lookups have already succeeded.
            UserSettingWindowMatchDegreeTipsBinding binding = new UserSettingWindowMatchDegreeTipsBinding(
                ((FrameLayout) root),
                flIntro,
                tvCompleteInfo
            );
            MethodTracer.o(80270);
            return binding;
        }
        // missingId is always assigned on this path because only a break reaches it. The closing
        // MethodTracer.o call precedes the throw, as it precedes the return above.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(80270);
        throw e;
    }
}
