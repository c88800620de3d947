/*
 * Binds four views from an activity's layout into the activity's fields with ButterKnife and
 * clears them again on unbind. The short constructor binds against the window's decor view, so it
 * can only run after the content view is set. unbind may be called only once; it drops the target
 * and nulls every bound field.
 */
package com.zentezo.zalnera.search.ui.follow.activity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.search.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;

public class UserFansFollowListActivity_ViewBinding implements Unbinder {
  private UserFansFollowListActivity target;

  @UiThread
  public UserFansFollowListActivity_ViewBinding(UserFansFollowListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if the id is missing from source or the view has a
   * different type, so a layout change breaks binding at construction.
   */
  @UiThread
  public UserFansFollowListActivity_ViewBinding(UserFansFollowListActivity target, View source) {
    this.target = target;

    target.mRefreshLoadRecyclerLayout = Utils.findRequiredViewAsType(source, R.id.my_funs_list_refresh_recycler_layout, "field 'mRefreshLoadRecyclerLayout'", RefreshLoadRecyclerLayout.class);
    target.mRLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.empty_my_fans_view, "field 'mRLayoutEmpty'", RelativeLayout.class);
    target.mTVEmpty = Utils.findRequiredViewAsType(source, R.id.my_fans_empty, "field 'mTVEmpty'", TextView.class);
    // The generic header id is looked up within source; if more than one view has that id, the
    // first one found is used.
    target.mHeader=Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", Header.class);
  }

  /**
   * The target reference is cleared before the fields, so a second call finds null and throws
   * instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(88962);
    UserFansFollowListActivity target = this.target;
    if (target == null) {
      IllegalStateException ise = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(88962);
      throw ise;
    }
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object is still referenced
    // elsewhere.
    target.mRefreshLoadRecyclerLayout = null;
    target.mRLayoutEmpty = null;
    target.mTVEmpty = null;
    target.mHeader = null;
    MethodTracer.o(88962);
  }
}
