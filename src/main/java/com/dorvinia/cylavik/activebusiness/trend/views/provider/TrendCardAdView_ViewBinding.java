/*
 * Connects TrendCardAdView to its layout. The constructor looks up the content text, image and
 * badge views by id and stores them in the view's fields, and makes taps on the image call the
 * view's onClick with the tapped view cast to ImageView. unbind clears those fields and the
 * image's click listener.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.provider;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;

public class TrendCardAdView_ViewBinding implements Unbinder {
  private TrendCardAdView target;

  private View imageClickView;

  @UiThread
  public TrendCardAdView_ViewBinding(final TrendCardAdView target, View source) {
    this.target = target;

    View view;
    target.mContent = Utils.findRequiredViewAsType(source, R.id.trend_card_ad_content, "field 'mContent'", EmojiTextView.class);
    view = Utils.findRequiredView(source, R.id.trend_card_ad_image, "field 'mImageView' and method 'onClick'");
    target.mImageView = Utils.castView(view, R.id.trend_card_ad_image, "field 'mImageView'", ImageView.class);
    imageClickView = view;
    // The debouncing listener drops repeat taps that arrive before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, ImageView.class));
      }
    });
    target.mTag = Utils.findRequiredViewAsType(source, R.id.trend_card_ad_tag, "field 'mTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendCardAdView target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mImageView = null;
    target.mTag = null;

    imageClickView.setOnClickListener(null);
    imageClickView = null;
  }
}
