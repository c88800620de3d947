/*
 * Connects the follow item's avatar, two name views and follow button from the source view to its
 * fields. Clicks on the avatar and button go through debouncing listeners to onAvatarClick and
 * onFollowClick, wrapped in NBSActionInstrumentation enter and exit calls. unbind clears those
 * fields and listeners and may run only once.
 */
package com.dorvinia.cylavik.activebusiness.common.views.items;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;

public class ContactFriendFollowItem_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ContactFriendFollowItem target;

  /**
   * Kept so unbind can remove the click listener from the exact view it was set on.
   */
  private View viewIvAvatar;

  private View viewBtFollow;

  @UiThread
  public ContactFriendFollowItem_ViewBinding(final ContactFriendFollowItem target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the quoted text names the field and method
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onAvatarClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewIvAvatar = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled and the listener re-enabled, so a fast double tap reaches the item once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler call is placed between the instrumentation enter and exit calls.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onAvatarClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvLocalName = Utils.findRequiredViewAsType(source, R.id.tv_local_name, "field 'tvLocalName'", TextView.class);
    target.tvLizhiName = Utils.findRequiredViewAsType(source, R.id.tv_lizhi_name, "field 'tvLizhiName'", EmojiTextView.class);
    view = Utils.findRequiredView(source, R.id.bt_follow, "field 'btFollow' and method 'onFollowClick'");
    target.btFollow = Utils.castView(view, R.id.bt_follow, "field 'btFollow'", TextView.class);
    viewBtFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onFollowClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFriendFollowItem target = this.target;
    // A second call throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvLocalName = null;
    target.tvLizhiName = null;
    target.btFollow = null;

    // The anonymous listeners capture the item, so removing them lets the views stop referencing
    // it.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewBtFollow.setOnClickListener(null);
    viewBtFollow = null;
  }
}
