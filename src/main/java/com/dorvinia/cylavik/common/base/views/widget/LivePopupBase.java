/*
 * A popup container that is added to a parent view and appears with a circular reveal from a point
 * chosen by computeRevealX and computeRevealY. Both default to 0, the top-left corner. show
 * attaches it invisibly and waits for the first pre-draw, when the size is known, to start the
 * reveal. dismiss runs the same reveal backwards, then detaches it and calls onHidden. The shown
 * flag, pendingPreDraw and revealAnimator are shared between show, dismiss and the animation
 * callbacks, and they decide which branch dismiss takes.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;
import io.codetail.widget.RevealFrameLayout;

public class LivePopupBase extends RevealFrameLayout {

    /**
     * Set when the reveal starts and cleared when the hide animation starts; isShowing also
     * requires a parent.
     */
    public boolean shown;

    /**
     * The view both reveal animations run on; show and dismiss dereference it without a null
     * check.
     */
    protected View shadowLayout;
    /**
     * Center and radius are saved in show so that dismiss can shrink the circle back from the same
     * point.
     */
    protected float revealRadius;
    protected int revealX, revealY;

    private SupportAnimator revealAnimator;
    /**
     * Non-null only between show and the first pre-draw; dismiss uses it to cancel a popup that
     * was never drawn.
     */
    private ViewTreeObserver.OnPreDrawListener pendingPreDraw;

    public LivePopupBase(Context context) {
        super(context);

        setupViews(context);
    }

    public LivePopupBase(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupViews(context);
    }

    public LivePopupBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupViews(context);
    }

    /**
     * Builds a white background with 10dp rounded corners, converted to pixels, and applies it to
     * live_popup_layout when that child exists.
     */
    public void setupViews(Context context) {
        MethodTracer.i(92082);
        shadowLayout = findViewById(R.id.live_popup_shadow_layout);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(context.getResources().getColor(R.color.white));
        drawable.setCornerRadius(DensityUtils.dpToPx(context, 10.0F));

        View popupLayout = findViewById(R.id.live_popup_layout);
        if(popupLayout == null){
            MethodTracer.o(92082);
            return;
        }
        // setBackground exists from API 16; older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            popupLayout.setBackground(drawable);
        } else {
            popupLayout.setBackgroundDrawable(drawable);
        }
        MethodTracer.o(92082);
    }

    public boolean isShowing() {
        MethodTracer.i(92084);
        boolean result = shown && getParent() != null;
        MethodTracer.o(92084);
        return result;
    }

    public void show(ViewGroup parent, final View anchor) {
        MethodTracer.i(92085);
        // A view that already has a parent cannot be added to another one, so it is detached
        // first; this also lets show move the popup to a new parent.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        parent.addView(this, createLayoutParams(parent, anchor));

        // INVISIBLE still measures and lays out the popup, so its size is ready at pre-draw while
        // nothing shows yet.
        setVisibility(INVISIBLE);
        shadowLayout.getViewTreeObserver()
                .addOnPreDrawListener(pendingPreDraw = new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        MethodTracer.i(98223);
                        try {
                            // Removed first so the reveal starts only once, on the first pre-draw
                            // after show.
                            shadowLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                            pendingPreDraw = null;

                            revealX = computeRevealX(anchor);
                            revealY = computeRevealY(anchor);

                            // The radius reaches the farthest corner from the center. Example: in
                            // a 400x300 popup with the center at 0,0, the horizontal part is 400,
                            // the vertical part is 300, and hypot gives 500.
                            int finalRadius = Math.max(revealX, getMeasuredWidth() - revealX);
                            int statusBarHeight = Math
                                    .max(revealY, getMeasuredHeight() - revealY);
                            revealRadius = (float) Math.hypot(finalRadius, statusBarHeight);
                            setVisibility(VISIBLE);

                            // Grows from radius 0 to the full radius in 300 ms.
                            revealAnimator = ViewAnimationUtils.createCircularReveal(shadowLayout, revealX, revealY, 0, revealRadius);
                            revealAnimator.setDuration(300);
                            revealAnimator.addListener(new SupportAnimator.AnimatorListener() {

                                @Override
                                public void onAnimationStart() {

                                }

                                @Override
                                public void onAnimationEnd() {
                                    MethodTracer.i(90813);
                                    // Clearing the reference tells dismiss that no reveal is left
                                    // to cancel.
                                    revealAnimator = null;
                                    MethodTracer.o(90813);
                                }

                                @Override
                                public void onAnimationCancel() {
                                    MethodTracer.i(90814);
                                    revealAnimator = null;
                                    MethodTracer.o(90814);
                                }

                                @Override
                                public void onAnimationRepeat() {

                                }
                            });
                            shown = true;
                            revealAnimator.start();
                        } catch (Exception e) {

                        }
                        MethodTracer.o(98223);
                        // Returning false cancels this draw pass, so the first frame drawn is
                        // already part of the reveal.
                        return false;
                    }
                });
        MethodTracer.o(92085);
    }

    public boolean dismiss() {
        MethodTracer.i(92083);
        // Returns false when the popup is not attached or not shown and no reveal is pending, so
        // a second dismiss does nothing.
        if (getParent() == null || !shown) {
            // Covers dismiss being called before the pre-draw ran: the listener is dropped, the
            // popup is detached and onHidden is called right away, with no animation.
            if (getParent() != null && pendingPreDraw != null) {
                shadowLayout.getViewTreeObserver().removeOnPreDrawListener(pendingPreDraw);
                pendingPreDraw = null;
                ((ViewGroup) getParent()).removeView(this);
                onHidden();
                MethodTracer.o(92083);
                return true;
            }
            MethodTracer.o(92083);
            return false;
        }
        // Stops a reveal that is still running so the two animations do not overlap on
        // shadowLayout.
        if (revealAnimator != null) {
            revealAnimator.cancel();
            revealAnimator = null;
        }

        // Shrinks from the saved radius back to 0 around the same center, over 300 ms.
        SupportAnimator animator = ViewAnimationUtils
                .createCircularReveal(shadowLayout, revealX, revealY, revealRadius, 0);
        animator.setDuration(300);
        animator.addListener(new SupportAnimator.AnimatorListener() {

            @Override
            public void onAnimationStart() {
                // Cleared when the hide animation starts, so isShowing is false during the hide,
                // and a second dismiss takes the early path and returns false.
                shown = false;
            }

            @Override
            public void onAnimationEnd() {
                MethodTracer.i(94683);
                // The parent is checked because the popup may already have been removed elsewhere
                // while the animation ran.
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(LivePopupBase.this);
                }
                onHidden();
                MethodTracer.o(94683);
            }

            @Override
            public void onAnimationCancel() {
                // A cancelled hide still detaches the popup and calls onHidden, just like a hide
                // that finishes.
                MethodTracer.i(94684);
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(LivePopupBase.this);
                }
                onHidden();
                MethodTracer.o(94684);
            }

            @Override
            public void onAnimationRepeat() {

            }
        });
        animator.start();
        MethodTracer.o(92083);
        return true;
    }

    /**
     * The default 0 puts the reveal center at the left edge; subclasses override this to start
     * from the anchor instead.
     */
    public int computeRevealX(View anchor) {
        return 0;
    }

    public int computeRevealY(View anchor) {
        return 0;
    }

    /**
     * Full width of the parent and height wrapped to the content; show passes these params to the
     * parent's addView.
     */
    public FrameLayout.LayoutParams createLayoutParams(ViewGroup parent, View anchor) {
        MethodTracer.i(92086);
        FrameLayout.LayoutParams result = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout
                .LayoutParams.WRAP_CONTENT);
        MethodTracer.o(92086);
        return result;
    }

    /**
     * Empty hook, run after the popup has been detached on each dismiss path that actually hides
     * it.
     */
    public void onHidden() {

    }
}
