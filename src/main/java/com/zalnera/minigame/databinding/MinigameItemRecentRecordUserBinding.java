/*
 * Inflates or binds a layout whose root is a FrameLayout holding a ShapeableImageView avatar and
 * an icon-font text tag. inflate creates the tree from R.layout.minigame_item_recent_record_user,
 * optionally attaches it, and delegates to bind. bind finds both children by id, casts the root,
 * and throws a NullPointerException naming the first id not found.
 */
package com.zalnera.minigame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.zalnera.minigame.R;

public final class MinigameItemRecentRecordUserBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final PPIconFontTextView genderTag;

    private MinigameItemRecentRecordUserBinding(@NonNull FrameLayout rootLayout,
                                                @NonNull ShapeableImageView avatarImage,
                                                @NonNull PPIconFontTextView genderTag) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.genderTag = genderTag;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static MinigameItemRecentRecordUserBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        MethodTracer.i(44437);
        // attachToRoot is false, so the returned view is the layout's own FrameLayout root rather
        // than the parent, which bind requires.
        View root = inflater.inflate(R.layout.minigame_item_recent_record_user, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        MinigameItemRecentRecordUserBinding binding = bind(root);
        MethodTracer.o(44437);
        return binding;
    }

    @NonNull
    public static MinigameItemRecentRecordUserBinding bind(@NonNull View rootView) {
        MethodTracer.i(44438);
        int id;
        // A null lookup breaks out of this block to the error code, with id still set to the
        // missing id; if both are absent, only ivUserAvatar is named.
        missingId:
        {
            id = R.id.ivUserAvatar;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.tvUserGenderTag;
            PPIconFontTextView genderTag = ViewBindings.findChildViewById(rootView, id);
            if (genderTag == null) {
                break missingId;
            }

            // A root other than a FrameLayout throws ClassCastException here, after both children
            // were found.
            MinigameItemRecentRecordUserBinding binding = new MinigameItemRecentRecordUserBinding((FrameLayout) rootView, avatarImage, genderTag);
            MethodTracer.o(44438);
            return binding;
        }
        // The message carries the id's full resource name, such as package:id/tvUserGenderTag.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(44438);
        throw nullPointerException;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(44439);
        View root = getRootLayout();
        MethodTracer.o(44439);
        return root;
    }
}
