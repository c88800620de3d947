/*
 * Binds one TextView from the search-sum view into its countView field and clears it again. The
 * one-argument constructor uses the view itself as the source to search. unbind may run only once,
 * because it nulls its target before clearing the field.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.commonbusiness.R;

public class UserSearchSumView_ViewBinding implements Unbinder {
  private UserSearchSumView target;

  @UiThread
  public UserSearchSumView_ViewBinding(UserSearchSumView target) {
    // Passing target as source makes the id lookup search inside the custom view's own hierarchy.
    this(target, target);
  }

  @UiThread
  public UserSearchSumView_ViewBinding(UserSearchSumView target, View source) {
    this.target = target;

    target.countView = Utils.findRequiredViewAsType(source, R.id.user_fans_search_sum_tv, "field 'sum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(53232);
    UserSearchSumView target = this.target;
    // Repeated unbind throws because the first call already nulled target.
    if (target == null) {
      IllegalStateException e = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(53232);
      throw e;
    }
    this.target = null;

    target.countView = null;
    MethodTracer.o(53232);
  }
}
