/*
 * Shows a laud icon glyph with a hidden "+1" label stacked on top of it, and tracks whether one
 * target id is checked. setLaud sets the state from outside without notifying anyone, while
 * toggleLaud flips it on a tap. Unchecking recolors the icon and notifies the listener at once.
 * Checking starts the bounce and "+1" animations and notifies only when the bounce ends. The
 * animating flag and laudTargetId are shared with the animation listener, so a setLaud for the
 * same id cannot overwrite the state while the animation runs.
 */
package com.dorvinia.cylavik.common.base.views.widget.laud;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.nineoldandroids.animation.Animator;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.laud.animation.LaudAnimationBuilder;
import com.dorvinia.cylavik.common.base.views.widget.laud.animation.LaudIconBounceAnimation;
import com.dorvinia.cylavik.common.base.views.widget.laud.animation.LaudPlusOneAnimation;

public class LaudLayout extends FrameLayout {
    protected int          laudCount;
    protected TextView     iconView;
    protected TextView     plusOneView;
    private boolean        laudChecked;
    /**
     * Field initializers run after the FrameLayout constructor returns but before initViews, so
     * both colors are ready when plusOneView is colored.
     */
    private int            checkedColor         = getResources().getColor(R.color.color_fe5353);
    private int            uncheckedColor       = getResources().getColor(R.color.color_a6a29c);
    protected OnLaudCheckedListener laudCheckedListener;
    private boolean        animating;
    private long           targetId;
    /**
     * Holds the target id as it was when the check animation started, because setLaud may rebind
     * targetId to another item before the animation ends.
     */
    private long           laudTargetId;
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
                                                                                                                                                @Override
                                                                                                                                                public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        MethodTracer.i(96317);
        if (laudCheckedListener != null) {
            // If the view was rebound to another target during the animation, the original target
            // is still reported as checked, since the toggle that started the animation checked
            // it. For example, a view checked for id 7 and then rebound to id 9 reports (7, true).
            laudCheckedListener.onLaudChecked(laudTargetId, laudTargetId == targetId ? laudChecked : true);
        }
        // Clearing the flag here lets setLaud update the same target again.
        animating = false;
        MethodTracer.o(96317);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        MethodTracer.i(96318);
        // A cancelled animation clears the flag but sends no callback, so the listener never hears
        // about that check.
        animating = false;
        MethodTracer.o(96318);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
};
    public LaudLayout(Context context) {
        super(context);
        initViews();
    }

    public void setLaud(long targetId, boolean laudChecked) {
        MethodTracer.i(82927);
        // While a check animation runs for this same id, external state is ignored so the icon and
        // the pending callback stay consistent. Another id is applied right away.
        if (animating && this.targetId == targetId) {
            MethodTracer.o(82927);
            return;
        }
        this.laudChecked = laudChecked;
        this.targetId = targetId;
        if (laudChecked) {
            iconView.setText(R.string.ic_laud);
            iconView.setTextColor(checkedColor);
        } else {
            iconView.setText(R.string.ic_unlaud);
            iconView.setTextColor(uncheckedColor);
        }
        MethodTracer.o(82927);
    }

    public boolean isLaudChecked() {
        return laudChecked;
    }

    public void triggerLaud() {
        MethodTracer.i(82926);
        toggleLaud();
        MethodTracer.o(82926);
    }

    public LaudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    protected void initViews() {
        MethodTracer.i(82925);
        // laud icon
        iconView = new IconFontTextView(getContext());
        // The dimension is already in pixels, so it is applied with the pixel unit to avoid
        // scaling it twice.
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen
                .general_icon_font_size_16));
        // Both children share these params and are centered, so the "+1" label overlaps the icon.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, Gravity
                .CENTER);
        layoutParams.gravity = Gravity.CENTER;
        addView(iconView, layoutParams);

        plusOneView = new TextView(getContext());
        // The one-argument setTextSize takes scale-independent pixels, unlike the pixel unit used
        // for the icon.
        plusOneView.setTextSize(10);
        plusOneView.setText("+1");
        plusOneView.setTextColor(checkedColor);
        plusOneView.setGravity(Gravity.CENTER);
        addView(plusOneView, layoutParams);
        // Stays hidden until a check makes it visible for the "+1" animation.
        plusOneView.setVisibility(GONE);
        MethodTracer.o(82925);
    }

    public void setOnLaudCheckedListener(OnLaudCheckedListener listener) {
        this.laudCheckedListener = listener;
    }

    public void toggleLaud() {
        MethodTracer.i(82928);
        // Unchecking has no animation, so the listener hears the new state immediately with the
        // current targetId.
        if (laudChecked) {
            laudChecked = false;
            iconView.setText(R.string.ic_unlaud);
            iconView.setTextColor(uncheckedColor);
            if (laudCheckedListener != null) {
                laudCheckedListener.onLaudChecked(targetId, laudChecked);
            }
        } else {
            laudChecked = true;
            // Set before the animations start. onAnimationEnd or onAnimationCancel clears it.
            animating = true;
            laudTargetId = targetId;
            iconView.setText(R.string.ic_laud);
            iconView.setTextColor(checkedColor);
            plusOneView.setVisibility(View.VISIBLE);

            // Only the icon animation carries the listener, so the callback fires once per check
            // even though two animations run for the same 500 ms.
            LaudAnimationBuilder.with(new LaudIconBounceAnimation()).duration(500L).withListener(animatorListener).playOn(iconView);
            LaudAnimationBuilder.with(new LaudPlusOneAnimation()).duration(500L).playOn(plusOneView);
        }
        MethodTracer.o(82928);
    }

    public interface OnLaudCheckedListener {
        void onLaudChecked(long targetId, boolean laudChecked);
    }
}
