/*
 * Finds the tag group in the source view and stores it in the target's field, failing at once if
 * the id is missing or is not a TagGroup. unbind clears that field and the stored target. Calling
 * unbind twice throws IllegalStateException because the target is already null.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.common.base.views.widget.TagGroup;
import com.dorvinia.cylavik.commonbusiness.R;

public class TagKeywordHistoryItemView_ViewBinding implements Unbinder {
  private TagKeywordHistoryItemView target;

  @UiThread
  public TagKeywordHistoryItemView_ViewBinding(TagKeywordHistoryItemView target, View source) {
    this.target = target;

    target.tagGroup = Utils.findRequiredViewAsType(source, R.id.tag_group, "field 'tagGroup'", TagGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagKeywordHistoryItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagGroup = null;
  }
}
