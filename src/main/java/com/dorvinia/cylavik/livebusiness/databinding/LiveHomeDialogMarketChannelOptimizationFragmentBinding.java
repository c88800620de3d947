/*
 * Ties a ConstraintLayout-rooted layout to thirteen final child-view fields, three of which are
 * CommonEffectWalrusView instances. bind resolves the children by id in declaration order and
 * constructs the binding only after all thirteen are present. The first absent id aborts the
 * remaining lookups and surfaces as a NullPointerException carrying that id's resource name. An
 * instance holds no state beyond these references and the root.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.GradientTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveHomeDialogMarketChannelOptimizationFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * arrowIcon reads R.id.arrowIv and goToLiveText reads R.id.goToLiveTv. The other renamed ones
     * are closeIcon from tvClose, roomNameText from tvRoomName and tipsIcon from tvTips.
     */
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final TextView goToLiveText;
    @NonNull
    public final ConstraintLayout guideJumpContainer;
    @NonNull
    public final ImageView ivFilm;
    @NonNull
    public final ShapeableImageView ivMarketAvatarShadow;
    @NonNull
    public final ShapeableImageView ivMarketChannelAvatar;
    @NonNull
    public final ImageView ivRoomLabel;
    /**
     * svgaPlayer, walrusAnimViewTimeDown and walrusView share one type, as do ivMarketAvatarShadow
     * and ivMarketChannelAvatar. Mixing up their positions in the constructor or in the call in
     * bind therefore compiles without error but binds the wrong view to the field.
     */
    @NonNull
    public final CommonEffectWalrusView svgaPlayer;
    @NonNull
    public final PPIconFontTextView closeIcon;
    @NonNull
    public final GradientTextView roomNameText;
    @NonNull
    public final PPIconFontTextView tipsIcon;
    @NonNull
    public final CommonEffectWalrusView walrusAnimViewTimeDown;
    @NonNull
    public final CommonEffectWalrusView walrusView;

    /**
     * Only bind calls this, once every lookup has returned non-null; each parameter is assigned
     * straight to the field of the same name.
     */
    private LiveHomeDialogMarketChannelOptimizationFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIcon,
            @NonNull TextView goToLiveText, @NonNull ConstraintLayout guideJumpContainer, @NonNull ImageView ivFilm,
            @NonNull ShapeableImageView ivMarketAvatarShadow, @NonNull ShapeableImageView ivMarketChannelAvatar, @NonNull ImageView ivRoomLabel,
            @NonNull CommonEffectWalrusView svgaPlayer, @NonNull PPIconFontTextView closeIcon,
            @NonNull GradientTextView roomNameText, @NonNull PPIconFontTextView tipsIcon,
            @NonNull CommonEffectWalrusView walrusAnimViewTimeDown, @NonNull CommonEffectWalrusView walrusView) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.goToLiveText = goToLiveText;
        this.guideJumpContainer = guideJumpContainer;
        this.ivFilm = ivFilm;
        this.ivMarketAvatarShadow = ivMarketAvatarShadow;
        this.ivMarketChannelAvatar = ivMarketChannelAvatar;
        this.ivRoomLabel = ivRoomLabel;
        this.svgaPlayer = svgaPlayer;
        this.closeIcon = closeIcon;
        this.roomNameText = roomNameText;
        this.tipsIcon = tipsIcon;
        this.walrusAnimViewTimeDown = walrusAnimViewTimeDown;
        this.walrusView = walrusView;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Entry and exit both use 21773, with the exit placed ahead of the return.
        MethodTracer.i(21773);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(21773);
        return root;
    }

    /**
     * The labelled block is the single exit for failures: any null lookup breaks out with id set
     * to the missing view. If the first eight ids resolve and tvClose does not, id equals
     * R.id.tvClose after the break. tvRoomName, tvTips and both walrus ids are then skipped, and
     * the thrown message ends in id/tvClose.
     */
    @NonNull
    public static LiveHomeDialogMarketChannelOptimizationFragmentBinding bind(@NonNull View rootView) {
        MethodTracer.i(21772);
        // Kept outside the block so its value outlives the break.
        int id;
        missingId: {
            id = R.id.arrowIv;
            ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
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

            id = R.id.ivFilm;
            ImageView ivFilm = ViewBindings.findChildViewById(rootView, id);
            if (ivFilm == null) {
                break missingId;
            }

            id = R.id.ivMarketAvatarShadow;
            ShapeableImageView ivMarketAvatarShadow = ViewBindings.findChildViewById(rootView, id);
            if (ivMarketAvatarShadow == null) {
                break missingId;
            }

            id = R.id.ivMarketChannelAvatar;
            ShapeableImageView ivMarketChannelAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivMarketChannelAvatar == null) {
                break missingId;
            }

            id = R.id.ivRoomLabel;
            ImageView ivRoomLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivRoomLabel == null) {
                break missingId;
            }

            id = R.id.svgaPlayer;
            CommonEffectWalrusView svgaPlayer = ViewBindings.findChildViewById(rootView, id);
            if (svgaPlayer == null) {
                break missingId;
            }

            id = R.id.tvClose;
            PPIconFontTextView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.tvRoomName;
            GradientTextView roomNameText = ViewBindings.findChildViewById(rootView, id);
            if (roomNameText == null) {
                break missingId;
            }

            id = R.id.tvTips;
            PPIconFontTextView tipsIcon = ViewBindings.findChildViewById(rootView, id);
            if (tipsIcon == null) {
                break missingId;
            }

            id = R.id.walrusAnimViewTimeDown;
            CommonEffectWalrusView walrusAnimViewTimeDown = ViewBindings.findChildViewById(rootView, id);
            if (walrusAnimViewTimeDown == null) {
                break missingId;
            }

            id = R.id.walrusView;
            CommonEffectWalrusView walrusView = ViewBindings.findChildViewById(rootView, id);
            if (walrusView == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout throws ClassCastException if the root is of
            // another type, after all lookups have already succeeded.
            LiveHomeDialogMarketChannelOptimizationFragmentBinding binding = new LiveHomeDialogMarketChannelOptimizationFragmentBinding((ConstraintLayout) rootView, arrowIcon, goToLiveText, guideJumpContainer, ivFilm, ivMarketAvatarShadow, ivMarketChannelAvatar, ivRoomLabel, svgaPlayer, closeIcon, roomNameText, tipsIcon, walrusAnimViewTimeDown, walrusView);
            MethodTracer.o(21772);
            return binding;
        }
        // Resolves the numeric id to a resource name only on the failure path, so the success path
        // does no name lookup.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit trace for 21772 runs before throwing, so this path is closed like the return
        // path.
        MethodTracer.o(21772);
        throw e;
    }
}
