/*
 * A guide overlay that starts hidden. show makes it visible and bounces it up by 12dp and back
 * down with a linear animation; when the animation finishes or is cancelled, the view hides
 * itself. A tap on the view or detaching it from the window also hides it and cancels the
 * animation. A single ObjectAnimator is built by show, kept across show calls, and dropped by
 * cancelAnimation.
 */
package com.dorvinia.cylavik.livebusiness.live.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;

public class LiveJoinSeatGuideView extends FrameLayout {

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

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    cancelAnimation();
  }

  private void initView() {
    setVisibility(View.GONE);
    inflate(getContext(), R.layout.view_live_join_seat_guide, this);
    // A tap anywhere on the overlay dismisses it.
    setOnClickListener(this::dismiss);
  }

  final void dismiss(View view) {
    setVisibility(View.GONE);
    // Cancelling also drops the animator, so the next show builds a new one.
    cancelAnimation();
  }

  private ObjectAnimator animator;

  public void show() {
    setVisibility(View.VISIBLE);
    // The animator is built once and reused by later show calls until a dismiss or a detach drops
    // it.
    if (null == animator) {
      animator = ObjectAnimator.ofFloat(this, "translationY",
          0.0F, -DensityUtils.dpToPx(AppContextHolder.getContext(), 12.0F), 0.0F);
    }
    animator.setDuration(1000L);// 设置动画时间
    // A repeat count of 6 plays the bounce 7 times, about 7 seconds at 1000ms each, before
    // onAnimationEnd hides the view.
    animator.setRepeatCount(6);
    // Each call replaces the listener on a reused animator. Cancelling also fires onAnimationEnd,
    // which sets GONE.
    animator.removeAllListeners();
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        setVisibility(View.GONE);
      }
    });
    animator.setInterpolator(new LinearInterpolator());// 设置插值器
    animator.start();
  }

  private void cancelAnimation() {
    if (null != animator) {
      animator.cancel();
      // With the reference cleared, a second cancelAnimation call does nothing.
      animator = null;
    }
  }

}
