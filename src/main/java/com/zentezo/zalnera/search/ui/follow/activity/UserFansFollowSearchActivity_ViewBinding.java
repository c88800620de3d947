/*
 * Binds the search bar header and the refresh list of a follower search screen into the activity's
 * fields with ButterKnife and releases them on unbind. The one-argument constructor uses the
 * window's decor view, so the content view must already be set. Both views are required, and a
 * second unbind throws.
 */
package com.zentezo.zalnera.search.ui.follow.activity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.search.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;

public class UserFansFollowSearchActivity_ViewBinding implements Unbinder {
  private UserFansFollowSearchActivity target;

  @UiThread
  public UserFansFollowSearchActivity_ViewBinding(UserFansFollowSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFansFollowSearchActivity_ViewBinding(UserFansFollowSearchActivity target, View source) {
    this.target = target;

    // Throws at construction if either id is absent from source or maps to a view of a different
    // type.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.user_fans_search_bar, "field 'mHeader'", Header.class);
    target.mRefreshLoadRecyclerLayout = Utils.findRequiredViewAsType(source, R.id.user_fans_search_recycler_layout, "field 'mRefreshLoadRecyclerLayout'", RefreshLoadRecyclerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(88572);
    UserFansFollowSearchActivity target = this.target;
    if (target == null) {
      IllegalStateException ise = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(88572);
      throw ise;
    }
    this.target = null;

    target.mHeader = null;
    target.mRefreshLoadRecyclerLayout = null;
    MethodTracer.o(88572);
  }
}
