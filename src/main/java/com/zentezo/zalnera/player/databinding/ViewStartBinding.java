/*
 * Gives typed access to the views of the view_start layout. Both inflate overloads build the view
 * tree with the LayoutInflater and hand its root to bind. bind looks up eight child views by ID
 * and stores them, with the root, in final fields. bind also works on a tree inflated elsewhere,
 * as long as its root is a ConstraintLayout and every required ID is present. The constructor is
 * only reached once all lookups have succeeded, so a binding never holds a half-filled set of
 * views.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ViewStartBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout btnUserState;

    @NonNull
    public final IconFontTextView iconSaying;

    @NonNull
    public final RoundedImageView ivOnlineSymbol;

    @NonNull
    public final RoundedImageView ivUserAvatar;

    @NonNull
    public final SVGAImageView svgaWave;

    @NonNull
    public final IconFontTextView tvLabel;

    @NonNull
    public final AppCompatTextView tvSaying;

    @NonNull
    public final View viewPlaceholder;

    /**
     * Private, so instances only come from bind, which has already null-checked every view it
     * passes in.
     */
    private ViewStartBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout btnUserState, @NonNull IconFontTextView iconSaying, @NonNull RoundedImageView ivOnlineSymbol, @NonNull RoundedImageView ivUserAvatar, @NonNull SVGAImageView svgaWave, @NonNull IconFontTextView tvLabel, @NonNull AppCompatTextView tvSaying, @NonNull View viewPlaceholder) {
        this.rootView = rootView;
        this.btnUserState = btnUserState;
        this.iconSaying = iconSaying;
        this.ivOnlineSymbol = ivOnlineSymbol;
        this.ivUserAvatar = ivUserAvatar;
        this.svgaWave = svgaWave;
        this.tvLabel = tvLabel;
        this.tvSaying = tvSaying;
        this.viewPlaceholder = viewPlaceholder;
    }

    @NonNull
    public static ViewStartBinding inflate(@NonNull LayoutInflater inflater) {
        // Every MethodTracer.i is paired with an end carrying the same number on each exit
        // path, including throws.
        MethodTracer.i(61095);
        // With no parent, the root's layout attributes have no container to build layout params
        // from, and the tree is returned unattached.
        ViewStartBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(61095);
        return inflate;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(61098);
        ConstraintLayout root = getRootView();
        MethodTracer.o(61098);
        return root;
    }

    @NonNull
    public static ViewStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(61096);
        // attachToRoot is always false here, so parent only supplies layout params. The explicit
        // addView below does the attaching, which means parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewStartBinding bind = bind(root);
        MethodTracer.o(61096);
        return bind;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ViewStartBinding bind(@NonNull View rootView) {
        MethodTracer.i(61097);
        String missingId;
        // Lookups run in a fixed order and stop at the first missing ID. If both tvLabel and
        // tvSaying were absent, the message would name only tvLabel. findViewById searches the
        // root and all of its descendants.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(R.id.btnUserState);
        if (constraintLayout != null) {
            IconFontTextView iconFontTextView = (IconFontTextView) rootView.findViewById(R.id.iconSaying);
            if (iconFontTextView != null) {
                RoundedImageView roundedImageView = (RoundedImageView) rootView.findViewById(R.id.ivOnlineSymbol);
                if (roundedImageView != null) {
                    RoundedImageView roundedImageView2 = (RoundedImageView) rootView.findViewById(R.id.ivUserAvatar);
                    if (roundedImageView2 != null) {
                        SVGAImageView sVGAImageView = (SVGAImageView) rootView.findViewById(R.id.svgaWave);
                        if (sVGAImageView != null) {
                            IconFontTextView iconFontTextView2 = (IconFontTextView) rootView.findViewById(R.id.tvLabel);
                            if (iconFontTextView2 != null) {
                                AppCompatTextView appCompatTextView = (AppCompatTextView) rootView.findViewById(R.id.tvSaying);
                                if (appCompatTextView != null) {
                                    // viewPlaceholder is kept as a plain View, so no cast is
                                    // applied to it.
                                    View findViewById = rootView.findViewById(R.id.viewPlaceholder);
                                    if (findViewById != null) {
                                        // The cast of rootView throws ClassCastException when the
                                        // tree's root is not a ConstraintLayout, even though every
                                        // child was found.
                                        ViewStartBinding viewStartBinding = new ViewStartBinding((ConstraintLayout) rootView, constraintLayout, iconFontTextView, roundedImageView, roundedImageView2, sVGAImageView, iconFontTextView2, appCompatTextView, findViewById);
                                        MethodTracer.o(61097);
                                        return viewStartBinding;
                                    }
                                    missingId = "viewPlaceholder";
                                } else {
                                    missingId = "tvSaying";
                                }
                            } else {
                                missingId = "tvLabel";
                            }
                        } else {
                            missingId = "svgaWave";
                        }
                    } else {
                        missingId = "ivUserAvatar";
                    }
                } else {
                    missingId = "ivOnlineSymbol";
                }
            } else {
                missingId = "iconSaying";
            }
        } else {
            missingId = "btnUserState";
        }
        // The message carries the field name of the first lookup that failed, for example "Missing
        // required view with ID: svgaWave".
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(61097);
        throw nullPointerException;
    }
}
