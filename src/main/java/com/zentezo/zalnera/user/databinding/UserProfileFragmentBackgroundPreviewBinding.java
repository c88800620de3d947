/*
 * Holds the preview image, the change button and the close icon of a background preview layout,
 * all found by bind on a root view that has already been inflated. bind checks ivPreview,
 * rtvChange and tvClose in that order. It either returns a binding with all three views set or
 * throws a NullPointerException naming the first id it could not find. getRoot returns the root
 * ConstraintLayout.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView;

public final class UserProfileFragmentBackgroundPreviewBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final AppCompatImageView ivPreview;

    public final RoundTextView rtvChange;

    public final PPIconFontTextView tvClose;

    /**
     * Private, so only bind creates instances, after confirming that each view is non-null.
     */
    private UserProfileFragmentBackgroundPreviewBinding(ConstraintLayout rootLayout,
                                                        AppCompatImageView ivPreview,
                                                        RoundTextView rtvChange,
                                                        PPIconFontTextView tvClose) {
        this.rootLayout = rootLayout;
        this.ivPreview = ivPreview;
        this.rtvChange = rtvChange;
        this.tvClose = tvClose;
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34269);
        View rootLayout = getRootLayout();
        MethodTracer.o(34269);
        return rootLayout;
    }

    /**
     * rootView must be the top of the inflated layout and a ConstraintLayout; otherwise the cast
     * at the end throws ClassCastException, even after all three lookups have succeeded.
     */
    public static UserProfileFragmentBackgroundPreviewBinding bind(View rootView) {
        MethodTracer.i(34268);
        int id;
        // Leaves the block with the id of the first child view that is missing
        missingId:
        {
            id = R.id.ivPreview;
            AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.rtvChange;
            RoundTextView rtvChange = ViewBindings.findChildViewById(rootView, id);
            if (rtvChange == null) {
                break missingId;
            }

            id = R.id.tvClose;
            PPIconFontTextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            UserProfileFragmentBackgroundPreviewBinding binding = new UserProfileFragmentBackgroundPreviewBinding((ConstraintLayout) rootView, ivPreview,
                    rtvChange, tvClose);
            MethodTracer.o(34268);
            return binding;
        }
        // If tvClose is absent and the other two views are present, id is R.id.tvClose here, so
        // the message gives that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(34268);
        throw e;
    }

}
