/*
 * Connects the strip's title label and its horizontal list wrapper to the views with matching ids
 * in a source view, and fails at once if either is missing or has another type. unbind nulls both
 * fields and throws if it is called a second time.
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

public class SearchResultForceUserSetItemView_ViewBinding implements Unbinder {
  private SearchResultForceUserSetItemView target;

  @UiThread
  public SearchResultForceUserSetItemView_ViewBinding(SearchResultForceUserSetItemView target,
      View source) {
    this.target = target;

    // Each lookup checks presence and type, and it names its field in the error text.
    target.setGeneralTitle = Utils.findRequiredViewAsType(source, R.id.set_general_title, "field 'setGeneralTitle'", TextView.class);
    target.generalSetRecyclerViewContainer = Utils.findRequiredViewAsType(source, R.id.general_set_recycler_view, "field 'generalSetRecyclerViewContainer'", HorizontalRecyclerViewSupportSpring.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultForceUserSetItemView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.setGeneralTitle = null;
    target.generalSetRecyclerViewContainer = null;
  }
}
