/*
 * Binds a gift coupon usage layout rooted in a ConstraintLayout. It holds cancel and confirm
 * buttons, a title, body text, a discounted price, and an original price with its own title and
 * icon. Only bind is offered, so the caller inflates the layout elsewhere and passes the root in.
 * bind finds the eight children by ID in a fixed order and throws on the first missing one.
 * getRoot and getRootLayout return the same root.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveFragmentGiftCouponUsageBinding implements ViewBinding {

    /**
     * Bound from R.id.btnCancel. cancelButton and confirmButton share the PPButton type, so only
     * their lookup order keeps them apart.
     */
    @NonNull
    public final PPButton cancelButton;

    @NonNull
    public final PPButton confirmButton;

    /**
     * Bound from R.id.tvCouponUsageContent.
     */
    @NonNull
    public final AppCompatTextView couponUsageContent;

    @NonNull
    public final AppCompatTextView couponUsageTitle;

    /**
     * Bound from R.id.tvDiscountPrice.
     */
    @NonNull
    public final AppCompatTextView discountPrice;

    @NonNull
    public final AppCompatTextView originalPrice;

    /**
     * Bound from R.id.iconOriginalPrice, the only IconFontTextView in this binding.
     */
    @NonNull
    public final IconFontTextView originalPriceIcon;

    @NonNull
    public final AppCompatTextView originalPriceTitle;

    /**
     * The view given to bind, cast to ConstraintLayout; it is not one of the eight children.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * The five AppCompatTextView arguments follow the lookup order of bind: usage content, usage
     * title, discount price, original price, original price title. Swapping two would compile and
     * bind the wrong views.
     */
    private LiveFragmentGiftCouponUsageBinding(@NonNull ConstraintLayout constraintLayout, @NonNull PPButton pPButton, @NonNull PPButton pPButton2, @NonNull IconFontTextView iconFontTextView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4, @NonNull AppCompatTextView appCompatTextView5) {
        this.rootLayout = constraintLayout;
        this.cancelButton = pPButton;
        this.confirmButton = pPButton2;
        this.originalPriceIcon = iconFontTextView;
        this.couponUsageContent = appCompatTextView;
        this.couponUsageTitle = appCompatTextView2;
        this.discountPrice = appCompatTextView3;
        this.originalPrice = appCompatTextView4;
        this.originalPriceTitle = appCompatTextView5;
    }

    @NonNull
    public static LiveFragmentGiftCouponUsageBinding bind(@NonNull View view) {
        MethodTracer.i(21658);
        // i keeps the ID of the current lookup, so the failure message can name it after the
        // nested checks fall through.
        int i = R.id.btnCancel;
        PPButton pPButton = (PPButton) ViewBindings.findChildViewById(view, i);
        if (pPButton != null) {
            i = R.id.btnConfirm;
            PPButton pPButton2 = (PPButton) ViewBindings.findChildViewById(view, i);
            if (pPButton2 != null) {
                i = R.id.iconOriginalPrice;
                IconFontTextView iconFontTextView = (IconFontTextView) ViewBindings.findChildViewById(view, i);
                if (iconFontTextView != null) {
                    i = R.id.tvCouponUsageContent;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                    if (appCompatTextView != null) {
                        i = R.id.tvCouponUsageTitle;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                        if (appCompatTextView2 != null) {
                            i = R.id.tvDiscountPrice;
                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (appCompatTextView3 != null) {
                                i = R.id.tvOriginalPrice;
                                AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                if (appCompatTextView4 != null) {
                                    i = R.id.tvOriginalPriceTitle;
                                    AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                    if (appCompatTextView5 != null) {
                                        // Reached only when all eight lookups succeed. The root
                                        // must be a ConstraintLayout or the cast throws.
                                        LiveFragmentGiftCouponUsageBinding liveFragmentGiftCouponUsageBinding = new LiveFragmentGiftCouponUsageBinding((ConstraintLayout) view, pPButton, pPButton2, iconFontTextView, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5);
                                        MethodTracer.o(21658);
                                        return liveFragmentGiftCouponUsageBinding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with every view present except tvOriginalPriceTitle, seven lookups succeed and
        // i ends at R.id.tvOriginalPriceTitle. That name follows the message prefix.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        MethodTracer.o(21658);
        throw nullPointerException;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Delegates, so getRoot and getRootLayout return one object.
        MethodTracer.i(21659);
        ConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(21659);
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
