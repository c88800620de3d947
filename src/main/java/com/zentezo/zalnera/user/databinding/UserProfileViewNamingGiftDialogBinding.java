/*
 * Holds the views of the naming gift dialog layout, whose root must be a ConstraintLayout. inflate
 * creates the layout detached from parent, adds it only when asked, and passes the new root to
 * bind. bind finds nine required children in a fixed order and casts the root only after all of
 * them are found. A missing child ends the chain and raises a NullPointerException naming its
 * resource.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;

/**
 * 起名礼物弹窗
 */
public final class UserProfileViewNamingGiftDialogBinding implements ViewBinding {

    /**
     * Typed as ConstraintLayout because bind casts the root to it; getRoot returns this same
     * object widened to View.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final ImageView bandImage;
    @NonNull
    public final ImageView dialogBgImage;
    @NonNull
    public final ImageView giftIconImage;
    @NonNull
    public final LinearLayout giftValueContainer;
    @NonNull
    public final TextView giftNameText;
    @NonNull
    public final TextView giftValueText;
    @NonNull
    public final TextView namingCountText;
    /**
     * Kept as a plain View, since bind looks it up without a narrower type.
     */
    @NonNull
    public final View dividerView;

    private UserProfileViewNamingGiftDialogBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull ShapeableImageView avatarImage,
        @NonNull ImageView bandImage,
        @NonNull ImageView dialogBgImage,
        @NonNull ImageView giftIconImage,
        @NonNull LinearLayout giftValueContainer,
        @NonNull TextView giftNameText,
        @NonNull TextView giftValueText,
        @NonNull TextView namingCountText,
        @NonNull View dividerView
    ) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.bandImage = bandImage;
        this.dialogBgImage = dialogBgImage;
        this.giftIconImage = giftIconImage;
        this.giftValueContainer = giftValueContainer;
        this.giftNameText = giftNameText;
        this.giftValueText = giftValueText;
        this.namingCountText = namingCountText;
        this.dividerView = dividerView;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(34413);
        // getRoot delegates to getRootLayout between the tracer calls, so both return the same
        // instance.
        ConstraintLayout layout = getRootLayout();
        MethodTracer.o(34413);
        return layout;
    }

    @NonNull
    public static UserProfileViewNamingGiftDialogBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        MethodTracer.i(34411);
        // Inflating with attachToRoot false still lets parent supply layout parameters for the
        // root, while attachment is left to the flag below.
        View root = inflater.inflate(R.layout.user_profile_view_naming_gift_dialog, parent, false);
        // Callers that pass attachToParent as true must supply a non-null parent, since addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind works on the new root, not on parent, so lookups search only the inflated tree.
        UserProfileViewNamingGiftDialogBinding out = bind(root);
        MethodTracer.o(34411);
        return out;
    }

    @NonNull
    public static UserProfileViewNamingGiftDialogBinding bind(@NonNull View rootView) {
        MethodTracer.i(34412);
        int id;
        // id tracks the lookup in progress, and a null result skips the remaining checks and falls
        // through to the throw; for example, if ivGiftIcon is absent while the three views before
        // it exist, the message names R.id.ivGiftIcon.
        missingId: {
            id = R.id.civNamingAvatar;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
                id = R.id.ivBand;
                ImageView bandImage = ViewBindings.findChildViewById(rootView, id);
                if (bandImage != null) {
                    id = R.id.ivGiftDialogBg;
                    ImageView dialogBgImage = ViewBindings.findChildViewById(rootView, id);
                    if (dialogBgImage != null) {
                        id = R.id.ivGiftIcon;
                        ImageView giftIconImage = ViewBindings.findChildViewById(rootView, id);
                        if (giftIconImage != null) {
                            id = R.id.llGiftValueContainer;
                            LinearLayout giftValueContainer = ViewBindings.findChildViewById(rootView, id);
                            if (giftValueContainer != null) {
                                id = R.id.tvGiftName;
                                TextView giftNameText = ViewBindings.findChildViewById(rootView, id);
                                if (giftNameText != null) {
                                    id = R.id.tvGiftValue;
                                    TextView giftValueText = ViewBindings.findChildViewById(rootView, id);
                                    if (giftValueText != null) {
                                        id = R.id.tvNamingCount;
                                        TextView namingCountText = ViewBindings.findChildViewById(rootView, id);
                                        if (namingCountText != null) {
                                            id = R.id.vDivider;
                                            View dividerView = ViewBindings.findChildViewById(rootView, id);
                                            if (dividerView != null) {
                                                // The cast runs only after all nine lookups succeed;
                                                // a root of another type would raise
                                                // ClassCastException here instead of the
                                                // missing-view message.
                                                UserProfileViewNamingGiftDialogBinding binding = new UserProfileViewNamingGiftDialogBinding(
                                                    (ConstraintLayout) rootView, avatarImage, bandImage, dialogBgImage, giftIconImage,
                                                    giftValueContainer, giftNameText, giftValueText, namingCountText, dividerView);
                                                MethodTracer.o(34412);
                                                return binding;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName converts the failing id into its qualified resource name, and the exit
        // tracer call is made before the throw.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(34412);
        throw e;
    }
}
