/*
 * Binds the views of one group system-message row to the fields of QunSystemMessageViewHolder and
 * sends clicks on the portrait and the option button to the holder's onClick, each wrapped in
 * click instrumentation. The constructor looks up every view by id in the row's layout and keeps
 * the two clickable views, so unbind can later detach their listeners and clear the holder's
 * fields.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.activitys;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.socialbusiness.R;

public class QunSystemMessagesActivity$QunSystemMessageViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private QunSystemMessagesActivity.QunSystemMessageViewHolder target;

  /**
   * Portrait view, kept only so unbind can remove its click listener.
   */
  private View view;

  /**
   * Option button view, kept for the same reason as the portrait view.
   */
  private View view2;

  @UiThread
  public QunSystemMessagesActivity$QunSystemMessageViewHolder_ViewBinding(
      QunSystemMessagesActivity.QunSystemMessageViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the row layout; the description string
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.portrait_image_view, "field 'portraitImageView' and method 'onClick'");
    target.portraitImageView = Utils.castView(view, R.id.portrait_image_view, "field 'portraitImageView'", ImageView.class);
    this.view = view;
    // The debouncing listener drops a click that arrives too soon after another, so a fast double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // These three text views have no click handler, so they are cast and assigned in one step and
    // not kept for unbind.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.option_btn, "field 'optionBtn' and method 'onClick'");
    target.optionBtn = Utils.castView(view, R.id.option_btn, "field 'optionBtn'", TextView.class);
    this.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.onClick(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QunSystemMessagesActivity.QunSystemMessageViewHolder target = this.target;
    // Calling unbind a second time fails fast instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitImageView = null;
    target.nameView = null;
    target.timeView = null;
    target.contentView = null;
    target.optionBtn = null;

    // Listeners are cleared so the views no longer reach the holder through the anonymous click
    // listeners.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
