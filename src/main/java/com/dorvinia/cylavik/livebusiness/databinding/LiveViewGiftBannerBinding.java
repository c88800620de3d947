/*
 * Binds the live_view_gift_banner layout into a caller-supplied parent, exposing two image views,
 * a ShapeTextView background, a FadeRecyclerView of awards, a text container, a
 * MarqueeControlTextView description and a title. Unlike the single-root bindings, inflate always
 * attaches the layout's views to the parent, and then binds the parent itself, so the binding's
 * root is that parent. bind resolves seven ids in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. bind and inflate are bracketed by MethodTracer.i and
 * MethodTracer.o calls with matching numbers, while getRoot is not.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.FadeRecyclerView;
import com.dorvinia.cylavik.authentication.ui.widgets.MarqueeControlTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewGiftBannerBinding implements ViewBinding {

    /**
     * Held as a plain View because the root is whatever parent the layout was inflated into, not a
     * view declared by the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView ivBanner;

    @NonNull
    public final AppCompatImageView ivBannerIcon;

    @NonNull
    public final ShapeTextView ivTextBannerBg;

    @NonNull
    public final FadeRecyclerView rvAwards;

    @NonNull
    public final ConstraintLayout textBannerContainer;

    @NonNull
    public final MarqueeControlTextView tvBannerDesc;

    @NonNull
    public final AppCompatTextView tvBannerTitle;

    private LiveViewGiftBannerBinding(@NonNull View view, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull ShapeTextView shapeTextView, @NonNull FadeRecyclerView fadeRecyclerView, @NonNull ConstraintLayout constraintLayout, @NonNull MarqueeControlTextView marqueeControlTextView, @NonNull AppCompatTextView appCompatTextView) {
        this.rootView = view;
        this.ivBanner = appCompatImageView;
        this.ivBannerIcon = appCompatImageView2;
        this.ivTextBannerBg = shapeTextView;
        this.rvAwards = fadeRecyclerView;
        this.textBannerContainer = constraintLayout;
        this.tvBannerDesc = marqueeControlTextView;
        this.tvBannerTitle = appCompatTextView;
    }

    /**
     * The view passed in is searched for the seven ids and stored as the root as-is, with no cast.
     */
    @NonNull
    public static LiveViewGiftBannerBinding bind(@NonNull View view) {
        MethodTracer.i(22278);
        // i is updated before each lookup, so when a lookup fails it holds the id that was
        // missing.
        int i = R.id.iv_banner;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            i = R.id.iv_banner_icon;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView2 != null) {
                i = R.id.iv_text_banner_bg;
                ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(view, i);
                if (shapeTextView != null) {
                    // This id is camel case, unlike the snake case ids around it, so it must match
                    // the layout's resource name exactly as written.
                    i = R.id.rvAwards;
                    FadeRecyclerView fadeRecyclerView = (FadeRecyclerView) ViewBindings.findChildViewById(view, i);
                    if (fadeRecyclerView != null) {
                        i = R.id.text_banner_container;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                        if (constraintLayout != null) {
                            i = R.id.tv_banner_desc;
                            MarqueeControlTextView marqueeControlTextView = (MarqueeControlTextView) ViewBindings.findChildViewById(view, i);
                            if (marqueeControlTextView != null) {
                                i = R.id.tv_banner_title;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                if (appCompatTextView != null) {
                                    LiveViewGiftBannerBinding liveViewGiftBannerBinding = new LiveViewGiftBannerBinding(view, appCompatImageView, appCompatImageView2, shapeTextView, fadeRecyclerView, constraintLayout, marqueeControlTextView, appCompatTextView);
                                    MethodTracer.o(22278);
                                    return liveViewGiftBannerBinding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view up to text_banner_container is found but tv_banner_desc is
        // not, i is R.id.tv_banner_desc and the message names it. tv_banner_title is then never
        // checked.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        MethodTracer.o(22278);
        throw nullPointerException;
    }

    @NonNull
    public static LiveViewGiftBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        MethodTracer.i(22277);
        // A null parent throws a NullPointerException with the message "parent" before anything is
        // inflated.
        if (viewGroup != null) {
            // With a non-null root and no attach flag, LayoutInflater adds the inflated views to
            // viewGroup, so they become its children.
            layoutInflater.inflate(R.layout.live_view_gift_banner, viewGroup);
            // The parent is bound, not the inflated view, so the ids are resolved among the
            // parent's children and the parent becomes the root.
            LiveViewGiftBannerBinding bind = bind(viewGroup);
            MethodTracer.o(22277);
            return bind;
        }
        NullPointerException nullPointerException = new NullPointerException("parent");
        MethodTracer.o(22277);
        throw nullPointerException;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns the parent given to inflate, or the view given to bind, without tracer calls.
        return this.rootView;
    }
}
