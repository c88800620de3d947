/*
 * Binds user_profile_item_gift_wall, a ConstraintLayout holding an image, a count shown in an
 * IconFontTextView and a name text, to three public fields. bind looks up the children in the
 * order image, count, name. It stops at the first one missing and throws a NullPointerException
 * with that id's resource name; otherwise it passes all three, together with the cast root, to the
 * constructor. The inflate overloads inflate the layout, attach it on request and then call bind.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class UserProfileItemGiftWallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Taken from id iv_gift_wall_img.
     */
    @NonNull
    public final AppCompatImageView giftWallImage;

    /**
     * Taken from id tv_gift_wall_count; the layout must declare an IconFontTextView at this id, or
     * the cast in bind throws ClassCastException.
     */
    @NonNull
    public final IconFontTextView giftWallCount;

    /**
     * Taken from id tv_gift_wall_name.
     */
    @NonNull
    public final AppCompatTextView giftWallName;

    /**
     * Parameter names follow the layout ids, while the fields use other names; the order is image,
     * count, name, matching the lookups in bind.
     */
    private UserProfileItemGiftWallBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull AppCompatImageView ivGiftWallImg,
                                           @NonNull IconFontTextView tvGiftWallCount,
                                           @NonNull AppCompatTextView tvGiftWallName) {
        this.rootView = rootView;
        this.giftWallImage = ivGiftWallImg;
        this.giftWallCount = tvGiftWallCount;
        this.giftWallName = tvGiftWallName;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(59740);
        ConstraintLayout root = getRootView();
        MethodTracer.o(59740);
        return root;
    }

    @NonNull
    public static UserProfileItemGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(59737);
        UserProfileItemGiftWallBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(59737);
        return inflate;
    }

    @NonNull
    public static UserProfileItemGiftWallBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        MethodTracer.i(59738);
        View root = inflater.inflate(R.layout.user_profile_item_gift_wall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        UserProfileItemGiftWallBinding bind = bind(root);
        MethodTracer.o(59738);
        return bind;
    }

    @NonNull
    public static UserProfileItemGiftWallBinding bind(@NonNull View rootView) {
        MethodTracer.i(59739);
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            id = R.id.iv_gift_wall_img;
            AppCompatImageView ivGiftWallImg = (AppCompatImageView) rootView.findViewById(id);
            if (ivGiftWallImg == null) {
                break missingId;
            }

            // Reached only when the image was found; id is overwritten here, so any miss from this
            // point reports tv_gift_wall_count.
            id = R.id.tv_gift_wall_count;
            IconFontTextView tvGiftWallCount = (IconFontTextView) rootView.findViewById(id);
            if (tvGiftWallCount == null) {
                break missingId;
            }

            // This is the last lookup. For example, a layout lacking only tv_gift_wall_name passes
            // the first two checks and then throws naming tv_gift_wall_name.
            id = R.id.tv_gift_wall_name;
            AppCompatTextView tvGiftWallName = (AppCompatTextView) rootView.findViewById(id);
            if (tvGiftWallName == null) {
                break missingId;
            }

            // All three children are non-null at this point, which keeps the @NonNull promise on
            // the fields.
            UserProfileItemGiftWallBinding userProfileItemGiftWallBinding = new UserProfileItemGiftWallBinding((ConstraintLayout) rootView, ivGiftWallImg, tvGiftWallCount, tvGiftWallName);
            MethodTracer.o(59739);
            return userProfileItemGiftWallBinding;
        }
        // If several ids are missing, only the first in lookup order appears, because id is not
        // changed after the break.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(59739);
        throw nullPointerException;
    }
}
