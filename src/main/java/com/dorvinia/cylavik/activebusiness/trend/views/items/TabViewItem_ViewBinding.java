/*
 * Finds the TabLayout by id for a TabViewItem, throwing if it is missing or of another type, and
 * nulls the field on unbind. unbind may run only once; a second call throws.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.tablayout.TabLayout;

public class TabViewItem_ViewBinding implements Unbinder {
  private TabViewItem target;

  @UiThread
  public TabViewItem_ViewBinding(TabViewItem target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabViewItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
  }
}
