/*
 * Collects settings for a guide overlay that highlights one view, then shows them through
 * PPGuideFragment and PPGuideView. Call create first, then chain the setters; each setter returns
 * the same builder. Call show last. show copies the radius, padding and per-side margins into the
 * GuideTarget, hands the other settings to a new fragment and shows it. It then hands the target
 * to the overlay view in a posted task, so the overlay gets its target only after showIn has
 * returned. If setTarget was never called, show does nothing.
 */
package com.dorvinia.cylavik.commonbusiness.base.utils.guide;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.commonbusiness.base.utils.guide.views.IGuideViewer;
import com.dorvinia.cylavik.commonbusiness.base.utils.guide.views.PPGuideFragment;
import com.dorvinia.cylavik.commonbusiness.base.utils.guide.views.PPGuideView;

public final class PPGuide {
    private FragmentActivity activity;
    private GuideTarget target;
    private int radius;
    private int layoutId;
    /**
     * Defaults to true, so lifting a finger outside the target dismisses the guide unless a caller
     * turns this off.
     */
    private boolean cancelOnTouchOutside = true;
    private OnGuideListenter listener;
    private onGuideViewListenter viewListener;
    /**
     * Stays 0 unless set. The fragment only writes it into the window when it is above 0, so 0
     * keeps whatever dim the dialog style gives.
     */
    private float dimAmount;
    /**
     * When padding is above 0, PPGuideView grows the highlight by padding on every side and
     * ignores top, bottom, left and right. The per-side margins apply only when padding is 0 or
     * negative.
     */
    private int padding;
    private int top;
    private int bottom;
    private int left;
    private int right;

    private PPGuide() {}

    private PPGuide(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PPGuide create(FragmentActivity activity) {
        MethodTracer.i(80155);
        PPGuide guide =new PPGuide(activity);
        MethodTracer.o(80155);
        return guide;
    }

    /**
     * Wraps the view in a new GuideTarget on each call, so only the last view set is highlighted.
     */
    public PPGuide setTarget(View view) {
        MethodTracer.i(80156);
        this.target = new GuideTarget(view);
        MethodTracer.o(80156);
        return this;
    }

    public PPGuide setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public PPGuide setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public PPGuide setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        return this;
    }

    /**
     * A value of 0 means no extra layout is inflated over the overlay.
     */
    public PPGuide setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }


    public PPGuide setViewListener(onGuideViewListenter viewListener) {
        this.viewListener = viewListener;
        return this;
    }


    public PPGuide setListener(OnGuideListenter listener) {
        this.listener = listener;
        return this;
    }

    public PPGuide setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public void show() {
        MethodTracer.i(80154);
        // The settings are copied into the target here, at show time, so setter calls made after
        // show do not reach the guide already on screen.
        if (target != null) {
            target.radius = radius;
            target.padding = padding;
            target.top = top;
            target.bottom = bottom;
            target.left = left;
            target.right = right;
            PPGuideFragment fragment = new PPGuideFragment();
            // Returning false means the overlay never consumes a touch. The event then falls to
            // the fragment's container listener, which decides whether to forward it or dismiss.
            final PPGuideView view = new PPGuideView(activity) {

                @Override
                public boolean dispatchTouchEvent(MotionEvent event) {
                    return false;
                }
            };

            fragment.setGuideView(view);
            fragment.setLayoutRes(layoutId);
            fragment.setDimAmount(dimAmount);
            fragment.setCancelOnTouchOutside(cancelOnTouchOutside);
            fragment.setListener(listener);
            fragment.setViewListener(viewListener);
            fragment.showIn(activity);
            // Runs later on the UI thread. It rereads the builder's target field at that moment,
            // and the view redraws once the target is set.
            view.post(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(80708);
                    if (target != null) {
                        view.setGuideTargetViewHolder(target);
                    }
                    MethodTracer.o(80708);
                }
            });

        }
        MethodTracer.o(80154);
    }

    public PPGuide setBottom(int bottom) {
        this.bottom = bottom;
        return this;
    }

    public PPGuide setLeft(int left) {
        this.left = left;
        return this;
    }

    public PPGuide setRight(int right) {
        this.right = right;
        return this;
    }

    public PPGuide setTop(int top) {
        this.top = top;
        return this;
    }




    /**
     * onBeforClickTargView runs for every touch event inside the target, including down, move and
     * up; returning true stops that event from being forwarded to the activity.
     * onAfterClickTargView runs only on ACTION_UP inside the target.
     */
    public interface OnGuideListenter {
        boolean onBeforClickTargView(IGuideViewer guideViewer);

        void onAfterClickTargView(IGuideViewer guideViewer);
    }

    /**
     * onShow is called from the fragment's onViewCreated, and onDimiss each time the fragment's
     * dismiss runs.
     */
    public interface onGuideViewListenter {
        void onShow(IGuideViewer guideViewer);

        void onDimiss();
    }
}
