/*
 * Shows an explanation panel below an anchor view. It fades in a background layer and scales the
 * content panel up from the anchor's x position, then reverses both when dismissed. show and hide
 * each build a new 350 ms AnimatorSet that runs an alpha animator on the background and a scale
 * animator on the content together. The shared shown flag flips when a set starts. That flag
 * blocks repeat calls to either method and lets hide's end callback skip hiding if show has
 * started meanwhile. Tapping the background or the close button calls hide.
 */
package com.zentezo.zalnera.live.component.roomInfo.ui.view;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 头条礼物说明视图，显示与隐藏时带有背景渐变和内容缩放动画
 */
public class HeadlineGiftExplainView extends FrameLayout {
    /**
     * Length in milliseconds of both the show and the hide animation sets.
     */
    private static final long ANIMATION_DURATION = 350L;
    private View bgView;
    private View contentView;
    private View closeView;
    private TextView explainView;
    private String explainText;
    /**
     * Screen x of the last anchor passed to show; hide reuses it as the scale pivot so the content
     * shrinks back toward the same point it grew from.
     */
    private int anchorX;
    /**
     * True from the start of a show animation to the start of a hide animation; it does not track
     * visibility, which becomes GONE only when a hide finishes.
     */
    private boolean shown;

    public HeadlineGiftExplainView(@NonNull Context context) {
        this(context, null);
    }

    public HeadlineGiftExplainView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadlineGiftExplainView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        MethodTracer.i(80632);
        // Inflates with attachToRoot true, so the layout's children become children of this frame,
        // which bindViews then searches by id.
        LayoutInflater.from(context).inflate(R.layout.view_headline_gift_explain, this, true);
        bindViews(this);
        setClickListeners();
        MethodTracer.o(80632);
    }

    private void bindViews(View rootView) {
        MethodTracer.i(80633);
        bgView = rootView.findViewById(R.id.bg);
        contentView = rootView.findViewById(R.id.content);
        closeView = rootView.findViewById(R.id.close);
        explainView = rootView.findViewById(R.id.explain);
        MethodTracer.o(80633);
    }

    private void setClickListeners() {
        MethodTracer.i(80634);
        bgView.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(105126);
                hide();
                MethodTracer.o(105126);
            }
        });
        closeView.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(102204);
                hide();
                MethodTracer.o(102204);
            }
        });
        MethodTracer.o(80634);
    }

    /**
     * Positions the content under anchorView and animates it in; it does nothing while shown is
     * true. The anchor must already be laid out, because its screen position and height are read
     * here.
     */
    public void show(View anchorView) {
        MethodTracer.i(80636);
        if (shown) {
            MethodTracer.o(80636);
            return;
        }
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        anchorX = location[0];
        int anchorY = location[1];
        MarginLayoutParams params = (MarginLayoutParams) contentView.getLayoutParams();
        // Anchor screen y plus anchor height plus a 5dp gap; for an anchor at y 200 with height
        // 40, and 5dp equal to 15px, the top margin becomes 255.
        int topMargin = anchorY + anchorView.getHeight() + DensityUtils.dpToPx(5.0F);
        params.setMargins(params.leftMargin, topMargin, params.rightMargin, params.bottomMargin);
        contentView.setLayoutParams(params);

        AnimatorSet animatorSet = new AnimatorSet();
        // Drives the background alpha from 0 to 1 over the set's duration, while the scale
        // animator grows the content over the same time.
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 1);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                MethodTracer.i(109997);
                Float value = (Float) animation.getAnimatedValue();
                bgView.setAlpha(value);
                MethodTracer.o(109997);
            }
        });
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0, 1);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                MethodTracer.i(107035);
                Float value = (Float) animation.getAnimatedValue();
                contentView.setScaleX(value);
                contentView.setScaleY(value);
                MethodTracer.o(107035);
            }
        });
        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                MethodTracer.i(104587);
                super.onAnimationStart(animation);
                // The pivot is set when scaling starts, so the panel grows from the anchor's x at
                // its own top edge rather than from its center.
                contentView.setPivotX(anchorX);
                contentView.setPivotY(0);
                MethodTracer.o(104587);
            }
        });
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                MethodTracer.i(107133);
                super.onAnimationStart(animation);
                // Setting shown and visibility in the start callback rather than before start()
                // means both change only when the set actually begins.
                shown = true;
                HeadlineGiftExplainView.this.setVisibility(VISIBLE);
                MethodTracer.o(107133);
            }
        });
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.playTogether(alphaAnimator, scaleAnimator);
        animatorSet.start();
        MethodTracer.o(80636);
    }

    public boolean isExplainShown() {
        return shown;
    }

    /**
     * Plays show's animation in reverse; it does nothing unless shown is true. The pivot is reset
     * to anchorX and the top edge so the content collapses toward where it grew from.
     */
    public void hide() {
        MethodTracer.i(80637);
        if (!shown) {
            MethodTracer.o(80637);
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1, 0);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                MethodTracer.i(105124);
                Float value = (Float) animation.getAnimatedValue();
                bgView.setAlpha(value);
                MethodTracer.o(105124);
            }
        });
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1, 0);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                MethodTracer.i(90770);
                Float value = (Float) animation.getAnimatedValue();
                contentView.setScaleX(value);
                contentView.setScaleY(value);
                MethodTracer.o(90770);
            }
        });
        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                MethodTracer.i(103444);
                super.onAnimationStart(animation);
                contentView.setPivotX(anchorX);
                contentView.setPivotY(0);
                MethodTracer.o(103444);
            }
        });
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                MethodTracer.i(101937);
                super.onAnimationStart(animation);
                // Cleared at start, so a show call made during the fade is accepted and sets shown
                // back to true before this set ends.
                shown = false;
                MethodTracer.o(101937);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                MethodTracer.i(101938);
                super.onAnimationEnd(animation);
                // Visibility changes only after the fade finishes, otherwise the closing animation
                // would not be seen; a show called meanwhile keeps the view.
                if (!shown) {
                    HeadlineGiftExplainView.this.setVisibility(GONE);
                }
                MethodTracer.o(101938);
            }
        });
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.playTogether(alphaAnimator, scaleAnimator);
        animatorSet.start();
        MethodTracer.o(80637);
    }

    /**
     * Stores the text and pushes it to the label at once; null is stored and displayed as an empty
     * string.
     */
    public void setExplain(String explain) {
        MethodTracer.i(80638);
        this.explainText = explain;
        updateExplainText();
        MethodTracer.o(80638);
    }

    private void updateExplainText() {
        MethodTracer.i(80635);
        if (explainText == null) {
            explainText = "";
        }
        explainView.setText(explainText);
        MethodTracer.o(80635);
    }
}
