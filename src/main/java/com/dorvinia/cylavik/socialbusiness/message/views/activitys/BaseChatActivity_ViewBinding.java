/*
 * Binds the chat screen's views from a layout root into BaseChatActivity fields and wires two of
 * them to the activity's onClick. Every lookup is required, so a missing ID or a wrong view type
 * fails during construction. unbind reverses every assignment and may be called only once.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.activitys;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.RongYunMessageListView;

public class BaseChatActivity_ViewBinding implements Unbinder {
  private BaseChatActivity activity;

  /**
   * Kept as plain View references so unbind can detach the click listeners after the activity
   * fields are cleared.
   */
  private View historyNewMsgView;

  private View historyNewMsgLayout;

  @UiThread
  public BaseChatActivity_ViewBinding(BaseChatActivity activity, View source) {
    this.activity = activity;
    activity.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Header.class);
    activity.rongYunChatList = Utils.findRequiredViewAsType(source, R.id.rong_yun_chat_list, "field 'rongYunChatList'", RongYunMessageListView.class);
    activity.chatMsgEditorViewStub = Utils.findRequiredViewAsType(source, R.id.chat_msg_editor_viewstub, "field 'chatMsgEditorViewStub'", ViewStub.class);
    View view;
    view = Utils.findRequiredView(source, R.id.history_new_msg_view, "field 'historyNewMsgView' and method 'onClick'");
    activity.historyNewMsgView = Utils.castView(view, R.id.history_new_msg_view, "field 'historyNewMsgView'", TextView.class);
    historyNewMsgView = view;
    // Debouncing drops rapid repeat clicks. The enter and exit instrumentation calls bracket the
    // activity callback and must stay paired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        activity.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The text view and its layout both forward to the same onClick, so the activity tells them
    // apart by the clicked view's ID.
    view = Utils.findRequiredView(source, R.id.history_new_msg_layout, "field 'historyNewMsgLayout' and method 'onClick'");
    activity.historyNewMsgLayout = Utils.castView(view, R.id.history_new_msg_layout, "field 'historyNewMsgLayout'", LinearLayout.class);
    historyNewMsgLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        activity.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseChatActivity activity = this.activity;
    // A second unbind throws instead of passing silently, because the first call nulls activity.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.header = null;
    activity.rongYunChatList = null;
    activity.chatMsgEditorViewStub = null;
    activity.historyNewMsgView = null;
    activity.historyNewMsgLayout = null;

    // Removing the listeners means the anonymous classes no longer reach the activity through the
    // views.
    historyNewMsgView.setOnClickListener(null);
    historyNewMsgView = null;
    historyNewMsgLayout.setOnClickListener(null);
    historyNewMsgLayout = null;
  }
}
