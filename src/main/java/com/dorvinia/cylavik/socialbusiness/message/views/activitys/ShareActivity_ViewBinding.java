/*
 * Connects a ShareActivity to its layout. It looks up the header and the recent contact list by
 * id, stores them in the activity's fields, and forwards list item clicks to the activity's
 * onItemClick between NBS tracing calls; unbind undoes this once.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.activitys;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.socialbusiness.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View listClickView;

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Header.class);
    // A single lookup serves both the field and the click listener, and the view is kept in
    // listClickView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.recent_contact_list, "field 'recentContactList' and method 'onItemClick'");
    target.recentContactList = Utils.castView(view, R.id.recent_contact_list, "field 'recentContactList'", ListView.class);
    listClickView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(itemView, position, this);
        target.onItemClick(parent, itemView, position, id);

          NBSActionInstrumentation.onItemClickExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the view fields, then the list's click listener, which holds a reference to the
    // activity.
    target.header = null;
    target.recentContactList = null;

    ((AdapterView<?>) listClickView).setOnItemClickListener(null);
    listClickView = null;
  }
}
