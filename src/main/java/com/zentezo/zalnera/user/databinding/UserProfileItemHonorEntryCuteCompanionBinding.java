/*
 * Binds the cute-companion honor tile: bind looks up the rare tag, skin icon, skin background and
 * skin name views under a ConstraintLayout root and keeps them in final fields. Lookups are
 * nested, so each runs only after the previous one succeeded. The first missing child ends the
 * chain with a NullPointerException naming its resource. bind is the only factory, so callers pass
 * a root view they inflated themselves.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;

/**
 * 萌宠 tile
 */
public final class UserProfileItemHonorEntryCuteCompanionBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final AppCompatImageView rareTagIcon;        // 稀有标

    public final AppCompatImageView skinIcon;           // 皮肤Icon

    public final AppCompatImageView skinBackground;     // 皮肤背景

    public final AppCompatTextView skinName;            // 皮肤名称

    private UserProfileItemHonorEntryCuteCompanionBinding(
            ConstraintLayout rootView,
            AppCompatImageView rareTagIcon,
            AppCompatImageView skinIcon,
            AppCompatImageView skinBackground,
            AppCompatTextView skinName
    ) {
        this.rootView = rootView;
        this.rareTagIcon = rareTagIcon;
        this.skinIcon = skinIcon;
        this.skinBackground = skinBackground;
        this.skinName = skinName;
    }

    @NonNull
    public static UserProfileItemHonorEntryCuteCompanionBinding bind(@NonNull View rootView) {
        // Opens the trace with 34312; the success path and the failure path each close it with the
        // same number before leaving.
        MethodTracer.i(34312);
        // id is reassigned before every lookup, so on failure it holds the ID that came back null,
        // e.g. R.id.ivSkinBg if the background is absent.
        int id = R.id.ivRareTag;
        AppCompatImageView rareTagIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (rareTagIcon != null) {
            id = R.id.ivSkin;
            AppCompatImageView skinIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (skinIcon != null) {
                id = R.id.ivSkinBg;
                AppCompatImageView skinBackground = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (skinBackground != null) {
                    id = R.id.tvSkinName;
                    AppCompatTextView skinName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (skinName != null) {
                        // The root is cast to ConstraintLayout, so any other root type fails here
                        // with ClassCastException.
                        UserProfileItemHonorEntryCuteCompanionBinding binding = new UserProfileItemHonorEntryCuteCompanionBinding(
                                (ConstraintLayout) rootView,
                                rareTagIcon,
                                skinIcon,
                                skinBackground,
                                skinName
                        );
                        MethodTracer.o(34312);
                        return binding;
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its package:type/name form for the message.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
        MethodTracer.o(34312);
        throw e;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Delegates to getRootView inside its own trace pair numbered 34313.
        MethodTracer.i(34313);
        ConstraintLayout root = getRootView();
        MethodTracer.o(34313);
        return root;
    }
}
