/*
 * Binds the conversation screen's header, list and empty view into BaseConversationsActivity
 * fields and routes the list's item click and long click to the activity. All lookups are
 * required, so a missing ID fails at construction. unbind clears the fields and both listeners,
 * and it throws if called twice.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.activitys;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.socialbusiness.R;

public class BaseConversationsActivity_ViewBinding implements Unbinder {
  private BaseConversationsActivity activity;

  /**
   * Kept so unbind can remove the item listeners after the activity field is nulled.
   */
  private View conversationsListView;

  @UiThread
  public BaseConversationsActivity_ViewBinding(BaseConversationsActivity activity, View source) {
    this.activity = activity;
    activity.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Header.class);
    View view;
    view = Utils.findRequiredView(source, R.id.conversations_list_view, "field 'conversationsListView', method 'onItemClick', and method 'onItemLongClick'");
    activity.conversationsListView = Utils.castView(view, R.id.conversations_list_view, "field 'conversationsListView'", ListView.class);
    conversationsListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        NBSActionInstrumentation.onItemClickEnter(p1, p2, this);
        // The instrumentation enter and exit calls wrap the activity callback and must stay
        // paired.
        activity.onItemClick(p0, p1, p2, p3);
        NBSActionInstrumentation.onItemClickExit();
      }
    });
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The activity's return value decides whether the long press is consumed.
        return activity.onItemLongClick(p0, p1, p2, p3);
      }
    });
    // The empty view is bound after the list. The activity's onCreate reads it only after binding
    // has finished.
    activity.emptyConversationsView = Utils.findRequiredViewAsType(source, R.id.empty_conversations_view, "field 'emptyConversationsView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseConversationsActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.header = null;
    activity.conversationsListView = null;
    activity.emptyConversationsView = null;

    ((AdapterView<?>) conversationsListView).setOnItemClickListener(null);
    ((AdapterView<?>) conversationsListView).setOnItemLongClickListener(null);
    conversationsListView = null;
  }
}
