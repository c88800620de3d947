/*
 * Connects a SearchThinkTextItemView to its layout and routes taps on the arrow icon to the view's
 * Click() method. The constructor fills the text and arrow fields and attaches a debouncing
 * listener. unbind() clears both fields, detaches that listener, and may run only once.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.think;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.R;

public class SearchThinkTextItemView_ViewBinding implements Unbinder {
  private SearchThinkTextItemView target;

  private View arrowView;

  @UiThread
  public SearchThinkTextItemView_ViewBinding(final SearchThinkTextItemView target, View source) {
    this.target = target;

    View view;
    target.searchThinkingName = Utils.findRequiredViewAsType(source, R.id.search_thinking_name, "field 'searchThinkingName'", TextView.class);
    // A single lookup serves both the arrow field and the click handler, so the listener is
    // attached to the same view that the field holds.
    view = Utils.findRequiredView(source, R.id.search_thinking_rightArrIconFont, "field 'searchThinkingRightArrIconFont' and method 'Click'");
    target.searchThinkingRightArrIconFont = Utils.castView(view, R.id.search_thinking_rightArrIconFont, "field 'searchThinkingRightArrIconFont'", IconFontTextView.class);
    arrowView = view;
    // The debouncing listener drops taps that come too soon after the previous one before Click()
    // runs, and the instrumentation calls wrap that handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.Click(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchThinkTextItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchThinkingName = null;
    target.searchThinkingRightArrIconFont = null;

    // Removes the listener so the arrow no longer calls into a view whose bindings are cleared.
    arrowView.setOnClickListener(null);
    arrowView = null;
  }
}
