/*
 * A fluent builder that collects a target view, padding, corner radius, layout resource and
 * listeners, then shows a highlight overlay. show and showInFragment copy the style values into
 * the target holder and create a PPGuideFragment dialog that hosts a PPGuideView. They pass the
 * settings to the dialog and show it through the activity's or the fragment's fragment manager.
 * The overlay receives the target holder only in a posted runnable, so until that runnable runs it
 * draws just the dimmed background. Nothing is shown unless setTargetView was called first.
 */
package com.zalnera.base.utils.guide;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.guide.views.IGuideViewer;
import com.zalnera.base.utils.guide.views.PPGuideFragment;
import com.zalnera.base.utils.guide.views.PPGuideView;

public final class PPGuide {
    private Fragment fragment;
    private FragmentActivity activity;

    /**
     * When padding is above 0, PPGuideView applies it to all four sides and ignores the per-side
     * values.
     */
    private int padding;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    // 统一修改边角的弧度。
    private int cornerRadius;

    // 支持自定义布局。
    private int layoutRes;

    // 遮罩遍布
    private float dimAmount;
    // 点击关闭
    private boolean dismissOnOutsideTouch = true;
    // 高亮 view
    private GuideTagertViewHolder targetHolder;
    private OnGuideListenter clickListener;
    private onGuideViewListenter viewListener;

    /**
     * ofActivity fills only activity, which show uses; ofFragment fills only fragment, which
     * showInFragment uses.
     */
    private PPGuide(FragmentActivity activity) {
        this.activity = activity;
    }

    private PPGuide(Fragment fragmentActivity) {
        this.fragment = fragmentActivity;
    }

    public static PPGuide ofFragment(Fragment fragmentActivity) {
        MethodTracer.i(54670);
        PPGuide guide = new PPGuide(fragmentActivity);
        MethodTracer.o(54670);
        return guide;
    }

    public static PPGuide ofActivity(FragmentActivity activity) {
        MethodTracer.i(54669);
        PPGuide guide = new PPGuide(activity);
        MethodTracer.o(54669);
        return guide;
    }

    /**
     * If onBeforClickTargView returns true, the touch is not forwarded to the activity. Listeners
     * reach the dialog only at show time, so setting them afterwards has no effect.
     */
    public PPGuide setClickListener(OnGuideListenter clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public PPGuide setViewListener(onGuideViewListenter clickListener) {
        this.viewListener = clickListener;
        return this;
    }

    public PPGuide setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
        return this;
    }

    public PPGuide setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
        return this;
    }

    public PPGuide setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        return this;
    }

    public PPGuide setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public PPGuide setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    /**
     * Calling this again replaces the holder, including any padding or radius copied into it
     * earlier.
     */
    public PPGuide setTargetView(View targetView) {
        MethodTracer.i(54671);
        this.targetHolder = new GuideTagertViewHolder(targetView);
        MethodTracer.o(54671);
        return this;
    }

    public void show() {
        MethodTracer.i(54668);
        if (this.targetHolder != null) {

            // Style values are copied once here, so setters called after show do not change a
            // guide already on screen.
            this.targetHolder.cornerRadius = this.cornerRadius;
            this.targetHolder.padding = this.padding;
            this.targetHolder.paddingTop = this.paddingTop;
            this.targetHolder.paddingBottom = this.paddingBottom;
            this.targetHolder.paddingLeft = this.paddingLeft;
            this.targetHolder.paddingRight = this.paddingRight;

            PPGuideFragment guideFragment = new PPGuideFragment();

            // Returning false from dispatchTouchEvent means the overlay never handles touches
            // itself. Each event falls through to the container's touch listener in
            // PPGuideFragment, which decides between forwarding and dismissing.
            PPGuideView guideView = new PPGuideView(activity) {
                @Override
                public boolean dispatchTouchEvent(MotionEvent event) {
                    return false;
                }
            };

            guideFragment.setGuideView(guideView);
            guideFragment.setLayoutRes(layoutRes);
            guideFragment.setDimAmount(dimAmount);
            guideFragment.setDismissOnOutsideTouch(dismissOnOutsideTouch);
            guideFragment.setClickListener(clickListener);
            guideFragment.setViewListener(viewListener);
            // The fragment's show catches any exception, so a failed show leaves no dialog and
            // gives no signal here.
            guideFragment.showFromActivity(activity);

            // post defers the call until the view can run queued work. The runnable reads
            // targetHolder when it runs, and setGuideTargetViewHolder triggers the redraw that
            // cuts out the target.
            guideView.post(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(54666);
                    if (targetHolder != null) {
                        guideView.setGuideTargetViewHolder(targetHolder);
                    }
                    MethodTracer.o(54666);
                }
            });

        }
        MethodTracer.o(54668);
    }

    public void showInFragment() {
        MethodTracer.i(54667);
        // Requires an attached fragment (non-null context) and a target; otherwise the call does
        // nothing.
        if (fragment != null && this.fragment.getContext() != null && this.targetHolder != null) {

            this.targetHolder.cornerRadius = this.cornerRadius;
            this.targetHolder.padding = this.padding;
            this.targetHolder.paddingTop = this.paddingTop;
            this.targetHolder.paddingBottom = this.paddingBottom;
            this.targetHolder.paddingLeft = this.paddingLeft;
            this.targetHolder.paddingRight = this.paddingRight;

            PPGuideFragment guideFragment = new PPGuideFragment();

            PPGuideView guideView = new PPGuideView(fragment.getContext()) {
                @Override
                public boolean dispatchTouchEvent(MotionEvent event) {
                    return false;
                }
            };

            guideFragment.setGuideView(guideView);
            guideFragment.setLayoutRes(layoutRes);
            guideFragment.setDimAmount(dimAmount);
            guideFragment.setDismissOnOutsideTouch(dismissOnOutsideTouch);
            guideFragment.setClickListener(clickListener);
            guideFragment.setViewListener(viewListener);
            // Uses the fragment's child fragment manager, so the dialog belongs to the host
            // fragment rather than the activity.
            guideFragment.showFromFragment(fragment);

            guideView.post(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(54665);
                    if (targetHolder != null) {
                        guideView.setGuideTargetViewHolder(targetHolder);
                    }
                    MethodTracer.o(54665);
                }
            });

        }
        MethodTracer.o(54667);
    }


    /**
     * onBeforClickTargView runs for every touch event inside the target, and its result decides
     * whether that event is forwarded. onAfterClickTargView runs only on the release inside the
     * target.
     */
    public interface OnGuideListenter {
        boolean onBeforClickTargView(IGuideViewer targetView);

        void onAfterClickTargView(IGuideViewer targetView);
    }

    /**
     * onShow is called from the dialog's onViewCreated, and onDimiss from its dismiss method.
     */
    public interface onGuideViewListenter {
        void onShow(IGuideViewer viewer);

        void onDimiss();
    }
}
