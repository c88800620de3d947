/*
 * Binds a TrendForwardItem to its required child views in `source`. It looks each view up by id,
 * casts it, and stores it in the target's fields. The avatar view also gets a debounced click
 * listener that forwards the tapped view to `onUserImageClick`, wrapped in NBS instrumentation
 * enter/exit calls. `unbind` nulls the fields, detaches the listener, and may run only once.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;

public class TrendForwardItem_ViewBinding implements Unbinder {
  private TrendForwardItem target;

  /**
   * The avatar view is kept here so `unbind` can remove its listener after
   * `target.mUserIconImageView` has been cleared.
   */
  private View viewUserHead;

  @UiThread
  public TrendForwardItem_ViewBinding(final TrendForwardItem target, View source) {
    this.target = target;

    View view;
    // This lookup throws if the id is missing. The string names both the field and the method so a
    // layout error points to the binding at fault.
    view = Utils.findRequiredView(source, R.id.trend_forward_user_head, "field 'mUserIconImageView' and method 'onUserImageClick'");
    target.mUserIconImageView = Utils.castView(view, R.id.trend_forward_user_head, "field 'mUserIconImageView'", UserIconHollowImageView.class);
    viewUserHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // `castParam` converts the tapped View to the UserIconHollowImageView parameter type that
        // `onUserImageClick` declares.
        target.onUserImageClick(Utils.castParam(v, "doClick", 0, "onUserImageClick", 0, UserIconHollowImageView.class));
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.trend_forward_user_name, "field 'mUserName'", EmojiTextView.class);
    target.mForwardContent = Utils.findRequiredViewAsType(source, R.id.trend_forward_content, "field 'mForwardContent'", EmojiTextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.trend_forwrad_create_time, "field 'mCreateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendForwardItem target = this.target;
    // Calling `unbind` again after the first call throws, because `target` is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIconImageView = null;
    target.mUserName = null;
    target.mForwardContent = null;
    target.mCreateTime = null;

    // Detaching the listener drops the anonymous class, which holds a reference to `target`.
    viewUserHead.setOnClickListener(null);
    viewUserHead = null;
  }
}
