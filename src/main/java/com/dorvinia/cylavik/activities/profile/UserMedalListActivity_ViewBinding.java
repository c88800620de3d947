/*
 * Binds the three views of the medal list screen into the activity's fields and clears them again.
 * The constructor looks up each view by id in the given root view, and unbind nulls the same
 * fields. unbind is meant to be called once, after which the binding no longer holds the activity.
 */
package com.dorvinia.cylavik.activities.profile;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activities.profile.views.DivideLineGridView;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

/**
 * 用户勋章列表
 */
public class UserMedalListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so a second unbind call finds null and throws
   * IllegalStateException.
   */
  private UserMedalListActivity target;

  @UiThread
  public UserMedalListActivity_ViewBinding(UserMedalListActivity target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Header.class);
    target.userMedalCount = Utils.findRequiredViewAsType(source, R.id.user_medal_count, "field 'userMedalCount'", TextView.class);
    target.userMedalGridView = Utils.findRequiredViewAsType(source, R.id.user_medal_grid_view ,"field 'userMedalGridView'", DivideLineGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMedalListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.userMedalCount = null;
    target.userMedalGridView = null;
  }
}
