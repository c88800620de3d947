/*
 * Finds the text view and the fixed-ratio background image in the source view and assigns them to
 * the target's fields. Each lookup fails at once if its id is missing or holds another type.
 * unbind nulls both fields and the stored target, and a repeat call throws IllegalStateException.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.common.base.views.widget.FixedRatioSquarenessImageView;
import com.dorvinia.cylavik.commonbusiness.R;

public class TagKeywordTopItemView_ViewBinding implements Unbinder {
  private TagKeywordTopItemView target;

  @UiThread
  public TagKeywordTopItemView_ViewBinding(TagKeywordTopItemView target, View source) {
    this.target = target;

    target.txvContent = Utils.findRequiredViewAsType(source, R.id.txv_text, "field 'txvContent'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", FixedRatioSquarenessImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagKeywordTopItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvContent = null;
    target.ivBg = null;
  }
}
