/*
 * Shows text limited to collapsedMaxLines lines, with a tap bar underneath that expands it.
 * setText converts the text through the emoji utility and counts its lines with a StaticLayout
 * built at the same width and spacing as the view. It shows the bar only when that count exceeds
 * the limit. Tapping the bar animates the text from its collapsed height to its full height over
 * 300 ms, then hides the bar. initViews must run before readStyle because applyStyle writes to
 * contentText.
 */
package com.dorvinia.cylavik.views.LZViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.zalnera.social.biz.emoji.util.EmojiConversionUtil;
import com.dorvinia.cylavik.views.SelectableTextView;

public class LZMoreTextView extends LinearLayout
{
  protected SelectableTextView   contentText;
  protected TextView     expandLabel;
  protected TextView     expandIcon;
  protected LinearLayout expandBar;

  protected int   textColor;
  protected float textSize;
  protected float lineSpacing;
  protected int   collapsedMaxLines;
  /**
   * Fallbacks when attributes are absent; size and spacing are handed to getDimensionPixelSize as
   * defaults, so 12 and 6 are pixels, not sp.
   */
  public int defaultTextColor = Color.BLACK;
  public int defaultTextSize = 12;
  public int defaultLineSpacing = 6;
  public int defaultMaxLines = 3;
  /**
   * The same width is used for contentText's layout and for the line count in setText; applyStyle
   * zeroes the padding so the two agree.
   */
  private int contentWidth;
  private String fullText;
  /**
   * Set by each setText that changes the text and read by the expand click handler.
   */
  private int lineCount;

  public LZMoreTextView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
    initViews();
    readStyle(context, attributeSet);
  }

  protected void readStyle(Context context, AttributeSet attributeSet)
  {
    TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MoreTextStyle);
    textColor = typedArray.getColor(R.styleable.MoreTextStyle_moreTextColor, defaultTextColor);
    textSize = typedArray.getDimensionPixelSize(R.styleable.MoreTextStyle_moreTextSize,defaultTextSize);
    lineSpacing = typedArray.getDimensionPixelSize(R.styleable.MoreTextStyle_moreTextLineSpacing,defaultLineSpacing);
    collapsedMaxLines = typedArray.getInt(R.styleable.MoreTextStyle_collapsedMaxLines, defaultMaxLines);
    // lineSpacing must already be assigned here because applyStyle reads the field, not a
    // parameter.
    applyStyle(textColor, textSize, collapsedMaxLines);
    typedArray.recycle();
  }

  protected void initViews()
  {

     int left = getResources().getDimensionPixelOffset(R.dimen.general_margin_left);
     int right = getResources().getDimensionPixelOffset(R.dimen.general_margin_right);
     // E.g. a 1080 px screen with 48 px margins on each side gives 984 px.
     contentWidth = DensityUtils.getScreenWidth(getContext()) - left - right;
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER_VERTICAL);
    contentText = new SelectableTextView(getContext());

    contentText.setFocusable(false);
    LayoutParams contentTextParams = new LayoutParams(contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    addView(contentText, contentTextParams);
    expandBar = new LinearLayout(getContext());
    expandBar.setOrientation(HORIZONTAL);
    // Stays hidden until setText finds more lines than collapsedMaxLines.
    expandBar.setVisibility(GONE);

    expandLabel = new TextView(getContext());
    expandLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
    expandLabel.setTextColor(getContext().getResources().getColor(R.color.color_8066625b));
    expandLabel.setText(getContext().getResources().getString(R.string.open_program_text));

    expandIcon = new IconFontTextView(getContext());
    expandIcon.setText(R.string.ic_expense);
    expandIcon.setTextColor(getResources().getColor(R.color.color_8066625b));
    expandIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.general_icon_font_size_16));

    LayoutParams expandIconParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    expandIconParams.rightMargin = DensityUtils.dpToPx(getContext(), 8.0f);
    expandBar.addView(expandIcon, expandIconParams);
    expandBar.addView(expandLabel);

    LayoutParams expandBarParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 40.0f));
    expandBarParams.gravity = Gravity.CENTER;
    expandBarParams.topMargin = DensityUtils.dpToPx(getContext(), 8.0f);
    expandBar.setGravity(Gravity.CENTER);
    addView(expandBar, expandBarParams);
  }

  protected void applyStyle(int textColor, float textSize, int collapsedMaxLines)
  {
    contentText.setTextColor(textColor);
    contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    contentText.setLineSpacing(lineSpacing,1.0f);
    contentText.setLongClickable(false);
    contentText.setPadding(0,0,0,0);
  }

  /**
   * Called on each setText that overflows; each call replaces the bar's previous listener.
   */
  protected void setupExpandClick()
  {
    expandBar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
          NBSActionInstrumentation.onClickEventEnter(v, this);
        final LayoutParams params = (LayoutParams) contentText.getLayoutParams();
        if (fullText != null && params != null) {
          contentText.clearAnimation();

          int mHeight = contentText.getHeight();
          // Removes the extra lines from the current height to get the height of one line plus
          // fixed extras. Example: height 130, line height 40, limit 3 gives 130 − 80 = 50.
          int noMoreLineHeight = mHeight -  contentText.getLineHeight() * (collapsedMaxLines-1);
          // Adds back lineCount − 1 lines: with 7 lines, 50 + 240 = 290, and the bottom margin
          // becomes 130 − 290 = −160, so the visible height stays 130 at the start.
          int fullMaxLineHeight = noMoreLineHeight + contentText.getLineHeight() * (lineCount-1);
          params.height = fullMaxLineHeight;
          params.bottomMargin = mHeight-fullMaxLineHeight;
          contentText.setLayoutParams(params);
          contentText.setMaxLines(Integer.MAX_VALUE);

          final int startMargin = mHeight-fullMaxLineHeight;
          final int endMargin = 0;
          Animation expandTextAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
              if (interpolatedTime < 1.0f) {
                // The margin moves linearly toward 0: at half time −160 becomes −80, which reveals
                // 210 px.
                int value = startMargin + (int) ((endMargin - startMargin) * interpolatedTime);
                params.bottomMargin = value;
                contentText.requestLayout();
              } else {
                params.bottomMargin = 0;
                contentText.requestLayout();
              }
            }
          };

          expandTextAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentText.setLongClickable(true);
              // Clears the click listener of this outer layout; the bar keeps its own listener,
              // but it is about to be GONE.
              setOnClickListener(null);
              expandBar.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
          });

          expandTextAnimation.setDuration(300);
          contentText.startAnimation(expandTextAnimation);

          // INVISIBLE keeps the bar's space during the animation; it is set to GONE only at the
          // end.
          expandBar.setVisibility(INVISIBLE);
        }
          NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  public TextView getTextView()
  {
    return contentText;
  }

  public void setText(CharSequence text)
  {
    // Both null, or text equal to the current fullText, is a no-op; null replacing existing text
    // is stored as "".
    if (text == null && fullText == null)
    {
      return;
    }
    if (text != null && fullText != null && text.toString().equals(fullText))
    {
      return;
    }

    fullText = text == null ? "" : text.toString();

    // Undoes the height and margin left by an earlier expansion, so new text starts collapsed.
    contentText.clearAnimation();
    LayoutParams contentParams = (LayoutParams) contentText.getLayoutParams();
    contentParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    contentParams.bottomMargin = 0;
    contentText.setLayoutParams(contentParams);

    SpannableStringBuilder signContent = EmojiConversionUtil.getInstance().toSpannable(fullText.trim());

      // Spacing multiplier 1 plus lineSpacing added, with contentText's own paint, matches
      // setLineSpacing(lineSpacing, 1.0f) in applyStyle, so the count matches what is drawn.
      lineCount= new StaticLayout(signContent, 0, signContent.length(), contentText.getPaint(), contentWidth, Layout.Alignment.ALIGN_NORMAL, 1F, lineSpacing,false, null, 0).getLineCount();
    // With a limit of 3, a 5-line text shows the bar and is cut to 3 lines; exactly 3 lines gets
    // no bar.
    if(lineCount > collapsedMaxLines)
    {
      expandBar.setVisibility(VISIBLE);
      setupExpandClick();

     contentText.setMaxLines(collapsedMaxLines);
    }
    else
    {
      expandBar.setVisibility(GONE);
        contentText.setLongClickable(true);

      contentText.setMaxLines(Integer.MAX_VALUE);
    }
    contentText.setText(signContent);
    setFocusable(true);
  }


  /**
   * super is never called, so this layout's own focusability never changes; true makes contentText
   * focusable 200 ms later through expandRunnable, and false applies at once.
   */
  @Override
  public void setFocusable(boolean focusable)
  {
    if (focusable)
    {
      postDelayed(expandRunnable , 200);
    }
    else
      {
          contentText.setFocusable(false);
    }
  }

  /**
   * Each setText that changes the text posts this again; every posted copy runs.
   */
  Runnable expandRunnable = new Runnable()
  {
    @Override
    public void run()
    {
        contentText.setFocusable(true);
        contentText.setFocusableInTouchMode(true);
    }
  };
}
