/*
 * Finds the cover image in the given source view and stores it in the target's field, failing
 * during construction if the id is missing or holds another type. unbind clears that field and the
 * target reference. A second unbind throws because the target is then null.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.commonbusiness.R;

public class SearchResultHeaderListItem_ViewBinding implements Unbinder {
  private SearchResultHeaderListItem target;

  @UiThread
  public SearchResultHeaderListItem_ViewBinding(SearchResultHeaderListItem target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", com.makeramen.roundedimageview.RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultHeaderListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
  }
}
