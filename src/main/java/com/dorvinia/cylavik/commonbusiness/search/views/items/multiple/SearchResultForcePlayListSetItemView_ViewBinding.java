/*
 * Connects the playlist container's title and list-wrapper fields to their views by id, and clears
 * them on unbind.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.views.widget.HorizontalRecyclerViewSupportSpring;

public class SearchResultForcePlayListSetItemView_ViewBinding implements Unbinder {
  private SearchResultForcePlayListSetItemView target;

  /**
   * Each field is looked up by id in source and cast to its type. The field name in the message
   * shows which view is missing.
   */
  @UiThread
  public SearchResultForcePlayListSetItemView_ViewBinding(
      SearchResultForcePlayListSetItemView target, View source) {
    this.target = target;

    target.setGeneralTitle = Utils.findRequiredViewAsType(source, R.id.set_general_title, "field 'setGeneralTitle'", TextView.class);
    target.generalSetRecyclerViewContainer = Utils.findRequiredViewAsType(source, R.id.general_set_recycler_view, "field 'generalSetRecyclerViewContainer'", HorizontalRecyclerViewSupportSpring.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultForcePlayListSetItemView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, the container's methods must not be called on these fields.
    target.setGeneralTitle = null;
    target.generalSetRecyclerViewContainer = null;
  }
}
