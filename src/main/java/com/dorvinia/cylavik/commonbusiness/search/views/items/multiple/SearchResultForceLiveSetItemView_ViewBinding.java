/*
 * Connects the live container's title and list-wrapper fields to their views by id, and clears
 * them again on unbind.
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

public class SearchResultForceLiveSetItemView_ViewBinding implements Unbinder {
  private SearchResultForceLiveSetItemView target;

  /**
   * Each lookup finds the view by id in source and casts it to the field's type. The field name in
   * the message identifies which view is missing if the lookup fails.
   */
  @UiThread
  public SearchResultForceLiveSetItemView_ViewBinding(SearchResultForceLiveSetItemView target,
      View source) {
    this.target = target;

    target.setGeneralTitle = Utils.findRequiredViewAsType(source, R.id.set_general_title, "field 'setGeneralTitle'", TextView.class);
    target.generalSetRecyclerViewContainer = Utils.findRequiredViewAsType(source, R.id.general_set_recycler_view, "field 'generalSetRecyclerViewContainer'", HorizontalRecyclerViewSupportSpring.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultForceLiveSetItemView target = this.target;
    // Unbind works once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setGeneralTitle = null;
    // After unbind, the container's view fields are null, so its methods must not touch them.
    target.generalSetRecyclerViewContainer = null;
  }
}
