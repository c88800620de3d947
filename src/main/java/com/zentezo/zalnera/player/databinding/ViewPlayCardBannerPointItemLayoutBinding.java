/*
 * Binds the banner point item layout, a LinearLayout root with a CircleImageView avatar and a
 * plain View point, into typed final fields. The inflate overloads share one path: inflate
 * detached, attach to parent only on request, then bind. bind finds the avatar first, then the
 * point. It throws a NullPointerException naming the first id not found and casts the root to
 * LinearLayout only when both are present. Each static method and getRoot pair MethodTracer.i and
 * MethodTracer.o with one number on every exit.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewPlayCardBannerPointItemLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CircleImageView ivPopluarAvatar;
    /**
     * Bound as a plain View, so callers get only View methods without casting it themselves.
     */
    @NonNull
    public final View ivPopluarPoint;

    private ViewPlayCardBannerPointItemLayoutBinding(@NonNull LinearLayout rootView,
                                                     @NonNull CircleImageView ivPopluarAvatar,
                                                     @NonNull View ivPopluarPoint) {
        this.rootView = rootView;
        this.ivPopluarAvatar = ivPopluarAvatar;
        this.ivPopluarPoint = ivPopluarPoint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        MethodTracer.i(15869);
        LinearLayout root = this.rootView;
        MethodTracer.o(15869);
        return root;
    }

    /**
     * Uses a null parent and no attaching, so the returned view has no parent and no
     * parent-derived layout params.
     */
    @NonNull
    public static ViewPlayCardBannerPointItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(15866);
        ViewPlayCardBannerPointItemLayoutBinding binding = inflate(inflater, null, false);
        MethodTracer.o(15866);
        return binding;
    }

    /**
     * With attachToParent true, parent must be non-null, or addView throws. Passing parent with
     * attachToRoot false only supplies layout params.
     */
    @NonNull
    public static ViewPlayCardBannerPointItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(15867);
        View root = inflater.inflate(R.layout.view_play_card_banner_point_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        ViewPlayCardBannerPointItemLayoutBinding binding = bind(root);
        MethodTracer.o(15867);
        return binding;
    }

    @NonNull
    public static ViewPlayCardBannerPointItemLayoutBinding bind(@NonNull View rootView) {
        MethodTracer.i(15868);
        String missingId;
        // If ivPopluarAvatar is missing, ivPopluarPoint is never searched and the message ends in
        // "ivPopluarAvatar". The point is reported only when the avatar exists.
        CircleImageView ivPopluarAvatar = rootView.findViewById(R.id.ivPopluarAvatar);
        if (ivPopluarAvatar == null) {
            missingId = "ivPopluarAvatar";
        } else {
            View ivPopluarPoint = rootView.findViewById(R.id.ivPopluarPoint);
            if (ivPopluarPoint == null) {
                missingId = "ivPopluarPoint";
            } else {
                // Reached only when both children are found. A root that is not a LinearLayout
                // fails here with a ClassCastException.
                ViewPlayCardBannerPointItemLayoutBinding binding = new ViewPlayCardBannerPointItemLayoutBinding((LinearLayout)rootView, ivPopluarAvatar, ivPopluarPoint);
                MethodTracer.o(15868);
                return binding;
            }
        }

        // missingId always holds the one failed id here, and MethodTracer.o runs before the
        // exception leaves.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(15868);
        throw exception;
    }
}
