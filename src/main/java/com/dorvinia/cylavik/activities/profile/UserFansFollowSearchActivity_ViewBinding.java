/*
 * Binds the activity's header and refresh-load layout fields to their views by id when
 * constructed, and sets both fields back to null on unbind.
 */
package com.dorvinia.cylavik.activities.profile;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;

public class UserFansFollowSearchActivity_ViewBinding implements Unbinder {
  private UserFansFollowSearchActivity target;

  @UiThread
  public UserFansFollowSearchActivity_ViewBinding(UserFansFollowSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field, if the view is missing or is of another
    // type.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.user_fans_search_bar, "field 'mHeader'", Header.class);
    target.mRefreshLoadRecyclerLayout = Utils.findRequiredViewAsType(source, R.id.user_fans_search_recycler_layout, "field 'mRefreshLoadRecyclerLayout'", RefreshLoadRecyclerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFansFollowSearchActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mRefreshLoadRecyclerLayout = null;
  }
}
