/*
 * Holds direct references to the five child views of the gift-wall item layout under a
 * ConstraintLayout root, so callers can fill them without repeated lookups. inflate builds the
 * layout and hands it to bind. bind looks up each child by ID in a fixed order, and either builds
 * the holder or throws naming the first ID it could not find. getRoot returns the stored root to
 * the ViewBinding interface, bracketed by MethodTracer calls.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * User profile gift wall v2 binding
 */
public final class UserProfileItemGiftWallV2Binding implements ViewBinding {
    /**
     * Root passed in by bind, returned by getRootView and getRoot.
     */
    private ConstraintLayout rootView;

    public final CircleImageView civNamingAvatar;

    /**
     * Bound from R.id.ivGiftBg, so the field name and the layout ID differ.
     */
    public final ImageView ivGiftBackground;

    public final ImageView ivGiftIcon;

    public final TextView tvGiftCount;

    public final TextView tvGiftName;

    private UserProfileItemGiftWallV2Binding(ConstraintLayout rootView, CircleImageView civNamingAvatar,
                                             ImageView ivGiftBackground, ImageView ivGiftIcon,
                                             TextView tvGiftCount, TextView tvGiftName) {
        this.rootView = rootView;
        this.civNamingAvatar = civNamingAvatar;
        this.ivGiftBackground = ivGiftBackground;
        this.ivGiftIcon = ivGiftIcon;
        this.tvGiftCount = tvGiftCount;
        this.tvGiftName = tvGiftName;
    }

    public static UserProfileItemGiftWallV2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, while a non-null parent still supplies
        // layout params; the attaching is done by hand below, so parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.user_profile_item_gift_wall_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UserProfileItemGiftWallV2Binding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this block and skips the return; id still holds the ID
        // just tried, so if ivGiftIcon is absent id equals R.id.ivGiftIcon and the message names
        // that resource.
        missingId:
        {
            id = R.id.civNamingAvatar;
            CircleImageView civNamingAvatar = ViewBindings.findChildViewById(rootView, id);
            if (civNamingAvatar == null) {
                break missingId;
            }
            id = R.id.ivGiftBg;
            ImageView ivGiftBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftBackground == null) {
                break missingId;
            }
            id = R.id.ivGiftIcon;
            ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftIcon == null) {
                break missingId;
            }
            id = R.id.tvGiftCount;
            TextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftCount == null) {
                break missingId;
            }
            id = R.id.tvGiftName;
            TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftName == null) {
                break missingId;
            }
            // The cast fails with ClassCastException if the root view is not a ConstraintLayout.
            return new UserProfileItemGiftWallV2Binding((ConstraintLayout) rootView, civNamingAvatar, ivGiftBackground,
                    ivGiftIcon, tvGiftCount, tvGiftName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34309);
        ConstraintLayout root = getRootView();
        MethodTracer.o(34309);
        return root;
    }
}
