/*
 * Finds the card's text view and grid view by id in the source view and assigns them to the
 * target's fields; the lookup fails if either view is missing or has the wrong type. unbind clears
 * both fields and the target reference.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.provider;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.widget.NoScrollGridView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;

public class TrendCardImageAndTextView_ViewBinding implements Unbinder {
  private TrendCardImageAndTextView target;

  @UiThread
  public TrendCardImageAndTextView_ViewBinding(TrendCardImageAndTextView target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.trend_card_image_and_text_content, "field 'mContent'", EmojiTextView.class);
    target.mNoScrollGridView = Utils.findRequiredViewAsType(source, R.id.trend_card_nine_grid, "field 'mNoScrollGridView'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendCardImageAndTextView target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mNoScrollGridView = null;
  }
}
