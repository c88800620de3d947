/*
 * An overlay that shows an explanation text in a popup below an anchor view. show takes the
 * anchor's screen position, puts the content's top margin just below it, then fades the background
 * in while scaling the content up from the anchor's left edge at its top. hide plays the reverse
 * and sets the view to GONE when it finishes. A tap on the background or the close button hides
 * it. The showing flag makes a repeated show or hide return without doing anything.
 */
package com.dorvinia.cylavik.livebusiness.headline.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.livebusiness.R;

public class HeadlineGiftExplainView extends FrameLayout {
    private View backgroundView;
    private View contentView;
    private View closeView;
    private TextView explainTextView;

    private String explainText;
    /**
     * True from the start of the show animation until the start of the hide animation; show and
     * hide both return early based on it.
     */
    private boolean showing;

    /**
     * The anchor's left edge on screen, used as the content's horizontal pivot by both show and
     * hide so the popup opens and collapses at the same point.
     */
    private int anchorX;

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
        // Views must be inflated and found before the listeners are set on them.
        LayoutInflater.from(context).inflate(R.layout.view_headline_gift_explain, this, true);
        bindViews(this);
        setupListeners();
    }

    private void bindViews(View rootView) {
        backgroundView = rootView.findViewById(R.id.bg);
        contentView = rootView.findViewById(R.id.content);
        closeView = rootView.findViewById(R.id.close);
        explainTextView = rootView.findViewById(R.id.explain);
    }

    private void setupListeners() {
        // Both taps go to hide, which does nothing when the popup is not showing.
        backgroundView.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                hide();
            }
        });
        closeView.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                hide();
            }
        });
    }

    private void updateExplainText() {
        // Null is stored back as an empty string, so the text view never gets null.
        if (explainText == null) {
            explainText = "";
        }
        explainTextView.setText(explainText);
    }

    public void show(View anchorView) {
        if (showing) {
            // A second show while visible is ignored, so it can't restart the animation or move
            // the popup.
            return;
        }

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        anchorX = location[0];
        int anchorY = location[1];

        // 调整正确的位置
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // Example: an anchor at screen y 300 with height 60, plus 5 dp at density 3 (15 px), gives
        // a top margin of 375.
        int calculatedTopMargin = anchorY + anchorView.getHeight() + DensityUtils.dpToPx(5.0f);
        layoutParams.setMargins(
            layoutParams.leftMargin,
            calculatedTopMargin,
            layoutParams.rightMargin,
            layoutParams.bottomMargin
        );
        contentView.setLayoutParams(layoutParams);

        // start animate
        AnimatorSet animatorSet = new AnimatorSet();

        ValueAnimator bgAlphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        bgAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float intValue = (Float) animation.getAnimatedValue();
                backgroundView.setAlpha(intValue);
            }
        });

        // Content grows from scale 0, pivoting on the anchor's x and the content's top edge.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0f, 1f);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float newScale = (Float) animation.getAnimatedValue();
                contentView.setScaleX(newScale);
                contentView.setScaleY(newScale);
            }
        });
        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                contentView.setPivotX(anchorX);
                contentView.setPivotY(0);
            }
        });

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The flag and visibility change when the set starts rather than when show is
                // called.
                showing = true;
                setVisibility(VISIBLE);
            }
        });

        animatorSet.setDuration(350);
        animatorSet.playTogether(bgAlphaAnimator, scaleAnimator);
        animatorSet.start();
    }

    public void hide() {
        if (!showing) {
            return;
        }
        // start animate
        AnimatorSet animatorSet = new AnimatorSet();

        // Mirror of show: the background fades out while the content shrinks toward the same
        // pivot.
        ValueAnimator bgAlphaAnimator = ValueAnimator.ofFloat(1f, 0f);
        bgAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float intValue = (Float) animation.getAnimatedValue();
                backgroundView.setAlpha(intValue);
            }
        });

        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1f, 0f);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float newScale = (Float) animation.getAnimatedValue();
                contentView.setScaleX(newScale);
                contentView.setScaleY(newScale);
            }
        });
        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                contentView.setPivotX(anchorX);
                contentView.setPivotY(0);
            }
        });

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Cleared at the start so show can run again while the collapse is still playing.
                showing = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The view is removed from layout only after the fade finishes, so the collapse
                // stays visible while it runs, unless show was called again meanwhile.
                if (!showing) {
                    setVisibility(GONE);
                }
            }
        });

        animatorSet.setDuration(350);
        animatorSet.playTogether(bgAlphaAnimator, scaleAnimator);
        animatorSet.start();
    }

    public void setExplain(String explain) {
        // The text updates right away, whether or not the popup is showing.
        explainText = explain;
        updateExplainText();
    }

    public boolean isShowing() {
        return showing;
    }
}
