/*
 * Binds QunMemberInfoActivity's views by id from a source view and routes clicks on the member
 * row, the remove view and the send-message view to the activity's onClick, wrapped in NBS click
 * instrumentation. The constructor fills the activity's fields and keeps each clickable view so
 * unbind can detach its listener. unbind may run only once; it nulls the activity fields and its
 * own references.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.activitys;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.UserItemView;

public class QunMemberInfoActivity_ViewBinding implements Unbinder {
  private QunMemberInfoActivity target;

  /**
   * Kept so unbind can detach the listeners after the activity's own fields are nulled.
   */
  private View boundUserItemView;
  private View boundRemoveFromQunView;
  private View boundSendMsgView;

  @UiThread
  public QunMemberInfoActivity_ViewBinding(final QunMemberInfoActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView helpers throw when the id is missing from source, naming the field in
    // the message.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Header.class);
    view = Utils.findRequiredView(source, R.id.user_item_view, "field 'userItemView' and method 'onClick'");
    target.userItemView = Utils.castView(view, R.id.user_item_view, "field 'userItemView'", UserItemView.class);
    boundUserItemView = view;
    // A DebouncingOnClickListener ignores clicks that arrive before an earlier debounced click has
    // been released, so rapid double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_from_qun_view, "field 'removeFromQunView' and method 'onClick'");
    target.removeFromQunView = Utils.castView(view, R.id.remove_from_qun_view, "field 'removeFromQunView'", TextView.class);
    boundRemoveFromQunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_msg_view, "field 'sendMsgView' and method 'onClick'");
    target.sendMsgView = Utils.castView(view, R.id.send_msg_view, "field 'sendMsgView'", TextView.class);
    boundSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QunMemberInfoActivity target = this.target;
    // target is nulled below, so a second call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.userItemView = null;
    target.removeFromQunView = null;
    target.sendMsgView = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    boundUserItemView.setOnClickListener(null);
    boundUserItemView = null;
    boundRemoveFromQunView.setOnClickListener(null);
    boundRemoveFromQunView = null;
    boundSendMsgView.setOnClickListener(null);
    boundSendMsgView = null;
  }
}
