/*
 * Finds the main keyword text, the swipe recycler view and the icon in the source view and stores
 * each in the target's field. Each lookup fails at once if its id is missing or holds another
 * type. unbind nulls all three fields and drops the target.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRecyclerView;
import com.dorvinia.cylavik.commonbusiness.R;

public class TagKeywordGroupItemView_ViewBinding implements Unbinder {
  private TagKeywordGroupItemView target;

  @UiThread
  public TagKeywordGroupItemView_ViewBinding(TagKeywordGroupItemView target, View source) {
    this.target = target;

    target.txvMainKeyword = Utils.findRequiredViewAsType(source, R.id.txv_main_keyword, "field 'txvMainKeyword'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagKeywordGroupItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a later unbind sees null and throws
    // IllegalStateException.
    this.target = null;

    target.txvMainKeyword = null;
    target.recyclerView = null;
    target.ivIcon = null;
  }
}
