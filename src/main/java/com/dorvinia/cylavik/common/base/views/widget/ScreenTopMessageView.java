/*
 * Shows a banner that slides down from above the top edge with a message and a button, then slides
 * back after five seconds or when hide() is called. A showMessage method sets the texts and clears
 * the shown flag, show() starts the slide-in, schedules the auto-hide and sets the flag, and
 * hide() reverses the slide and clears it. Each Will callback fires before the 250ms animation
 * starts, and each Been callback is posted 250ms later.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.nineoldandroids.animation.ObjectAnimator;
import com.dorvinia.cylavik.common.R;

public class ScreenTopMessageView extends RelativeLayout
{
  private RelativeLayout container;
  private Runnable hideRunnable = new Runnable()
  {
    public void run()
    {
      MethodTracer.i(57297);
      ScreenTopMessageView.this.hide();
      MethodTracer.o(57297);
    }
  };
  private OnScreenTopMessage listener;
  private TextView messageText;
  /**
   * Starts true, so show() does nothing until a showMessage method has cleared it, while hide() on
   * a fresh view runs its animation.
   */
  private boolean shown = true;
  private TextView textView;

  public ScreenTopMessageView(Context paramContext) {
    this(paramContext, null);
  }

  public ScreenTopMessageView(Context paramContext, AttributeSet paramAttributeSet) {
    this(paramContext, paramAttributeSet, 0);
  }

  public ScreenTopMessageView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
    super(paramContext, paramAttributeSet, paramInt);
    System.currentTimeMillis();
    initViews();
    // Start hidden above the top edge once the height is known
    getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
    {
      public boolean onPreDraw() {
        MethodTracer.i(57292);
        ScreenTopMessageView.this.getViewTreeObserver().removeOnPreDrawListener(this);
        ScreenTopMessageView.this.setTranslationY(-ScreenTopMessageView.this.getHeight());
        MethodTracer.o(57292);
        // Returning false cancels this one frame, so the banner is not drawn at its laid-out
        // position before the offset is applied.
        return false;
      }
    });
  }

  private void initViews()
  {
    MethodTracer.i(57298);
    Object localObject = View.inflate(getContext(), R.layout.view_screen_top_message, this);
    this.messageText = ((TextView)((View)localObject).findViewById(R.id.screen_top_message));
    this.textView = ((TextView)((View)localObject).findViewById(R.id.screen_top_button));
    this.container = ((RelativeLayout)((View)localObject).findViewById(R.id.view_screen_top));
    // 8 is GONE: the content takes no space until show() makes it visible.
    this.container.setVisibility(8);
    // Setting a click listener makes the banner clickable, so taps on it are consumed instead of
    // reaching views beneath; the handler only reports the click.
    setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView) {
        MethodTracer.i(57293);
        CobraClickReport.startTrace(paramView);
        CobraClickReport.reportSafely(0);
        MethodTracer.o(57293);
      }
    });
    this.textView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View paramView) {
        MethodTracer.i(57294);
        CobraClickReport.startTrace(paramView);
        if (ScreenTopMessageView.this.listener != null) {
          ScreenTopMessageView.this.listener.onMessageButtonClick();
        }
        CobraClickReport.reportSafely(0);
        MethodTracer.o(57294);
      }
    });
    MethodTracer.o(57298);
  }

  public void hide() {
    MethodTracer.i(57302);
    // Repeated calls return here, including the pending auto-hide when a manual hide already ran.
    if (!this.shown) {
      MethodTracer.o(57302);
      return;
    }
    if (this.listener != null) {
      this.listener.onMessageWillBeHidden();
    }
    ObjectAnimator.ofFloat(this, "translationY", new float[] { 0.0F, -getHeight() }).setDuration(250L).start();
    postDelayed(new Runnable()
    {
      public void run()
      {
        MethodTracer.i(57296);
        if (ScreenTopMessageView.this.listener != null)
        {
          // The container is set GONE only inside the listener check, so with no listener it stays
          // visible, just translated off-screen.
          ScreenTopMessageView.this.container.setVisibility(8);
          ScreenTopMessageView.this.listener.onMessageBeenHidden();
        }
        MethodTracer.o(57296);
      }
    }
    , 250L);
    // Cleared at once rather than after the animation, so a second hide() during the slide-out
    // returns early and a show() can start a slide-in right away.
    this.shown = false;
    MethodTracer.o(57302);
  }

  public void showMessageResources(int paramInt1, int paramInt2) {
    MethodTracer.i(57299);
    this.messageText.setText(paramInt1);
    this.textView.setText(paramInt2);
    // Clearing the flag lets the next show() run even if the banner is already visible. Each such
    // show() restarts the auto-hide.
    this.shown = false;
    MethodTracer.o(57299);
  }

  public void showMessageText(String paramString, int paramInt) {
    MethodTracer.i(57300);
    this.messageText.setText(paramString);
    this.textView.setText(paramInt);
    this.shown = false;
    MethodTracer.o(57300);
  }

  public void show() {
    MethodTracer.i(57301);
    if (this.shown) {
      MethodTracer.o(57301);
      return;
    }
    // Each call drops the pending hide and posts a new one, so each message stays its full 5 seconds.
    removeCallbacks(this.hideRunnable);
    postDelayed(this.hideRunnable, 5000L);
    // 0 is VISIBLE; this has to come before the slide-in, since hide() may have left the container
    // GONE.
    this.container.setVisibility(0);
    if (this.listener != null) {
      this.listener.onMessageWillBeShown();
    }
    // Animates from -height to 0, matching the off-screen offset that hide() and the pre-draw
    // listener leave behind.
    ObjectAnimator.ofFloat(this, "translationY", new float[] { -getHeight(), 0.0F }).setDuration(250L).start();
    postDelayed(new Runnable()
    {
      public void run()
      {
        MethodTracer.i(57295);
        if (ScreenTopMessageView.this.listener != null) {
          ScreenTopMessageView.this.listener.onMessageBeenShown();
        }
        MethodTracer.o(57295);
      }
    }
    , 250L);
    this.shown = true;
    MethodTracer.o(57301);
  }

  public void setOnScreenTopMessage(OnScreenTopMessage paramOnScreenTopMessage) {
    this.listener = paramOnScreenTopMessage;
  }

  /**
   * The Will callbacks fire synchronously inside show() and hide(), the Been callbacks from
   * runnables posted 250ms later, and onMessageButtonClick on taps of the button text view.
   */
  public static abstract interface OnScreenTopMessage
  {
    public abstract void onMessageBeenHidden();

    public abstract void onMessageBeenShown();

    public abstract void onMessageButtonClick();

    public abstract void onMessageWillBeHidden();

    public abstract void onMessageWillBeShown();
  }
}
