/*
 * Binds a LiveFansMedalListContainer. It fills the count text and recycler view fields and sends
 * clicks on the about view to showAbout through a debouncing listener, with
 * NBSActionInstrumentation enter and exit calls around each click. unbind clears the fields and
 * detaches the listener; a second call throws.
 */
package com.dorvinia.cylavik.livebusiness.live.views;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveFansMedalListContainer_ViewBinding implements Unbinder {
  private LiveFansMedalListContainer target;

  /**
   * Only the clickable view is kept, because unbind has to remove its listener.
   */
  private View aboutView;

  @UiThread
  public LiveFansMedalListContainer_ViewBinding(final LiveFansMedalListContainer target,
      View source) {
    this.target = target;

    View view;
    target.mMedalCountTextView = Utils.findRequiredViewAsType(source, R.id.fans_medal_count, "field 'mMedalCountTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fans_medal_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fans_medal_about, "method 'showAbout'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.showAbout();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFansMedalListContainer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMedalCountTextView = null;
    target.mRecyclerView = null;

    // Detaching the listener stops a late click from calling showAbout on an unbound target.
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
