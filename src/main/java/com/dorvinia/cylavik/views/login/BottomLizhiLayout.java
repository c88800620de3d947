/*
 * Shows a bottom strip holding a tappable lizhi view and a random tip line, and slides the strip
 * out and back in each time lizhiView is tapped. A tap cancels any pending show and flips the
 * state through setBottomShown. Hiding plays the hide animators at once and clears shown. Showing
 * posts autoShowRunnable to the main-thread poster, which sets shown and plays the show animators.
 * Click listeners set from outside go to animationLayout, and a pending show is dropped when the
 * view leaves its window.
 */
package com.dorvinia.cylavik.views.login;

import android.content.Context;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.nineoldandroids.animation.Animator;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.views.laud.animation.AnimationComposer;

import java.util.Random;

public class BottomLizhiLayout extends FrameLayout implements Animator.AnimatorListener {

    /**
     * Receives both the outside click listener and the layout show/hide animations, while
     * lizhiView is the toggle with its own animators.
     */
    private View animationLayout;
    private View lizhiView;
    private TextView unloginText;
    private Random random;
    private String[] tipTexts;
    /**
     * Starts true; it goes false as soon as hiding begins but turns true only when
     * autoShowRunnable runs, so it still reads false while a show is waiting.
     */
    private boolean shown = true;
    /**
     * Guards the tap toggle; when false, taps on lizhiView change nothing.
     */
    private boolean clickable = true;

    /**
     * -1 means no tip has been shown yet, so the first random draw is never adjusted.
     */
    private int lastIndex = -1;

    public BottomLizhiLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public BottomLizhiLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BottomLizhiLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root attaches the layout's children here, which the
        // findViewById calls below rely on.
        inflate(context, R.layout.login_bottom_lizhi_layout, this);
        animationLayout = findViewById(R.id.animation_layout);
        lizhiView = findViewById(R.id.animation_lizhi);
        unloginText = (TextView) findViewById(R.id.animation_unlogin_tv);
        tipTexts = context.getResources().getStringArray(R.array.bottom_unlogin_alert_text_array);
        random = new Random();
        updateText();
        lizhiView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (clickable) {
                    // The pending show is removed first so a queued show cannot run after this tap
                    // has hidden the strip.
                    AppHandlers.MainThreadPoster.removeCallbacks(autoShowRunnable);//先取消自动展示
                    setBottomShown(!shown, 0);//切换展示状态
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Draws a random index and, when it repeats the previous pick, steps it down by one (or up
     * from 0), so consecutive calls differ. With 4 tips and lastIndex 2, a draw of 2 becomes 1; a
     * draw of 0 after lastIndex 0 becomes 1. Random.nextInt needs a positive bound, so tipTexts
     * must not be empty.
     */
    public void updateText() {
        int index = random.nextInt(tipTexts.length);
        if (index == lastIndex) {
            if (index == 0) {
                index += 1;
            } else {
                index -= 1;
            }
            lastIndex = index;
        } else {
            lastIndex = index;
        }
        unloginText.setText(tipTexts[lastIndex]);
    }


    /**
     * The listener goes to animationLayout instead of this FrameLayout, so it fires only for taps
     * on that child.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        // 设置animationLayout的点击事件
        animationLayout.setOnClickListener(onClickListener);
    }

    /**
     * Runs on the main-thread poster after the delay passed to setBottomShown, marking the strip
     * shown before animating. Only the layout animator reports to this class's listener; the lizhi
     * animator has none.
     */
    private Runnable autoShowRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.e("do animation");
            shown = true;
            // 自动展示
            if (shown && animationLayout != null && lizhiView != null) {
                // Both run for 300 ms: the layout decelerates into place while lizhiView
                // overshoots.
                AnimationComposer.with(new ShowLayoutAnimator())
                        .duration(300)
                        .withListener(BottomLizhiLayout.this)
                        .interpolate(new DecelerateInterpolator())
                        .playOn(animationLayout);
                AnimationComposer.with(new ShowLizhiAnimator())
                        .duration(300)
                        .interpolate(new AnticipateOvershootInterpolator())
                        .playOn(lizhiView);
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.e("onDetachedFromWindow");
        // A pending show is dropped here so the runnable cannot animate views after the window is
        // gone.
        AppHandlers.MainThreadPoster.removeCallbacks(autoShowRunnable);

    }

    /**
     * 设置底部区域展示状态
     *
     * @param isShow   true显示/false隐藏
     * @param duration 延时.
     */

    private void setBottomShown(boolean isShow, int duration) {
        Logger.e("showLoginBottom isShow=%s showState=%s", isShow, shown);
        // When the state already matches, only a repeated hide cancels a pending show, and a show
        // while shown does nothing. Example: shown true, tap gives isShow false, so it hides; tap
        // again gives isShow true, which posts the show with a 0 ms delay.
        if (isShow == shown) {
            if (!isShow) {
                AppHandlers.MainThreadPoster.removeCallbacks(autoShowRunnable);
            }
        } else {
            Logger.e("showLoginBottom isShow=%s", isShow);
            if (isShow) {
                // duration is the postDelayed delay in milliseconds; shown stays false until the
                // runnable fires.
                AppHandlers.MainThreadPoster.postDelayed(autoShowRunnable, duration);
            } else {
                // Cleared before the 300 ms hide starts, so a tap during the hide already counts
                // as hidden and triggers a show.
                shown = false;
                AnimationComposer.with(new HideLayoutAnimator())
                        .duration(300)
                        .withListener(this)
                        .interpolate(new AccelerateInterpolator())
                        .playOn(animationLayout);
                AnimationComposer.with(new HideLizhiAnimator())
                        .duration(300)
                        .interpolate(new AnticipateOvershootInterpolator())
                        .playOn(lizhiView);
            }
        }
    }

    /**
     * All four callbacks are empty, so no state depends on when an animation ends.
     */
    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
