/*
 * Binds a gift-highlight layout to typed fields. bind looks up six required child views by ID
 * under the given root and passes them to the private constructor, with the root cast to
 * ConstraintLayout. If any lookup fails, bind throws a NullPointerException naming the first
 * missing ID, so every binding that exists has all of its fields set. getRoot and getRootLayout
 * return the same root.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;

public final class UserProfileFragmentGiftHighLightBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ShapeTextView closeButton;

    @NonNull
    public final AppCompatImageView giftIcon;

    @NonNull
    public final AppCompatImageView goldCoinIcon;

    @NonNull
    public final SVGAImageView highLightAnimation;

    @NonNull
    public final IconFontTextView giftNameText;

    @NonNull
    public final IconFontTextView giftValueText;

    /**
     * Private, so bind is the only way to create an instance. It only stores the views it is
     * given.
     */
    private UserProfileFragmentGiftHighLightBinding(@NonNull ConstraintLayout rootLayout,
                                                    @NonNull ShapeTextView closeButton,
                                                    @NonNull AppCompatImageView giftIcon,
                                                    @NonNull AppCompatImageView goldCoinIcon,
                                                    @NonNull SVGAImageView highLightAnimation,
                                                    @NonNull IconFontTextView giftNameText,
                                                    @NonNull IconFontTextView giftValueText) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.giftIcon = giftIcon;
        this.goldCoinIcon = goldCoinIcon;
        this.highLightAnimation = highLightAnimation;
        this.giftNameText = giftNameText;
        this.giftValueText = giftValueText;
    }

    @NonNull
    public static UserProfileFragmentGiftHighLightBinding bind(@NonNull View rootView) {
        MethodTracer.i(70290);
        // Holds the ID currently being looked up, so after a break it names the view that was
        // missing.
        int id;
        // A missing view breaks out of this labeled block to the throw below. Reaching the end of
        // the block means every lookup succeeded.
        missingId: {
            // Lookups run in this fixed order and only the first gap is reported. If both
            // ivGiftIcon and tvGiftName are absent, the message names ivGiftIcon.
            id = R.id.btnClose;
            ShapeTextView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.ivGiftIcon;
            AppCompatImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
            if (giftIcon == null) {
                break missingId;
            }

            id = R.id.ivGoldCoin;
            AppCompatImageView goldCoinIcon = ViewBindings.findChildViewById(rootView, id);
            if (goldCoinIcon == null) {
                break missingId;
            }

            id = R.id.svgaHighLight;
            SVGAImageView highLightAnimation = ViewBindings.findChildViewById(rootView, id);
            if (highLightAnimation == null) {
                break missingId;
            }

            id = R.id.tvGiftName;
            IconFontTextView giftNameText = ViewBindings.findChildViewById(rootView, id);
            if (giftNameText == null) {
                break missingId;
            }

            id = R.id.tvGiftValue;
            IconFontTextView giftValueText = ViewBindings.findChildViewById(rootView, id);
            if (giftValueText == null) {
                break missingId;
            }

            // rootView itself must be a ConstraintLayout, or this cast fails.
            UserProfileFragmentGiftHighLightBinding binding = new UserProfileFragmentGiftHighLightBinding(
                    (ConstraintLayout) rootView, closeButton, giftIcon, goldCoinIcon,
                    highLightAnimation, giftNameText, giftValueText);
            MethodTracer.o(70290);
            return binding;
        }
        // getResourceName returns the full package:type/entry name, so a missing gold-coin view
        // gives a message ending in id/ivGoldCoin.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Closes the tracer before throwing so the i/o pair stays balanced.
        MethodTracer.o(70290);
        throw nullPointerException;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(70291);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(70291);
        return root;
    }

}
