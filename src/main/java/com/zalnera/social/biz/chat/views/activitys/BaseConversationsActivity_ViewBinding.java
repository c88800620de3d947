/*
 * Connects the activity's three bound fields to views in the layout and routes the list's item
 * click and long click to the activity's own handlers. The constructor looks each view up by id
 * and throws if one is missing or of the wrong type. unbind reverses this exactly once, clearing
 * the fields and both listeners, and throws on a second call.
 */
package com.zalnera.social.biz.chat.views.activitys;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public class BaseConversationsActivity_ViewBinding implements Unbinder {
  private BaseConversationsActivity target;

  /**
   * Keeps the list view so unbind can detach its listeners after the activity's own field is
   * cleared.
   */
  private View view7686;

  @UiThread
  public BaseConversationsActivity_ViewBinding(BaseConversationsActivity target) {
    // This form searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseConversationsActivity_ViewBinding(final BaseConversationsActivity target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Header.class);
    view = Utils.findRequiredView(source, R.id.conversations_list_view, "field 'conversationsListView', method 'onItemClick', and method 'onItemLongClick'");
    target.conversationsListView = Utils.castView(view, R.id.conversations_list_view, "field 'conversationsListView'", ListView.class);
    view7686 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        MethodTracer.i(110492);
        target.onItemClick(parent, itemView, position, id);
        MethodTracer.o(110492);

      }
    });
    ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
        MethodTracer.i(108659);
        // The activity's long-click result is passed back unchanged, so its true return consumes
        // the press.
        boolean flag = target.onItemLongClick(parent, itemView, position, id);
        MethodTracer.o(108659);
        return flag;
      }
    });
    target.emptyConversationsView = Utils.findRequiredViewAsType(source, R.id.empty_conversations_view, "field 'emptyConversationsView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(112488);
    BaseConversationsActivity target = this.target;
    // A null target means unbind has already run, which is why it is cleared right after this
    // check.
    if (target == null) {
      IllegalStateException e = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(112488);
      throw e;
    }
    this.target = null;

    target.header = null;
    target.conversationsListView = null;
    target.emptyConversationsView = null;

    ((AdapterView<?>) view7686).setOnItemClickListener(null);
    ((AdapterView<?>) view7686).setOnItemLongClickListener(null);
    view7686 = null;
    MethodTracer.o(112488);
  }
}
