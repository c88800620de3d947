/*
 * Builds a toolbar whose whole content is one FrameLayout made in code: a square back icon at the
 * left, a square more icon at the right, each toolbarHeight on a side, and a vertical
 * title/subtitle column between them. onMeasure and onLayout let Toolbar run its own pass, then
 * force the container to the full bar width and exactly toolbarHeight tall. onLayout also records
 * the width that dispatchTouchEvent needs to decide which presses reach the children. setHeadAlpha
 * is the only outside control of appearance: it blends all four text colors and the container
 * background by one fraction.
 */
package com.dorvinia.cylavik.views.LZViews;

import android.content.Context;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.R;
import androidx.core.graphics.ColorUtils;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public class FMInfoToolbar extends Toolbar
{
  private FrameLayout        container;
  private LinearLayout       infoLayout;

  private IconFontTextView   backButton;
  private IconFontTextView   moreButton;
  private TextView           titleView;
  private TextView           subtitleView;
  private int                layoutRight;

  /**
   * dividerPx is set later in setupViews; the other four are converted from dp by field
   * initializers, which run after super() returns but before the constructor body, so setupViews
   * can already read toolbarHeight.
   */
  private int                dividerPx,

          smallSpacing  = DensityUtils.dpToPx(getContext(), 8),
          mediumSpacing = DensityUtils.dpToPx(getContext(), 12),
          xLargeSpacing = DensityUtils.dpToPx(getContext(), 20),
          toolbarHeight = DensityUtils.dpToPx(getContext(), 56);

  /**
   * All four are loaded at the end of setupViews; setHeadAlpha blends text between foregroundColor
   * and dimmedColor and the background between transparentColor and opaqueColor.
   */
  private int                foregroundColor, dimmedColor, transparentColor, opaqueColor;

  /**
   * The two-argument constructor delegates here with defStyleAttr 0, and there is no Context-only
   * constructor, so every instance goes through setupViews exactly once.
   */
  public FMInfoToolbar(Context context, AttributeSet attributeSet, int defStyleAttr)
  {
    super(context, attributeSet, defStyleAttr);
    setupViews();
  }

  public FMInfoToolbar(Context context, AttributeSet attributeSet)
  {
    this(context, attributeSet, 0);
  }

  /**
   * Children are added in the order back, more, info, so the info column draws over both buttons,
   * but its left margin and reduced width keep it in the gap between them.
   */
  private void setupViews()
  {
    dividerPx = DensityUtils.dpToPx(getContext(), 1);
    container = new FrameLayout(getContext());

    backButton = new IconFontTextView(getContext());
    backButton.setGravity(Gravity.CENTER);
    backButton.setText(R.string.ic_back_android);
    backButton.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
    backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.general_icon_font_size_20));
    FrameLayout.LayoutParams backButtonParam = new FrameLayout.LayoutParams(toolbarHeight, toolbarHeight);
    backButtonParam.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    container.addView(backButton, backButtonParam);

    moreButton = new IconFontTextView(getContext());
    moreButton.setGravity(Gravity.CENTER);
    moreButton.setText(R.string.player_ic_more);
    moreButton.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
    moreButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.general_icon_font_size_20));
    FrameLayout.LayoutParams moreButtonParam = new FrameLayout.LayoutParams(toolbarHeight, toolbarHeight);
    moreButtonParam.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
    container.addView(moreButton, moreButtonParam);

    infoLayout = new LinearLayout(getContext());
    infoLayout.setOrientation(LinearLayout.VERTICAL);
    infoLayout.setGravity(Gravity.CENTER_VERTICAL);

    titleView = new TextView(getContext());
    titleView.setGravity(Gravity.CENTER);
    titleView.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.general_font_size_12));
    LinearLayout.LayoutParams titleViewParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    infoLayout.addView(titleView, titleViewParam);

    subtitleView = new TextView(getContext());
    subtitleView.setGravity(Gravity.CENTER);
    // Only the subtitle is limited to one line with an end ellipsis; the title wraps freely.
    subtitleView.setSingleLine();
    subtitleView.setEllipsize(TextUtils.TruncateAt.END);
    subtitleView.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
    subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.general_font_size_16));
    LinearLayout.LayoutParams subtitleViewParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    infoLayout.addView(subtitleView, subtitleViewParam);

    // Width comes from the screen, not the toolbar's measured width: a 1080 px screen with
    // toolbarHeight 168 px gives a 744 px column starting at x = 168.
    FrameLayout.LayoutParams infoLayoutParams = new FrameLayout.LayoutParams(DensityUtils.getScreenWidth(getContext()) - toolbarHeight * 2, ViewGroup.LayoutParams.MATCH_PARENT);
    infoLayoutParams.leftMargin = toolbarHeight;
    infoLayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    container.addView(infoLayout, infoLayoutParams);

    addView(container);
    foregroundColor = getContext().getResources().getColor(R.color.color_ffffff);
    dimmedColor = getContext().getResources().getColor(R.color.color_66625b);
    transparentColor = getContext().getResources().getColor(R.color.color_00000000);
    opaqueColor = getContext().getResources().getColor(R.color.color_ffffff);
    // Starting transparent matches the result of setHeadAlpha(0).
    container.setBackgroundColor(transparentColor);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // The container gets unspecified measure specs; its real bounds come from the explicit layout
    // call in onLayout.
    container.measure(0, 0);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    super.onLayout(changed, l, t, r, b);
    // The width is kept for the touch hit test in dispatchTouchEvent.
    layoutRight = r - l;
    container.layout(0, 0, r - l, toolbarHeight);
  }

  /**
   * Values above 1 clamp to 1; values below 0 are not clamped and go straight to blendARGB. At 0.5
   * every text color and the background sit halfway between their two endpoints.
   */
  public void setHeadAlpha(float alpha)
  {
    if(alpha > 1)
      alpha = 1;
    int textColor = ColorUtils.blendARGB(foregroundColor, dimmedColor, alpha);
    moreButton.setTextColor(textColor);
    backButton.setTextColor(textColor);
    titleView.setTextColor(textColor);
    subtitleView.setTextColor(textColor);
    container.setBackgroundColor(ColorUtils.blendARGB(transparentColor, opaqueColor, alpha));
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev)
  {
    // Stays false for a down press below the bar, so the event reaches no child and the gesture is
    // left to views underneath.
    boolean onInterceptState = false;
    float y = ev.getY();
    float x = ev.getX();
    switch(ev.getAction())
    {
      case MotionEvent.ACTION_DOWN:
        if(y > toolbarHeight)
        {
          break;
        }
        // A press between the back button and the more button square at the right edge is
        // consumed without reaching any child. With r = 360 at density 1, that is 56 < x < 304.
        if(x > toolbarHeight && x < layoutRight - toolbarHeight)
        {
          onInterceptState = true;
          break;
        }
        // other touches inside the bar fall through to the normal dispatch
      default:
        // Later events of a gesture whose down press was consumed in the middle region also end up
        // here and are passed to the children, which never saw that down press.
        onInterceptState = super.dispatchTouchEvent(ev);
        break;
    }
    return onInterceptState;
  }
}
