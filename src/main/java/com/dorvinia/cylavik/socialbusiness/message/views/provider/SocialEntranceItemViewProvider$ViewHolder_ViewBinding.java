/*
 * Wires a SocialEntranceItemViewProvider.ViewHolder to its inflated row. The constructor looks up
 * each required child by id, casts it and stores it in the holder's fields. It also attaches a
 * debounced click listener on the item container that forwards to onViewClicked between
 * instrumentation enter and exit calls. unbind reverses this by clearing the holder's fields and
 * the listener. It may run only once per binding, because a second call finds target null and
 * throws.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.provider;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.socialbusiness.R;

public class SocialEntranceItemViewProvider$ViewHolder_ViewBinding implements Unbinder {
  private SocialEntranceItemViewProvider.ViewHolder target;

  private View clickView;

  @UiThread
  public SocialEntranceItemViewProvider$ViewHolder_ViewBinding(final SocialEntranceItemViewProvider.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.socialEntranceImageView = Utils.findRequiredViewAsType(source, R.id.social_entrance_image_view, "field 'socialEntranceImageView'", ImageView.class);
    target.socialEntrancTitleView = Utils.findRequiredViewAsType(source, R.id.social_entrance_title_view, "field 'socialEntrancTitleView'", TextView.class);
    // The container is fetched once as a plain View, so the same reference can be cast into the
    // holder field and also kept as clickView for the listener.
    view = Utils.findRequiredView(source, R.id.social_entrance_item_view, "field 'socialEntranceItemView' and method 'onViewClicked'");
    target.socialEntranceItemView = Utils.castView(view, R.id.social_entrance_item_view, "field 'socialEntranceItemView'", RelativeLayout.class);
    clickView = view;
    // ButterKnife's debouncing listener drops taps that follow too closely, so a rapid double tap
    // reaches onViewClicked once.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Enter and exit bracket the holder callback so the instrumentation sees the whole click
        // handling.
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mSocialEntranceTag = Utils.findRequiredViewAsType(source, R.id.social_entrance_tag_view, "field 'mSocialEntranceTag'", IconFontTextView.class);
    target.mSocialEntranceHint = Utils.findRequiredViewAsType(source, R.id.social_entrance_hint_view, "field 'mSocialEntranceHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialEntranceItemViewProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields are cleared, so any later call fails the check above
    // instead of clearing again.
    this.target = null;

    target.socialEntranceImageView = null;
    target.socialEntrancTitleView = null;
    target.socialEntranceItemView = null;
    target.mSocialEntranceTag = null;
    target.mSocialEntranceHint = null;

    // Removing the listener drops the anonymous class's captured target, so the view no longer
    // keeps the holder reachable.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
