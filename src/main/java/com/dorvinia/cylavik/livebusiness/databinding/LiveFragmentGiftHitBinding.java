/*
 * Binds the gift hit layout rooted in a ConstraintLayout. The layout holds two frame layouts, a
 * circle view, a ring view, a LiveLizhiText number text and six star images. Only bind is offered.
 * It looks up the eleven children by ID in a fixed order and builds the instance through the
 * private constructor once all are found; otherwise it throws, naming the first missing ID.
 * getRoot and getRootLayout return the same ConstraintLayout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.common.views.LiveLizhiText;
import com.zentezo.zalnera.live.component.roomGift.ui.widget.LiveHitCircleView;
import com.zentezo.zalnera.live.component.roomGift.ui.widget.LiveHitRingView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveFragmentGiftHitBinding implements ViewBinding {

    /**
     * Bound from R.id.iv_bg and cast to FrameLayout. The cast in bind throws ClassCastException if
     * the layout puts another type at that ID.
     */
    @NonNull
    public final FrameLayout backgroundView;

    /**
     * Bound from R.id.live_hit_circle_layout. backgroundView and hitCircleLayout are both
     * FrameLayout, so their order in bind and in the constructor decides which is which.
     */
    @NonNull
    public final FrameLayout hitCircleLayout;

    /**
     * Bound from R.id.live_hit_circle_view.
     */
    @NonNull
    public final LiveHitCircleView hitCircleView;

    /**
     * Bound from R.id.live_hit_ring_view.
     */
    @NonNull
    public final LiveHitRingView hitRingView;

    /**
     * Bound from R.id.live_lizhi_num_tv.
     */
    @NonNull
    public final LiveLizhiText lizhiNumText;

    /**
     * liveStar1 to liveStar6 are bound from R.id.live_star_1 to R.id.live_star_6, in that order.
     */
    @NonNull
    public final AppCompatImageView liveStar1;

    @NonNull
    public final AppCompatImageView liveStar2;

    @NonNull
    public final AppCompatImageView liveStar3;

    @NonNull
    public final AppCompatImageView liveStar4;

    @NonNull
    public final AppCompatImageView liveStar5;

    @NonNull
    public final AppCompatImageView liveStar6;

    /**
     * The view given to bind, cast to ConstraintLayout; it is not one of the eleven looked-up
     * children.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * The six AppCompatImageView parameters map to liveStar1 through liveStar6 by position,
     * matching the star lookups in bind. Reordering them would compile but mix up the stars.
     */
    private LiveFragmentGiftHitBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull LiveHitCircleView liveHitCircleView, @NonNull LiveHitRingView liveHitRingView, @NonNull LiveLizhiText liveLizhiText, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatImageView appCompatImageView3, @NonNull AppCompatImageView appCompatImageView4, @NonNull AppCompatImageView appCompatImageView5, @NonNull AppCompatImageView appCompatImageView6) {
        this.rootLayout = constraintLayout;
        this.backgroundView = frameLayout;
        this.hitCircleLayout = frameLayout2;
        this.hitCircleView = liveHitCircleView;
        this.hitRingView = liveHitRingView;
        this.lizhiNumText = liveLizhiText;
        this.liveStar1 = appCompatImageView;
        this.liveStar2 = appCompatImageView2;
        this.liveStar3 = appCompatImageView3;
        this.liveStar4 = appCompatImageView4;
        this.liveStar5 = appCompatImageView5;
        this.liveStar6 = appCompatImageView6;
    }

    @NonNull
    public static LiveFragmentGiftHitBinding bind(@NonNull View view) {
        MethodTracer.i(21662);
        // i is reassigned before each lookup so that, on failure, it holds the ID that returned
        // null.
        int i = R.id.iv_bg;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = R.id.live_hit_circle_layout;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (frameLayout2 != null) {
                i = R.id.live_hit_circle_view;
                LiveHitCircleView liveHitCircleView = (LiveHitCircleView) ViewBindings.findChildViewById(view, i);
                if (liveHitCircleView != null) {
                    i = R.id.live_hit_ring_view;
                    LiveHitRingView liveHitRingView = (LiveHitRingView) ViewBindings.findChildViewById(view, i);
                    if (liveHitRingView != null) {
                        i = R.id.live_lizhi_num_tv;
                        LiveLizhiText liveLizhiText = (LiveLizhiText) ViewBindings.findChildViewById(view, i);
                        if (liveLizhiText != null) {
                            // The star lookups run after the five other children, so any star
                            // reported missing means those five were found.
                            i = R.id.live_star_1;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                            if (appCompatImageView != null) {
                                i = R.id.live_star_2;
                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                if (appCompatImageView2 != null) {
                                    i = R.id.live_star_3;
                                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                    if (appCompatImageView3 != null) {
                                        i = R.id.live_star_4;
                                        AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                        if (appCompatImageView4 != null) {
                                            i = R.id.live_star_5;
                                            AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                            if (appCompatImageView5 != null) {
                                                i = R.id.live_star_6;
                                                AppCompatImageView appCompatImageView6 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                if (appCompatImageView6 != null) {
                                                    // Reached only once all eleven lookups are non-null.
                                                    // The bound view must itself be a ConstraintLayout
                                                    // for the cast to pass.
                                                    LiveFragmentGiftHitBinding liveFragmentGiftHitBinding = new LiveFragmentGiftHitBinding((ConstraintLayout) view, frameLayout, frameLayout2, liveHitCircleView, liveHitRingView, liveLizhiText, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatImageView5, appCompatImageView6);
                                                    MethodTracer.o(21662);
                                                    return liveFragmentGiftHitBinding;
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
        }
        // Example: if live_star_4 is absent, stars 1 to 3 are found, and i is R.id.live_star_4
        // when its lookup returns null. The message then ends with that resource name.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        MethodTracer.o(21662);
        throw nullPointerException;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns the same object as getRootLayout, typed as View for the ViewBinding interface.
        MethodTracer.i(21663);
        ConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(21663);
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
