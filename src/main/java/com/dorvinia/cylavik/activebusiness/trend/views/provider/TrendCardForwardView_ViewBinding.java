/*
 * Connects TrendCardForwardView to its layout. The constructor looks up the forward text, the
 * deleted-origin tint and the three ViewStubs by id and stores them in the view's fields, then
 * routes taps on the origin layout to onOriginClick. Each lookup throws if its id is missing from
 * source, naming the field or method in the message. unbind clears the fields and the origin
 * layout's click listener, and it can run only once.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.provider;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;

public class TrendCardForwardView_ViewBinding implements Unbinder {
  private TrendCardForwardView target;

  private View originLayoutView;

  @UiThread
  public TrendCardForwardView_ViewBinding(final TrendCardForwardView target, View source) {
    this.target = target;

    View view;
    target.mForwardContent = Utils.findRequiredViewAsType(source, R.id.trend_card_forward_content, "field 'mForwardContent'", EmojiTextView.class);
    target.mOriginDeletedTint = Utils.findRequiredViewAsType(source, R.id.tint_trend_origin_was_deleted, "field 'mOriginDeletedTint'", EmojiTextView.class);
    target.mImageTextStub = Utils.findRequiredViewAsType(source, R.id.trend_card_item_origin_image_text, "field 'mImageTextStub'", ViewStub.class);
    target.mProgramStub = Utils.findRequiredViewAsType(source, R.id.trend_card_item_origin_program, "field 'mProgramStub'", ViewStub.class);
    target.mPlaylistStub = Utils.findRequiredViewAsType(source, R.id.trend_card_item_origin_playlist, "field 'mPlaylistStub'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.trend_card_item_forward_origin_layout, "method 'onOriginClick'");
    originLayoutView = view;
    // The debouncing listener keeps rapid repeated taps from calling onOriginClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOriginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendCardForwardView target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields marks the binding as spent.
    this.target = null;

    target.mForwardContent = null;
    target.mOriginDeletedTint = null;
    target.mImageTextStub = null;
    target.mProgramStub = null;
    target.mPlaylistStub = null;

    originLayoutView.setOnClickListener(null);
    originLayoutView = null;
  }
}
