/*
 * Fills the trend message activity's view fields from a root view and wires one click handler,
 * then clears them again in unbind. Each field is looked up by id under source and cast to its
 * declared type. The check-trend view also gets a debounced listener that calls enterTrend between
 * instrumentation enter and exit calls. unbind may run only once: it nulls target before clearing
 * anything, so a second call throws, and it removes the listener through checkTrendView.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.activitys;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendEmojiMsgEditor;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.EmptyTextView;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;

public class TrendMsgListActivity_ViewBinding implements Unbinder {
  private TrendMsgListActivity target;

  /**
   * Keeps the clickable view so unbind can detach its listener after the activity's own field has
   * been cleared.
   */
  private View checkTrendView;

  @UiThread
  public TrendMsgListActivity_ViewBinding(final TrendMsgListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent under source or the view is not of the
    // given type, and the quoted text names the field in that message.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.trend_msg_header, "field 'mHeader'", Header.class);
    target.mSwipeRefreshLoadRecyclerLayout = Utils.findRequiredViewAsType(source, R.id.trend_msg_list_refresh_recycler_layout, "field 'mSwipeRefreshLoadRecyclerLayout'", RefreshLoadRecyclerLayout.class);
    target.mTrendEmojiMsgEditor = Utils.findRequiredViewAsType(source, R.id.trend_msg_chat_toolbar, "field 'mTrendEmojiMsgEditor'", TrendEmojiMsgEditor.class);
    target.mReplyTrendLayout = Utils.findRequiredViewAsType(source, R.id.trend_msg_reply_trend_layout, "field 'mReplyTrendLayout'", FrameLayout.class);
    target.mReplyTrendFrom = Utils.findRequiredViewAsType(source, R.id.trend_msg_trend_from, "field 'mReplyTrendFrom'", TextView.class);
    // Found untyped first so the same view both fills mCheckTrend and receives the click listener.
    view = Utils.findRequiredView(source, R.id.trend_msg_check_trend, "field 'mCheckTrend' and method 'enterTrend'");
    target.mCheckTrend = Utils.castView(view, R.id.trend_msg_check_trend, "field 'mCheckTrend'", TextView.class);
    checkTrendView = view;
    // The debouncing listener ignores clicks that follow too closely on an accepted one, so a
    // rapid double tap does not call enterTrend twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.enterTrend();
        NBSActionInstrumentation.onClickEventExit();;
      }
    });
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.trend_messages_recyclerview_empty, "field 'mEmptyTextView'", EmptyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendMsgListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are reset makes any later unbind call hit the exception
    // above.
    this.target = null;

    target.mHeader = null;
    target.mSwipeRefreshLoadRecyclerLayout = null;
    target.mTrendEmojiMsgEditor = null;
    target.mReplyTrendLayout = null;
    target.mReplyTrendFrom = null;
    target.mCheckTrend = null;
    target.mEmptyTextView = null;

    checkTrendView.setOnClickListener(null);
    checkTrendView = null;
  }
}
