/*
 * Shows a speech-bubble guide inviting the user to apply for a seat. The view starts hidden; show
 * makes it visible and bobs it up 12dp and back with a translationY animator that is kept and
 * reused. When the animation ends the view hides itself, and a tap on the guide or detaching from
 * the window cancels the animation and drops the animator, so the next show builds a new one.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.tooltip.widget.PPTipView;
import com.dorvinia.cylavik.common.base.utils.IconFontUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

/**
 * 申请上麦气泡引导
 */

public class LiveJoinSeatGuideView extends FrameLayout {

    /**
     * Created lazily in show; null whenever no animation has been set up or after it was
     * cancelled.
     */
    private ObjectAnimator animator;

    public LiveJoinSeatGuideView(@NonNull Context context) {
        this(context, null);
    }

    public LiveJoinSeatGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LiveJoinSeatGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        MethodTracer.i(18940);
        // Hidden until show is called.
        setVisibility(GONE);
        inflate(getContext(), R.layout.view_live_join_seat_guide, this);
        setOnClickListener(this::onGuideClick);

        //气泡箭头
        PPTipView ifJoinSeatGuideIcon = findViewById(R.id.if_join_seat_guide_icon);
        AppCompatTextView tvStart = ifJoinSeatGuideIcon.findViewById(R.id.tvStartIcon);
        IconFontUtil.applyIconFont(tvStart);
        tvStart.setText("l");
        MethodTracer.o(18940);
    }

    private void onGuideClick(View v) {
        MethodTracer.i(18943);
        CobraClickReport.startTrace(v);
        setVisibility(GONE);
        cancelAnimation();
        CobraClickReport.reportSafely(0);
        MethodTracer.o(18943);
    }

    private void cancelAnimation() {
        MethodTracer.i(18942);
        if (null != animator) {
            setBackground(null);
            // Cancelling also fires onAnimationEnd on the listener added in show, which sets the
            // view GONE.
            animator.cancel();
            // Dropping the reference makes the next show create a fresh animator.
            animator = null;
        }
        MethodTracer.o(18942);
    }

    public void show() {
        MethodTracer.i(18941);
        setVisibility(VISIBLE);
        if (null == animator) {
            // Keyframes 0, -12dp and 0 move the view up and back down once per cycle; the dp value
            // is converted with the application context.
            animator = ObjectAnimator.ofFloat(this, "translationY", 0f, -ViewUtils.dpToPx(ApplicationContext.getAppContext(), 12.f), 0f);
        }
        // Each cycle lasts 1000 ms.
        animator.setDuration(1 * 1000);
        // A repeat count of 6 means 7 cycles in all, about 7 seconds, before onAnimationEnd hides
        // the view.
        animator.setRepeatCount(3 * 2);
        // Each call to show replaces the listener on the reused animator, so only one stays
        // attached over repeated shows.
        animator.removeAllListeners();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                MethodTracer.i(18938);
                super.onAnimationEnd(animation);
                setVisibility(GONE);
                MethodTracer.o(18938);
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        MethodTracer.o(18941);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(18939);
        super.onDetachedFromWindow();
        // Stops the animation and releases the animator once the view leaves the window.
        cancelAnimation();
        MethodTracer.o(18939);
    }
}
