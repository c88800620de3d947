/*
 * Binds the eight required views of the finish dialog layout to public final fields: a follow
 * button, a back icon, a cover image and five text views. bind looks up each ID beneath the root
 * in a fixed order and throws a NullPointerException naming the first ID it cannot find; otherwise
 * it builds the binding through the private constructor. getRoot returns the root ConstraintLayout
 * as a View.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPIFontButton;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveDialogFinishBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final IconFontTextView backIcon;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView followTipText;
    /**
     * bind casts the view under btnFollow to PPIFontButton, so a different button class under that
     * ID fails with a ClassCastException.
     */
    @NonNull
    public final PPIFontButton followButton;
    @NonNull
    public final TextView liveStatusTitleText;
    @NonNull
    public final TextView statusTipText;
    @NonNull
    public final TextView waveBandText;

    /**
     * Private, so bind is the only way to create an instance. The TextView arguments are
     * positional and must match the order of bind's call.
     */
    private LiveDialogFinishBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameText,
                                   @NonNull IconFontTextView backIcon, @NonNull ImageView coverImage,
                                   @NonNull TextView followTipText, @NonNull PPIFontButton followButton,
                                   @NonNull TextView liveStatusTitleText, @NonNull TextView statusTipText,
                                   @NonNull TextView waveBandText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.backIcon = backIcon;
        this.coverImage = coverImage;
        this.followTipText = followTipText;
        this.followButton = followButton;
        this.liveStatusTitleText = liveStatusTitleText;
        this.statusTipText = statusTipText;
        this.waveBandText = waveBandText;
    }

    /**
     * Nested lookups keep the ID being tried in id, so the first null falls through to the throw
     * with id naming the missing view. The binding is created only when all eight lookups succeed.
     */
    @NonNull
    public static LiveDialogFinishBinding bind(@NonNull View rootView) {
        MethodTracer.i(21530);
        // btnFollow is checked first and tvWaveBand last; with both missing, only btnFollow is
        // reported.
        int id = R.id.btnFollow;
        PPIFontButton followButton = ViewBindings.findChildViewById(rootView, id);
        if (followButton != null) {
            id = R.id.iftvBack;
            IconFontTextView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon != null) {
                id = R.id.ivCover;
                ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
                if (coverImage != null) {
                    id = R.id.tvFollowTip;
                    TextView followTipText = ViewBindings.findChildViewById(rootView, id);
                    if (followTipText != null) {
                        id = R.id.tvLiveStatusTitle;
                        TextView liveStatusTitleText = ViewBindings.findChildViewById(rootView, id);
                        if (liveStatusTitleText != null) {
                            // nameText is the constructor's first view argument but the sixth
                            // lookup here, because lookup order is separate from parameter order.
                            id = R.id.tvName;
                            TextView nameText = ViewBindings.findChildViewById(rootView, id);
                            if (nameText != null) {
                                id = R.id.tvStatusTip;
                                TextView statusTipText = ViewBindings.findChildViewById(rootView, id);
                                if (statusTipText != null) {
                                    id = R.id.tvWaveBand;
                                    TextView waveBandText = ViewBindings.findChildViewById(rootView, id);
                                    if (waveBandText != null) {
                                        // The root is cast to ConstraintLayout only after all
                                        // children are found, so a root of another type throws a
                                        // ClassCastException here.
                                        LiveDialogFinishBinding binding = new LiveDialogFinishBinding(
                                                (ConstraintLayout) rootView, nameText, backIcon, coverImage,
                                                followTipText, followButton, liveStatusTitleText, statusTipText, waveBandText);
                                        MethodTracer.o(21530);
                                        return binding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the failed lookup, so a missing tvStatusTip gives a message ending in
        // :id/tvStatusTip.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(21530);
        throw nullPointerException;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Delegates to getRootLayout inside its own tracer bracket and returns that same root, widened
     * to View.
     */
    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(21531);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(21531);
        return root;
    }
}
