/*
 * Hosts one Lottie player child that fills the screen and is laid out again once the player
 * reports that its resources are ready. Construction captures the screen size, creates the player
 * and creates one prepared-resources listener. setAnimation and setLocalAnimation hand a URL and
 * that listener to the player. When the listener reports success with a fit mode and a position,
 * it stores them and rebuilds the child's layout params, so the layout changes only after a
 * successful prepare.
 */
package com.airbnb.lottie;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * <p>
 * 全屏Lottie动画显示；按照播放资源的宽、高适配屏幕。
 * 缩放模式为0时按资源宽高比铺满屏幕宽度，并按对齐常量放在居中、顶部或底部；
 * 其它缩放模式铺满全屏，并按对齐常量居中、靠左或靠右。
 */
public class LottieFullScreenAnimationView extends FrameLayout {


    private static final String TAG = "LottieFullScreenView";
    /**
     * Only 0 selects the width-fitting branch in configureAnimationView; any other value fills the
     * whole view.
     */
    private int contentFitMode;           // 缩放模式
    /**
     * Read as 0, 1 or 2 (center, top, bottom) in fit mode 0 and as 0, 3 or 4 (center, left, right)
     * otherwise; any other value keeps the layout params' default gravity.
     */
    private int contentPosition;          // 对齐常量；标识播放位置
    private LottieAnimationExView animationView;      // 播放Lottie播放器
    /**
     * Captured once in initView and used by onMeasure; unlike configureAnimationView, nothing here
     * reads the display metrics again.
     */
    private int screenWidth;
    private int screenHeight;
    private LottieAnimationExView.OnResourcesPreparedListener resourcesPreparedListener;

    public LottieFullScreenAnimationView(@NonNull Context context) {
        this(context, null);
    }

    public LottieFullScreenAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieFullScreenAnimationView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        animationView = new LottieAnimationExView(getContext());
        addView(animationView);
        // The same listener instance goes to every setAnimation call, so each successful prepare
        // overwrites the stored mode and position and runs the layout again.
        resourcesPreparedListener = new LottieAnimationExView.OnResourcesPreparedListener() {
            @Override
            public void onResourcesPreparedSuccess(int contentFitMode, int contentPosition) {
                Log.d(TAG, "onResourcesPreparedSuccess -->mContentFitMode = " + LottieFullScreenAnimationView.this.contentFitMode + ", mContentPosition = " + LottieFullScreenAnimationView.this.contentPosition);
                // The fields must be set before configureAnimationView, because it reads them
                // instead of taking parameters.
                LottieFullScreenAnimationView.this.contentFitMode = contentFitMode;
                LottieFullScreenAnimationView.this.contentPosition = contentPosition;
                configureAnimationView();
            }

            @Override
            public void onResourcesPreparedFailed() {
                // On failure the stored mode, the position and the child's layout stay as they
                // were.
                Log.d(TAG, "onResourcesPreparedFailed");
            }
        };
    }

    public void setLooping(boolean looping){
        animationView.r(looping);
    }

    public void playAnimation() {
        animationView.t();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's measure specs are ignored and the size captured at construction is
        // reported, so a fixed or wrap_content size given to this view does not change its own
        // size; super.onMeasure still runs so that the child is measured.
        setMeasuredDimension(screenWidth, screenHeight);
    }

    /**
     * 设置播放器动画的URL
     *
     * @param url 指定播放器动画的URL
     */
    public void setAnimation(URL url) {
        Log.d(TAG, "setAnimation url = " + url.toString());
        animationView.U(url, resourcesPreparedListener);
    }

    public void setAnimationAdapter(Animator.AnimatorListener animatorListener) {
        animationView.d(animatorListener);
    }

    public void setLocalAnimation(@NonNull String localPath) {
        File animFile = new File(localPath);
        // A missing file is only logged; the prepared listener is not called, so the current
        // layout stays.
        if (!animFile.exists()) {
            Log.e(TAG, "the animation file is not exist.");
            return;
        }
        try {
            // The path becomes a file-URI URL so that local files reach the player through the
            // same setAnimation call as remote ones.
            setAnimation(animFile.toURI().toURL());
        } catch (MalformedURLException mue) {
            Log.e(TAG, "error." + mue.toString());
            mue.printStackTrace();
        }
    }

    /**
     * 设置播放速率
     * @param speed 播放速率
     */
    public void setSpeed(float speed){
        animationView.setSpeed(speed);
    }

    private void configureAnimationView() {
        Log.d(TAG, "configLottieAnimationView mContentFitMode = " + contentFitMode + ", mContentPosition = " + contentPosition);
        if (contentFitMode == 0) {
            int viewWidth = animationView.getDrawable().getIntrinsicWidth();
            int viewHeight = animationView.getDrawable().getIntrinsicHeight();
            int showWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            int showHeight = getContext().getResources().getDisplayMetrics().heightPixels;
            // The scale maps the drawable's intrinsic width onto the screen width. For example, a
            // 540x1200 drawable on a 1080x1920 screen gives r = 2.0 and showHeight = 2400, which
            // the cap below cuts to 1920.
            float r = showWidth * 1.0f / viewWidth;
            showHeight = (int) (viewHeight * r);
            // Capping at the screen height keeps the box inside the view; a taller drawable is
            // then cropped by CENTER_CROP instead.
            if (showHeight > getContext().getResources().getDisplayMetrics().heightPixels) {
                showHeight = getContext().getResources().getDisplayMetrics().heightPixels;
            }
            FrameLayout.LayoutParams lotRevParams = new FrameLayout.LayoutParams(showWidth, showHeight);
            Log.d(TAG, "viewWidth = " + viewWidth + ",viewHeight = " + viewHeight + ",showWidth = " + showWidth + ",showHeight = " + showHeight);
            // Gravity places the box, which may be shorter than the screen, inside this
            // screen-sized view.
            if (contentPosition == 0) {
                lotRevParams.gravity = Gravity.CENTER;
            } else if (contentPosition == 1) {
                lotRevParams.gravity = Gravity.TOP;
            } else if (contentPosition == 2) {
                lotRevParams.gravity = Gravity.BOTTOM;
            }
            animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            animationView.setLayoutParams(lotRevParams);
        } else {
            // Other modes fill the whole view, keep whatever scale type the player already has and
            // change only the gravity.
            FrameLayout.LayoutParams lotRevParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (contentPosition == 0) {
                lotRevParams.gravity = Gravity.CENTER;
            } else if (contentPosition == 3) {
                lotRevParams.gravity = Gravity.LEFT;
            } else if (contentPosition == 4) {
                lotRevParams.gravity = Gravity.RIGHT;
            }
            animationView.setLayoutParams(lotRevParams);
        }
    }

}
