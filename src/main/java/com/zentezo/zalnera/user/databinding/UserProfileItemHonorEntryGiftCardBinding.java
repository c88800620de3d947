/*
 * Binds the gift card honor tile. The tile has a content group and an empty-state group, plus
 * background, placeholder, coin, gift icon, named avatar, count, name and price views. bind
 * resolves these ten children under the ConstraintLayout root in a fixed nested order and builds
 * the holder only when all ten are found; otherwise it throws for the first ID that came back
 * null. Because bind requires both groups, the layout must contain the content and empty
 * containers at the same time. getRoot and getRootView hand back the same root.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.GradientTextView;

/**
 * 礼物铭牌 tile
 */
public final class UserProfileItemHonorEntryGiftCardBinding implements ViewBinding {

    /**
     * Root view given to bind; getRootView and getRoot both return it.
     */
    private final ConstraintLayout rootView;

    /**
     * The content and empty groups are both required children, so removing either from the layout
     * makes bind throw.
     */
    public final ConstraintLayout contentLayout;            // 内容容器

    public final ConstraintLayout emptyLayout;              // 空态容器

    public final AppCompatImageView cardBgImage;            // 卡片背景

    public final AppCompatImageView emptyPlaceholderImage;  // 空态占位图

    public final AppCompatImageView giftCoinImage;          // 礼物价格货币图标

    public final AppCompatImageView giftIconImage;          // 礼物图标

    /**
     * Typed as ShapeableImageView, so the view with ID ivNamedAvatar must be that class or a
     * subclass, or the cast in bind throws.
     */
    public final ShapeableImageView namedAvatarImage;       // 冠名头像

    /**
     * The layout must declare the count and price views as GradientTextView and
     * PPIconFontTextView, or subclasses of them, for the casts in bind to succeed.
     */
    public final GradientTextView giftCountText;            // 礼物数量

    public final AppCompatTextView giftNameText;            // 礼物名称

    public final PPIconFontTextView giftPriceText;          // 礼物价格

    private UserProfileItemHonorEntryGiftCardBinding(
            ConstraintLayout rootView,
            ConstraintLayout contentLayout,
            ConstraintLayout emptyLayout,
            AppCompatImageView cardBgImage,
            AppCompatImageView emptyPlaceholderImage,
            AppCompatImageView giftCoinImage,
            AppCompatImageView giftIconImage,
            ShapeableImageView namedAvatarImage,
            GradientTextView giftCountText,
            AppCompatTextView giftNameText,
            PPIconFontTextView giftPriceText
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.cardBgImage = cardBgImage;
        this.emptyPlaceholderImage = emptyPlaceholderImage;
        this.giftCoinImage = giftCoinImage;
        this.giftIconImage = giftIconImage;
        this.namedAvatarImage = namedAvatarImage;
        this.giftCountText = giftCountText;
        this.giftNameText = giftNameText;
        this.giftPriceText = giftPriceText;
    }

    @NonNull
    public static UserProfileItemHonorEntryGiftCardBinding bind(@NonNull View rootView) {
        // The trace opened with 34316 is closed with the same number on both exits.
        MethodTracer.i(34316);
        // The lookups run in alphabetical order of the ID names; id is overwritten before each one
        // so the error path knows which ID failed.
        int id = R.id.clContent;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = R.id.clEmpty;
            ConstraintLayout emptyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout != null) {
                id = R.id.ivCardBg;
                AppCompatImageView cardBgImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (cardBgImage != null) {
                    id = R.id.ivEmptyPlaceholder;
                    AppCompatImageView emptyPlaceholderImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (emptyPlaceholderImage != null) {
                        id = R.id.ivGiftCoin;
                        AppCompatImageView giftCoinImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (giftCoinImage != null) {
                            id = R.id.ivGiftIcon;
                            AppCompatImageView giftIconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                            if (giftIconImage != null) {
                                id = R.id.ivNamedAvatar;
                                ShapeableImageView namedAvatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                if (namedAvatarImage != null) {
                                    id = R.id.tvGiftCount;
                                    GradientTextView giftCountText = (GradientTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (giftCountText != null) {
                                        id = R.id.tvGiftName;
                                        AppCompatTextView giftNameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (giftNameText != null) {
                                            id = R.id.tvGiftPrice;
                                            PPIconFontTextView giftPriceText = (PPIconFontTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (giftPriceText != null) {
                                                // Reached only after all ten lookups returned
                                                // non-null; casting the root to ConstraintLayout
                                                // throws ClassCastException for any other root type.
                                                UserProfileItemHonorEntryGiftCardBinding binding = new UserProfileItemHonorEntryGiftCardBinding(
                                                        (ConstraintLayout) rootView,
                                                        contentLayout,
                                                        emptyLayout,
                                                        cardBgImage,
                                                        emptyPlaceholderImage,
                                                        giftCoinImage,
                                                        giftIconImage,
                                                        namedAvatarImage,
                                                        giftCountText,
                                                        giftNameText,
                                                        giftPriceText
                                                );
                                                MethodTracer.o(34316);
                                                return binding;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; e.g. if ivGiftCoin is absent, id equals
        // R.id.ivGiftCoin and getResourceName yields its package:type/name string for the message.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
        // The tracer exit runs before the throw, so the trace pair opened above is still closed on
        // failure.
        MethodTracer.o(34316);
        throw e;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Adds a trace pair around getRootView; the two methods return the same object.
        MethodTracer.i(34317);
        ConstraintLayout root = getRootView();
        MethodTracer.o(34317);
        return root;
    }
}
