/*
 * Binds the list fragment's views by id and later releases them. The constructor looks up four
 * required views inside source and assigns them into the fragment's fields. unbind nulls the same
 * four fields. It may run only once, because it clears its own target reference first.
 */
package com.dorvinia.cylavik.commonbusiness.base.views.fragment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.commonbusiness.R;

public class BaseListFragment_ViewBinding implements Unbinder {
  private BaseListFragment target;

  @UiThread
  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has the wrong type; the quoted field text
    // only feeds that error message.
    target.mRefreshLoadRecyclerLayout = Utils.findRequiredViewAsType(source, R.id.list_base_view, "field 'mRefreshLoadRecyclerLayout'", RefreshLoadRecyclerLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_base_empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    target.mEmptyIcon = Utils.findRequiredViewAsType(source, R.id.ic_empty_icon, "field 'mEmptyIcon'", IconFontTextView.class);
    target.mEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'mEmptyTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(77440);
    BaseListFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) {
      IllegalStateException e = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(77440);
      throw e;
    }
    // The reference is dropped before the fields are cleared, so the binder no longer holds the
    // fragment.
    this.target = null;

    target.mRefreshLoadRecyclerLayout = null;
    target.mEmptyLayout = null;
    target.mEmptyIcon = null;
    target.mEmptyTip = null;
    MethodTracer.o(77440);
  }
}
