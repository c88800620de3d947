/*
 * Binds MinorNotAuthTipsFragment's tv_next view to its mNextStep field and, through a debouncing
 * click listener wrapped in NBS click tracing, to goToNext. unbind reverses both and throws if it
 * is called a second time.
 */
package com.dorvinia.cylavik.mine.minorauth.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;

public class MinorNotAuthTipsFragment_ViewBinding implements Unbinder {
  private MinorNotAuthTipsFragment target;

  private View viewNext;

  @UiThread
  public MinorNotAuthTipsFragment_ViewBinding(final MinorNotAuthTipsFragment target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; it throws if tv_next is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mNextStep' and method 'goToNext'");
    // castView throws if the view found is not a TextView.
    target.mNextStep = Utils.castView(view, R.id.tv_next, "field 'mNextStep'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView,this);
        target.goToNext();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MinorNotAuthTipsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNextStep = null;

    // Clearing the listener releases the view's reference to the fragment.
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
