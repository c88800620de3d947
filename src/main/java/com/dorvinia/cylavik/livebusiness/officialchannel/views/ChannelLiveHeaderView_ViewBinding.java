/*
 * Connects the header view's fields and click handlers to the views in its inflated layout. The
 * constructor looks up each required view by id and casts it to the field's type. It keeps the two
 * clickable views so that unbind can remove their listeners. Clicks pass through a debouncing
 * listener, and NBSActionInstrumentation enter and exit calls wrap the view's handler. unbind
 * clears every field and listener and can run only once.
 */
package com.dorvinia.cylavik.livebusiness.officialchannel.views;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.MarqueeControlTextView;
import com.dorvinia.cylavik.livebusiness.R;

public class ChannelLiveHeaderView_ViewBinding implements Unbinder {
  private ChannelLiveHeaderView target;

  private View channelHeaderView;
  private View subscribeView;

  @UiThread
  public ChannelLiveHeaderView_ViewBinding(final ChannelLiveHeaderView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method when the id is absent from
    // the layout, so construction breaks if the layout drops one of these ids.
    view = Utils.findRequiredView(source, R.id.channel_header, "field 'channelHeader' and method 'onChannelHeaderClicked'");
    target.channelHeader = Utils.castView(view, R.id.channel_header, "field 'channelHeader'", ImageView.class);
    channelHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onChannelHeaderClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mLiveStatusIconView = Utils.findRequiredViewAsType(source, R.id.live_status_icon, "field 'mLiveStatusIconView'", IconFontTextView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.live_head_name, "field 'mNameTextView'", MarqueeControlTextView.class);
    target.mLiveStatusNumTextView = Utils.findRequiredViewAsType(source, R.id.live_status_and_num, "field 'mLiveStatusNumTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.channel_live_head_subscribe, "field 'mSubscribe' and method 'onClickSubscribe'");
    target.mSubscribe = Utils.castView(view, R.id.channel_live_head_subscribe, "field 'mSubscribe'", TextView.class);
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClickSubscribe();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelLiveHeaderView target = this.target;
    // A second unbind throws because target was already cleared; the fields are nulled first, then
    // the listeners are removed from the kept views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channelHeader = null;
    target.mLiveStatusIconView = null;
    target.mNameTextView = null;
    target.mLiveStatusNumTextView = null;
    target.mSubscribe = null;

    channelHeaderView.setOnClickListener(null);
    channelHeaderView = null;
    subscribeView.setOnClickListener(null);
    subscribeView = null;
  }
}
