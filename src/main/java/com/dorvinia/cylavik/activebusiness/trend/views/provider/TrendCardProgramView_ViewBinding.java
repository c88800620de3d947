/*
 * Wires a TrendCardProgramView to its inflated layout with ButterKnife. Required children are
 * found by id, cast and stored in the view's fields. Listeners forward to the view's handlers
 * between instrumentation enter and exit hooks. The content text gets a click and a long-click,
 * while the info layout and the cover layout both send their clicks to the no-argument onClick.
 * unbind may run only once: it clears the fields, detaches every listener and drops the stored
 * views.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.provider;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;

public class TrendCardProgramView_ViewBinding implements Unbinder {
  private TrendCardProgramView target;

  private View viewContent;

  private View viewInfoLayout;

  /**
   * The cover layout has no field on the view, so this reference exists only so that unbind can
   * detach its listener.
   */
  private View viewCoverLayout;

  @UiThread
  public TrendCardProgramView_ViewBinding(final TrendCardProgramView target, View source) {
    this.target = target;

    View view;
    // Throws if the content id is absent from source, and the message lists the field and both
    // methods bound to it.
    view = Utils.findRequiredView(source, R.id.trend_card_program_content, "field 'mContent', method 'onClick', and method 'onLongClick'");
    target.mContent = Utils.castView(view, R.id.trend_card_program_content, "field 'mContent'", EmojiTextView.class);
    viewContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // castParam casts the clicked view to EmojiTextView to match the handler's parameter.
        target.onClick(Utils.<EmojiTextView>castParam(v, "doClick", 0, "onClick", 0, EmojiTextView.class));
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        NBSActionInstrumentation.onLongClickEventEnter(v, this);
        // The handler's boolean is returned unchanged, so the view decides whether the long press
        // is consumed.
        boolean result = target.onLongClick(Utils.<EmojiTextView>castParam(v, "onLongClick", 0, "onLongClick", 0, EmojiTextView.class));
        NBSActionInstrumentation.onLongClickEventExit();
        return result;
      }
    });
    target.mProgramCover = Utils.findRequiredViewAsType(source, R.id.trend_card_program_cover, "field 'mProgramCover'", ImageView.class);
    target.mProgramName = Utils.findRequiredViewAsType(source, R.id.trend_card_program_name, "field 'mProgramName'", EmojiTextView.class);
    target.mRadioName = Utils.findRequiredViewAsType(source, R.id.trend_card_program_radio_name, "field 'mRadioName'", EmojiTextView.class);
    target.mProgramTime = Utils.findRequiredViewAsType(source, R.id.trend_card_program_time_and_duration, "field 'mProgramTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trend_card_program_info_layout, "field 'mProgramInfoLayout' and method 'onClick'");
    target.mProgramInfoLayout = Utils.castView(view, R.id.trend_card_program_info_layout, "field 'mProgramInfoLayout'", ConstraintLayout.class);
    viewInfoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The cover layout shares the info layout's handler, so tapping either one opens the program
    // or runs the action.
    view = Utils.findRequiredView(source, R.id.trend_card_program_cover_layout, "method 'onClick'");
    viewCoverLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendCardProgramView target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mProgramCover = null;
    target.mProgramName = null;
    target.mRadioName = null;
    target.mProgramTime = null;
    target.mProgramInfoLayout = null;

    // Removing the listeners stops the stored views from calling into target after unbind.
    viewContent.setOnClickListener(null);
    viewContent.setOnLongClickListener(null);
    viewContent = null;
    viewInfoLayout.setOnClickListener(null);
    viewInfoLayout = null;
    viewCoverLayout.setOnClickListener(null);
    viewCoverLayout = null;
  }
}
