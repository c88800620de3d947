/*
 * Binds one date-play interact item layout, whose root is a FrameLayout holding two images and two
 * text views. inflate builds the tree from the layout resource and optionally adds it to a parent.
 * bind then finds the four children in a fixed order and builds the binding only if all four
 * exist. A missing child stops the lookups and raises a NullPointerException that names its ID.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;

public final class ViewDatePlayInteractItemLayoutBinding implements ViewBinding {

    /**
     * Private root, returned by getRootLayout and through it by getRoot, so both return the same
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final ImageView skillIcon;

    @NonNull
    public final ImageView skillPic;

    @NonNull
    public final TextView skillNameText;

    @NonNull
    public final TextView skillValueText;

    private ViewDatePlayInteractItemLayoutBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView skillIcon, @NonNull ImageView skillPic, @NonNull TextView skillNameText, @NonNull TextView skillValueText) {
        this.rootLayout = rootLayout;
        this.skillIcon = skillIcon;
        this.skillPic = skillPic;
        this.skillNameText = skillNameText;
        this.skillValueText = skillValueText;
    }

    /**
     * Inflates without a parent, so the caller gets a detached root and must add it to a
     * hierarchy.
     */
    @NonNull
    public static ViewDatePlayInteractItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(110870);
        ViewDatePlayInteractItemLayoutBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(110870);
        return inflate;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(110873);
        FrameLayout rootLayout2 = getRootLayout();
        MethodTracer.o(110873);
        return rootLayout2;
    }

    @NonNull
    public static ViewDatePlayInteractItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(110871);
        // attachToRoot is false so that parent only supplies layout parameters. The explicit
        // addView below decides attachment, so the binding's root is the item's FrameLayout rather
        // than parent.
        View root = inflater.inflate(R.layout.view_date_play_interact_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewDatePlayInteractItemLayoutBinding bind = bind(root);
        MethodTracer.o(110871);
        return bind;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Looks up ivSkillIconImage, ivSkillPicImage, tvSkillSkillName and tvSkillSkillValue in that
     * order, and the first null result fixes missingId. For example, when only tvSkillSkillName is
     * absent, the two image lookups succeed, missingId becomes "tvSkillSkillName", and
     * tvSkillSkillValue is never searched for.
     */
    @NonNull
    public static ViewDatePlayInteractItemLayoutBinding bind(@NonNull View rootView) {
        MethodTracer.i(110872);
        ImageView skillIcon = rootView.findViewById(R.id.ivSkillIconImage);
        String missingId;
        if (skillIcon != null) {
            ImageView skillPic = rootView.findViewById(R.id.ivSkillPicImage);
            if (skillPic != null) {
                TextView skillNameText = rootView.findViewById(R.id.tvSkillSkillName);
                if (skillNameText != null) {
                    TextView skillValueText = rootView.findViewById(R.id.tvSkillSkillValue);
                    if (skillValueText != null) {
                        // The root is cast to FrameLayout only after the child lookups, so a root
                        // of another type fails with ClassCastException at this step.
                        ViewDatePlayInteractItemLayoutBinding viewDatePlayInteractItemLayoutBinding = new ViewDatePlayInteractItemLayoutBinding((FrameLayout) rootView, skillIcon, skillPic, skillNameText, skillValueText);
                        MethodTracer.o(110872);
                        return viewDatePlayInteractItemLayoutBinding;
                    }
                    missingId = "tvSkillSkillValue";
                } else {
                    missingId = "tvSkillSkillName";
                }
            } else {
                missingId = "ivSkillPicImage";
            }
        } else {
            missingId = "ivSkillIconImage";
        }
        // Reached only when a lookup failed. The tracer exit call precedes the throw to keep entry
        // and exit paired.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(110872);
        throw nullPointerException;
    }
}
