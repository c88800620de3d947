/*
 * Looks up the header item's cover view by id in a source view and fails at once if it is absent
 * or not a RoundedImageView. unbind clears it again and throws if it is repeated.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvinia.cylavik.commonbusiness.R;

public class SearchResultHeaderListItem_ViewBinding implements Unbinder {
  private SearchResultHeaderListItem target;

  @UiThread
  public SearchResultHeaderListItem_ViewBinding(SearchResultHeaderListItem target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultHeaderListItem target = this.target;
    // A null target means unbind already ran once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivCover = null;
  }
}
