/*
 * Maps a ConstraintLayout-rooted view tree onto thirteen final child-view fields. bind is the only
 * way to get an instance. It fetches the children one by one by id and stops at the first absent
 * one, throwing a NullPointerException that names it. Otherwise it passes all of them to the
 * private constructor in a single call. getRoot and getRootLayout expose the same stored root, one
 * typed as View for the ViewBinding contract and one as ConstraintLayout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.common.base.views.widget.GradientTextView;

import com.dorvinia.cylavik.livebusiness.R;

public final class LiveGudieRoomEnterTipViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Resource ids differ from several field names: arrowIcon is R.id.arrowIv, closeText is
     * closeTv, goToLiveText is goToLiveTv and timeDownText is timeDownTv.
     */
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final CommonEffectWalrusView cewPlaying;
    @NonNull
    public final TextView closeText;
    @NonNull
    public final ShapeableImageView containerBg;
    @NonNull
    public final FrameLayout flPlaying;
    @NonNull
    public final TextView goToLiveText;
    @NonNull
    public final ConstraintLayout guideJumpContainer;
    @NonNull
    public final TextView guideLiveDesc;
    /**
     * Here guideLiveUserName is a GradientTextView and guidePortrait a ShapeableImageView. The
     * lookups in bind use these same types, so changing a widget class in the layout means
     * changing the field, the parameter and the local together. A mismatch shows up as a
     * ClassCastException in bind.
     */
    @NonNull
    public final GradientTextView guideLiveUserName;
    @NonNull
    public final ShapeableImageView guidePortrait;
    @NonNull
    public final ConstraintLayout guideTimeContainer;
    @NonNull
    public final TextView timeDownText;
    @NonNull
    public final TextView tvLabel;

    /**
     * Called only from bind, with all thirteen children already checked non-null; the positions in
     * this parameter list must match the argument order in bind.
     */
    private LiveGudieRoomEnterTipViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIcon,
            @NonNull CommonEffectWalrusView cewPlaying, @NonNull TextView closeText,
            @NonNull ShapeableImageView containerBg, @NonNull FrameLayout flPlaying, @NonNull TextView goToLiveText,
            @NonNull ConstraintLayout guideJumpContainer, @NonNull TextView guideLiveDesc,
            @NonNull GradientTextView guideLiveUserName, @NonNull ShapeableImageView guidePortrait,
            @NonNull ConstraintLayout guideTimeContainer, @NonNull TextView timeDownText, @NonNull TextView tvLabel) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.cewPlaying = cewPlaying;
        this.closeText = closeText;
        this.containerBg = containerBg;
        this.flPlaying = flPlaying;
        this.goToLiveText = goToLiveText;
        this.guideJumpContainer = guideJumpContainer;
        this.guideLiveDesc = guideLiveDesc;
        this.guideLiveUserName = guideLiveUserName;
        this.guidePortrait = guidePortrait;
        this.guideTimeContainer = guideTimeContainer;
        this.timeDownText = timeDownText;
        this.tvLabel = tvLabel;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // 21765 is passed to both tracer calls, pairing the entry with the exit made just before
        // returning.
        MethodTracer.i(21765);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(21765);
        return root;
    }

    /**
     * Children are checked in the order written, and the first null ends the search. If every
     * lookup up to guideJumpContainer succeeds and that one fails, id still holds
     * R.id.guideJumpContainer when control leaves the block. The exception then names it, and
     * guideLiveDesc through tvLabel are never looked up.
     */
    @NonNull
    public static LiveGudieRoomEnterTipViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(21764);
        // Assigned just before each lookup and read after the block, which is why it is declared
        // outside it.
        int id;
        missingId: {
            id = R.id.arrowIv;
            ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.cewPlaying;
            CommonEffectWalrusView cewPlaying = ViewBindings.findChildViewById(rootView, id);
            if (cewPlaying == null) {
                break missingId;
            }

            id = R.id.closeTv;
            TextView closeText = ViewBindings.findChildViewById(rootView, id);
            if (closeText == null) {
                break missingId;
            }

            id = R.id.containerBg;
            ShapeableImageView containerBg = ViewBindings.findChildViewById(rootView, id);
            if (containerBg == null) {
                break missingId;
            }

            id = R.id.flPlaying;
            FrameLayout flPlaying = ViewBindings.findChildViewById(rootView, id);
            if (flPlaying == null) {
                break missingId;
            }

            id = R.id.goToLiveTv;
            TextView goToLiveText = ViewBindings.findChildViewById(rootView, id);
            if (goToLiveText == null) {
                break missingId;
            }

            id = R.id.guideJumpContainer;
            ConstraintLayout guideJumpContainer = ViewBindings.findChildViewById(rootView, id);
            if (guideJumpContainer == null) {
                break missingId;
            }

            id = R.id.guideLiveDesc;
            TextView guideLiveDesc = ViewBindings.findChildViewById(rootView, id);
            if (guideLiveDesc == null) {
                break missingId;
            }

            id = R.id.guideLiveUserName;
            GradientTextView guideLiveUserName = ViewBindings.findChildViewById(rootView, id);
            if (guideLiveUserName == null) {
                break missingId;
            }

            id = R.id.guidePortrait;
            ShapeableImageView guidePortrait = ViewBindings.findChildViewById(rootView, id);
            if (guidePortrait == null) {
                break missingId;
            }

            id = R.id.guideTimeContainer;
            ConstraintLayout guideTimeContainer = ViewBindings.findChildViewById(rootView, id);
            if (guideTimeContainer == null) {
                break missingId;
            }

            id = R.id.timeDownTv;
            TextView timeDownText = ViewBindings.findChildViewById(rootView, id);
            if (timeDownText == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            // Casting to ConstraintLayout fails with ClassCastException when the root is of
            // another type.
            LiveGudieRoomEnterTipViewBinding binding = new LiveGudieRoomEnterTipViewBinding((ConstraintLayout) rootView, arrowIcon, cewPlaying, closeText, containerBg, flPlaying, goToLiveText, guideJumpContainer, guideLiveDesc, guideLiveUserName, guidePortrait, guideTimeContainer, timeDownText, tvLabel);
            MethodTracer.o(21764);
            return binding;
        }
        // Reached only through a break; turns the stored id into a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Closes the 21764 trace before the throw, matching the entry at the top.
        MethodTracer.o(21764);
        throw e;
    }
}
