/*
 * Binds the message item's update-count TextView from its root view and clears that field on
 * unbind; a second unbind throws because the target has already been dropped.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;

public class TrendCardMsgItem_ViewBinding implements Unbinder {
  private TrendCardMsgItem target;

  @UiThread
  public TrendCardMsgItem_ViewBinding(TrendCardMsgItem target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not a TextView.
    target.mMsgUpdateCount = Utils.findRequiredViewAsType(source, R.id.trend_card_msg_update_count, "field 'mMsgUpdateCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendCardMsgItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgUpdateCount = null;
  }
}
