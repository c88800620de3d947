/*
 * Fills four view fields of ForwardTrendActivity (header, editor, origin cover image and origin
 * text) from the source view, and nulls them in unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails when an id is absent or the view has another type; the
 * quoted field name serves only that error. The activity reads these fields from onCreate onward,
 * so binding must happen first.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.activitys;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.views.provider.TrendRichEditText;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;

public class ForwardTrendActivity_ViewBinding implements Unbinder {
  private ForwardTrendActivity target;

  @UiThread
  public ForwardTrendActivity_ViewBinding(ForwardTrendActivity target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", Header.class);
    target.mContentEditText = Utils.findRequiredViewAsType(source, R.id.forward_trend_content, "field 'mContentEditText'", TrendRichEditText.class);
    target.mOriginTrendImage = Utils.findRequiredViewAsType(source, R.id.trend_card_origin_cover, "field 'mOriginTrendImage'", ImageView.class);
    target.mOriginContent = Utils.findRequiredViewAsType(source, R.id.trend_card_origin_content, "field 'mOriginContent'", EmojiTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardTrendActivity target = this.target;
    // A second unbind call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared." );
    this.target = null;

    target.mHeader = null;
    target.mContentEditText = null;
    target.mOriginTrendImage = null;
    target.mOriginContent = null;
  }
}
