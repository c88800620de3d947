/*
 * Binds the treasure-hall honor tile: a FrameLayout preview clip, background, empty-preview and
 * preview images, and category, expired-tag and count texts under a ConstraintLayout root. bind
 * looks up the seven children in nested order and keeps the last tried ID in id. It builds the
 * holder only when every lookup succeeds; the first null aborts with a NullPointerException naming
 * that ID. The holder keeps no other state and exposes the root through getRootView and getRoot.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;

/**
 * 小锦册 tile
 */
public final class UserProfileItemHonorEntryTreasureHallBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Typed as FrameLayout, so the flPreviewClip view must be a FrameLayout or a subclass for the
     * cast in bind.
     */
    public final FrameLayout previewClipLayout;         // 小锦册预览

    /**
     * Bound from R.id.ivBg.
     */
    public final AppCompatImageView previewBgImage;     // 背景

    /**
     * The placeholder and the real preview image are both required, so the layout must contain
     * them together.
     */
    public final AppCompatImageView emptyPreviewImage;  // 预览占位图

    public final AppCompatImageView previewImage;       // 预览内容

    public final AppCompatTextView categoryNameText;    // 类别名称

    /**
     * Required like every other child; bind fails if tvExpiredTag is absent from the layout.
     */
    public final AppCompatTextView expiredTagText;      // 过期标签

    public final AppCompatTextView treasureCountText;   // 收藏数量

    private UserProfileItemHonorEntryTreasureHallBinding(
            ConstraintLayout rootView,
            FrameLayout previewClipLayout,
            AppCompatImageView previewBgImage,
            AppCompatImageView emptyPreviewImage,
            AppCompatImageView previewImage,
            AppCompatTextView categoryNameText,
            AppCompatTextView expiredTagText,
            AppCompatTextView treasureCountText
    ) {
        this.rootView = rootView;
        this.previewClipLayout = previewClipLayout;
        this.previewBgImage = previewBgImage;
        this.emptyPreviewImage = emptyPreviewImage;
        this.previewImage = previewImage;
        this.categoryNameText = categoryNameText;
        this.expiredTagText = expiredTagText;
        this.treasureCountText = treasureCountText;
    }

    @NonNull
    public static UserProfileItemHonorEntryTreasureHallBinding bind(@NonNull View rootView) {
        // The trace pair for bind uses 34320 and is closed on both the return path and the throw
        // path.
        MethodTracer.i(34320);
        // Each branch sets id before its lookup, so on failure id names the missing view; e.g. it
        // is R.id.tvCategoryName if the category text is absent, even though the four earlier
        // lookups succeeded.
        int id = R.id.flPreviewClip;
        FrameLayout previewClipLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (previewClipLayout != null) {
            id = R.id.ivBg;
            AppCompatImageView previewBgImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (previewBgImage != null) {
                id = R.id.ivEmptyPreview;
                AppCompatImageView emptyPreviewImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (emptyPreviewImage != null) {
                    id = R.id.ivPreview;
                    AppCompatImageView previewImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (previewImage != null) {
                        id = R.id.tvCategoryName;
                        AppCompatTextView categoryNameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (categoryNameText != null) {
                            id = R.id.tvExpiredTag;
                            AppCompatTextView expiredTagText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (expiredTagText != null) {
                                id = R.id.tvTreasureCount;
                                AppCompatTextView treasureCountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (treasureCountText != null) {
                                    // Built only when all seven children were found; casting the
                                    // root to ConstraintLayout throws ClassCastException for any
                                    // other root type.
                                    UserProfileItemHonorEntryTreasureHallBinding binding = new UserProfileItemHonorEntryTreasureHallBinding(
                                            (ConstraintLayout) rootView,
                                            previewClipLayout,
                                            previewBgImage,
                                            emptyPreviewImage,
                                            previewImage,
                                            categoryNameText,
                                            expiredTagText,
                                            treasureCountText
                                    );
                                    MethodTracer.o(34320);
                                    return binding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts id to its package:type/name form for the message.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
        MethodTracer.o(34320);
        throw e;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Wraps getRootView in its own trace pair and returns the root stored by bind.
        MethodTracer.i(34321);
        ConstraintLayout root = getRootView();
        MethodTracer.o(34321);
        return root;
    }
}
