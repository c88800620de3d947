/*
 * Banner view that inflates a horizontal RecyclerView pager with a page-number indicator, and can
 * turn pages on a timer. startAutoTurning posts an AutoTurnTask, which moves the scale helper one
 * item forward, updates the current-number label and posts itself again every autoTurningTime ms.
 * This repeats until stopAutoTurning clears the flag and removes the callback. A touch pauses
 * turning on press and resumes it on release, but only once auto turning has been started. The XML
 * constructor reads the loop flag and the interval from attributes.
 */
package com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.helper.CBLoopScaleHelper;
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.listener.OnPageChangeListener;
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.view.CBLoopViewPager;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 自定义的广告控件
 */


public class ConvenientBanner<T> extends RelativeLayout {

  //自动翻页
  private boolean autoTurning;
  /**
   * This stays true after stopAutoTurning, which lets dispatchTouchEvent resume turning after a
   * touch. autoTurning is the flag the task checks.
   */
  private boolean autoTurnStarted = false;
  /**
   * -1 means no interval. startAutoTurning rejects negative delays, so a banner never starts
   * turning on its own with this default.
   */
  private long autoTurningTime = -1;
  private boolean canLoop = true;
  private AutoTurnTask autoTurnTask2;
  private CBLoopViewPager viewPager;
  private ViewGroup pageTurningNumLayout;
  private OnPageChangeListener pageChangeListener;
  private CBLoopScaleHelper scaleHelper;
  private TextView currentNumView;
  private TextView totalNumView;
  private List items;


  public ConvenientBanner(Context context) {
    super(context);
    initViews(context);
  }

  public ConvenientBanner(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConvenientBanner);
    canLoop = a.getBoolean(R.styleable.ConvenientBanner_canLoop, true);
    autoTurningTime = a.getInteger(R.styleable.ConvenientBanner_autoTurningTime, -1);
    a.recycle();

    initViews(context);
  }

  private void initViews(Context context) {
    MethodTracer.i(51658);
    View hview = LayoutInflater.from(context)
        .inflate(R.layout.include_viewpager, this, true);

    viewPager = (CBLoopViewPager) hview.findViewById(R.id.cbLoopViewPager);
    pageTurningNumLayout = (ViewGroup) hview.findViewById(R.id.loPageTurningNum);
    LinearLayoutManager linearLayoutManager =
        new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
            false);
    viewPager.setLayoutManager(linearLayoutManager);

    scaleHelper = new CBLoopScaleHelper();
    // A single task instance is used so that removeCallbacks in stopAutoTurning cancels exactly
    // what was posted.
    autoTurnTask2 = new AutoTurnTask(this);
    currentNumView = hview.findViewById(R.id.tv_currentNum);
    totalNumView = hview.findViewById(R.id.tv_totalNum);

    MethodTracer.o(51658);
  }

  /**
   * 当ConvenientBanner的父组件是ListView时，有兴趣的朋友可以自己实现编辑锁定和释放的逻辑
   */
  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    MethodTracer.i(51675);
    int action = ev.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN: {
        // Turning stops on press and restarts on release, cancel or outside, with a full delay
        // from the stored interval. The event is still passed on to the children.
        if (autoTurnStarted) {
          stopAutoTurning();
        }
        break;
      }
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_OUTSIDE:
      case MotionEvent.ACTION_UP: {
        if (autoTurnStarted) {
          startAutoTurning(autoTurningTime);
        }
        break;
      }
      default:
        break;
    }
    boolean b = super.dispatchTouchEvent(ev);
    MethodTracer.o(51675);
    return b;
  }

  static class AutoTurnTask implements Runnable {
    /**
     * The weak reference lets a pending post outlive the banner without keeping it alive. Once the
     * banner is collected, the task returns without posting again.
     */
    private final WeakReference<ConvenientBanner> bannerRef;

    AutoTurnTask(ConvenientBanner convenientBanner) {
      bannerRef = new WeakReference<>(convenientBanner);
    }

    @Override public void run() {
      MethodTracer.i(51655);
      ConvenientBanner convenientBanner = bannerRef.get();
      if (convenientBanner != null) {
        // items may be null. A size of 0 still advances the page but skips the label update.
        int size = convenientBanner.items == null ? 0 : convenientBanner.items.size();
        int realCurrentPage = convenientBanner.scaleHelper.getRealCurrentItem();
        // When turning has been stopped, the task exits without posting again, which ends the
        // loop.
        if (convenientBanner.viewPager != null && convenientBanner.autoTurning) {

          convenientBanner.scaleHelper.setCurrentItem(realCurrentPage + 1, true);

          int currentNum;
          if (size > 0) {
            // This reduces realCurrentPage + 1 into the range 0 to size - 1. With size 3 and real
            // page 2, currentNum starts at 3, drops to 0, and the label shows "1".
            for (currentNum = realCurrentPage + 1; currentNum >= size; currentNum -= size) {
            }

            convenientBanner.currentNumView.setText(currentNum + 1 + "");
          }

          convenientBanner.postDelayed(convenientBanner.autoTurnTask2,
              convenientBanner.autoTurningTime);
        }
      }
      MethodTracer.o(51655);
    }
  }

  public int getCurrentItem() {
    MethodTracer.i(51666);
    int currentItem = scaleHelper.getCurrentItem();
    MethodTracer.o(51666);
    return currentItem;
  }

  public List<T> getData() {
    return items;
  }

  /**
   * 开始自动翻页
   *
   * @param delay 自动翻页间隔
   */
  public ConvenientBanner startAutoTurning(long delay) {
    MethodTracer.i(51672);
    // A negative delay returns at once and leaves every flag unchanged.
    if (delay < 0) {
      MethodTracer.o(51672);
      return this;
    }
    // Stopping first removes any pending post, so two task chains never run at the same time.
    if (autoTurning) stopAutoTurning();
    autoTurnStarted = true;
    autoTurningTime = delay;
    autoTurning = true;
    postDelayed(autoTurnTask2, delay);
    MethodTracer.o(51672);
    return this;
  }

  /**
   * 停止自动翻页
   */
  public void stopAutoTurning() {
    MethodTracer.i(51674);
    autoTurning = false;
    removeCallbacks(autoTurnTask2);
    MethodTracer.o(51674);
  }

  public void setPageIndicatorMarginBottom(int value) {
    MethodTracer.i(51670);
    // Inside this RelativeLayout subclass, LayoutParams means RelativeLayout.LayoutParams. The
    // value is a margin in pixels.
    LayoutParams layoutParams =
        (LayoutParams) pageTurningNumLayout.getLayoutParams();
    layoutParams.bottomMargin = value;
    pageTurningNumLayout.setLayoutParams(layoutParams);
    MethodTracer.o(51670);
  }

  public OnPageChangeListener getOnPageChangeListener() {
    return pageChangeListener;
  }

  public enum PageIndicatorAlign {
    ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL, ALIGN_PARENT_BOTTOM,
    ALIGN_PARENT_RIGHT_BOTTOM
  }
}
