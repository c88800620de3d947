/*
 * Wraps an inflated gift button view tree in an object whose public fields give typed access to
 * its four required child views, with the root kept as a RoundConstraintLayout. bind is the only
 * way to build one. It looks up each child by resource id in a fixed order, then either returns a
 * complete binding or throws, so a caller never holds a binding with a missing field. getRoot
 * returns the same root through getRootLayout, typed as View for ViewBinding callers.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveMultipleGiftButtonBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to RoundConstraintLayout; it is the root itself, not one of
     * the children that are looked up.
     */
    @NonNull
    private final RoundConstraintLayout rootView;

    @NonNull
    public final IconFontTextView iconFont;

    @NonNull
    public final ConstraintLayout multipleLiveBtnLeft;

    @NonNull
    public final ShapeTvTextView multipleLiveBtnRight;

    @NonNull
    public final TextView txtMultipleNum;

    private LiveMultipleGiftButtonBinding(
            @NonNull RoundConstraintLayout rootView,
            @NonNull IconFontTextView iconFont,
            @NonNull ConstraintLayout multipleLiveBtnLeft,
            @NonNull ShapeTvTextView multipleLiveBtnRight,
            @NonNull TextView txtMultipleNum
    ) {
        this.rootView = rootView;
        this.iconFont = iconFont;
        this.multipleLiveBtnLeft = multipleLiveBtnLeft;
        this.multipleLiveBtnRight = multipleLiveBtnRight;
        this.txtMultipleNum = txtMultipleNum;
    }

    @NonNull
    public static LiveMultipleGiftButtonBinding bind(@NonNull View view) {
        MethodTracer.i(21977);
        int id;
        // Any failed lookup breaks out of this labeled block with id still set to that lookup's
        // id, and no later lookup runs. For example, if multiple_live_btn_left is absent, the code
        // after the block names R.id.multiple_live_btn_left, and txtMultipleNum is never searched.
        missingId:
        {
            id = R.id.iconFont;
            IconFontTextView iconFont = ViewBindings.findChildViewById(view, id);
            if (iconFont == null) {
                break missingId;
            }

            id = R.id.multiple_live_btn_left;
            ConstraintLayout multipleLiveBtnLeft = ViewBindings.findChildViewById(view, id);
            if (multipleLiveBtnLeft == null) {
                break missingId;
            }

            id = R.id.multiple_live_btn_right;
            ShapeTvTextView multipleLiveBtnRight = ViewBindings.findChildViewById(view, id);
            if (multipleLiveBtnRight == null) {
                break missingId;
            }

            id = R.id.txtMultipleNum;
            TextView txtMultipleNum = ViewBindings.findChildViewById(view, id);
            if (txtMultipleNum == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a
            // RoundConstraintLayout, even when all four children were found.
            LiveMultipleGiftButtonBinding binding = new LiveMultipleGiftButtonBinding((RoundConstraintLayout) view, iconFont,
                    multipleLiveBtnLeft, multipleLiveBtnRight, txtMultipleNum);
            MethodTracer.o(21977);
            return binding;
        }
        // Reached only after a break. The resource name of the failing id goes into the
        // NullPointerException message, and the closing tracer call runs before the throw so it
        // pairs with the opening call on this path too.
        String missingId = view.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(21977);
        throw exception;
    }

    @NonNull
    public RoundConstraintLayout getRootLayout() {
        RoundConstraintLayout binding = rootView;
        return binding;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(21978);
        RoundConstraintLayout binding = getRootLayout();
        MethodTracer.o(21978);
        return binding;
    }
}
