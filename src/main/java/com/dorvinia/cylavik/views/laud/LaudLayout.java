/*
 * A like toggle: a centered icon glyph that switches between a liked and an unliked text and
 * color, plus a "+1" label that animates when liking. setLaud binds the view to a target id and
 * its known state, while toggleLaud changes the state on user action. Unliking notifies the
 * listener at once; liking plays two 500 ms animations and notifies only from the end callback of
 * the icon animation. The animating flag and the two target ids are shared between these paths, so
 * a rebind for the same target during the animation is ignored.
 */
package com.dorvinia.cylavik.views.laud;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.nineoldandroids.animation.Animator;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.views.laud.animation.LaudIconAnimator;
import com.dorvinia.cylavik.views.laud.animation.PlusOneAnimator;
import com.dorvinia.cylavik.views.laud.animation.ViewAnimation;

public class LaudLayout extends FrameLayout {

    protected TextView laudIcon;
    /**
     * Field initializers run after the FrameLayout constructor, so getResources is already usable
     * here.
     */
    private int laudColor = getResources().getColor(R.color.color_fe5353);
    private int unlaudColor = getResources().getColor(R.color.color_a6a29c);
    protected TextView plusOneText;
    private boolean laud;
    protected int counter;
    protected OnLaudCheckedListener listener;
    private boolean animating;
    /**
     * The target currently bound through setLaud.
     */
    private long targetId;
    /**
     * The target captured when a like animation starts; it is the id reported when that animation
     * ends, even if targetId has changed in the meantime.
     */
    private long laudTargetId;

    public LaudLayout(Context context) {
        super(context);
        initViews();
    }

    public LaudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public boolean isLaud() {
        return laud;
    }

    public void triggerLaud() {
        MethodTracer.i(1976);
        toggleLaud();
        MethodTracer.o(1976);
    }

    public void setOnLaudCheckedListener(OnLaudCheckedListener listener) {
        this.listener = listener;
    }

    protected void initViews() {
        MethodTracer.i(1971);
        laudIcon = new IconFontTextView(getContext());
        laudIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.general_icon_font_size_16));
        // The same centered params are reused for both children, so the "+1" label is stacked over
        // the icon.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        layoutParams.gravity = Gravity.CENTER;
        addView(laudIcon, layoutParams);
        plusOneText = new TextView(getContext());
        plusOneText.setTextSize(10.0f);
        plusOneText.setText("+1");
        plusOneText.setTextColor(laudColor);
        plusOneText.setGravity(Gravity.CENTER);
        addView(plusOneText, layoutParams);
        plusOneText.setVisibility(GONE);
        MethodTracer.o(1971);
    }


    /**
     * @param targetId 点赞目标Id
     * @param laud     是否已经点赞
     */
    public void setLaud(long targetId, boolean laud) {
        MethodTracer.i(1978);
        // While a like animation runs for this same target, the call is dropped so the incoming
        // state does not overwrite the icon that toggleLaud just set; a different target id is
        // applied immediately.
        if (animating && this.targetId == targetId) {
            MethodTracer.o(1978);
            return;
        }
        this.laud = laud;
        this.targetId = targetId;
        if (laud) {
            laudIcon.setText(R.string.ic_laud);
            laudIcon.setTextColor(laudColor);
        } else {
            laudIcon.setText(R.string.ic_unlaud);
            laudIcon.setTextColor(unlaudColor);
        }
        MethodTracer.o(1978);
    }

    public void toggleLaud() {
        MethodTracer.i(1980);
        // Unliking takes effect without animation and reports false right away; it leaves the
        // animating flag as it is.
        if (laud) {
            laud = false;
            laudIcon.setText(R.string.ic_unlaud);
            laudIcon.setTextColor(unlaudColor);
            if (listener != null) {
                listener.onLaudChecked(targetId, laud);
            }
        } else {
            laud = true;
            // Setting animating here makes setLaud ignore rebinds for this target until the
            // animation ends or is cancelled.
            animating = true;
            laudTargetId = targetId;
            laudIcon.setText(R.string.ic_laud);
            laudIcon.setTextColor(laudColor);
            plusOneText.setVisibility(VISIBLE);
            // the listener is notified once the icon animation ends
            ViewAnimation.with(new LaudIconAnimator())
                    .duration(500L)
                    .withListener(animatorListener)
                    .playOn(laudIcon);
            ViewAnimation.with(new PlusOneAnimator())
                    .duration(500L)
                    .playOn(plusOneText);
        }
        MethodTracer.o(1980);
    }

    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            MethodTracer.i(1577);
            // When the target is unchanged, the current laud value is sent, which is false if
            // toggleLaud unliked during the animation.
            if (listener != null) {
                // This reports the liked target; if setLaud switched to another target meanwhile,
                // the like is still reported for the target that was tapped.
                listener.onLaudChecked(laudTargetId, laudTargetId == targetId ? laud : true);
            }
            // The flag is cleared only after notifying, so a setLaud call that the listener makes
            // for the same target is still ignored.
            animating = false;
            MethodTracer.o(1577);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            MethodTracer.i(1585);
            // A cancelled animation clears the flag but reports nothing to the listener.
            animating = false;
            MethodTracer.o(1585);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Receives the target id and its new liked state after each toggle.
     */
    public interface OnLaudCheckedListener {
        void onLaudChecked(long targetId, boolean laud);
    }
}
