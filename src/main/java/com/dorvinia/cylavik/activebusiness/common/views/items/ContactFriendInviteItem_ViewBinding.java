/*
 * Connects the invite item's avatar, local name and invite button from the source view to its
 * fields. Clicks on the avatar and button go through debouncing listeners to onAvatarClick and
 * onInviteClick, wrapped in NBSActionInstrumentation enter and exit calls. unbind clears the
 * fields and listeners once, and a second call throws.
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

public class ContactFriendInviteItem_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which relies on it to reject a second call.
   */
  private ContactFriendInviteItem target;

  private View viewIvAvatar;

  private View viewBtInvite;

  @UiThread
  public ContactFriendInviteItem_ViewBinding(final ContactFriendInviteItem target, View source) {
    this.target = target;

    View view;
    // A missing iv_avatar or bt_invite id throws here, with the quoted field and method names in
    // the message.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onAvatarClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewIvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onAvatarClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The local name view has no click handler, so only its typed lookup is needed.
    target.tvLocalName = Utils.findRequiredViewAsType(source, R.id.tv_local_name, "field 'tvLocalName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_invite, "field 'btInvite' and method 'onInviteClick'");
    target.btInvite = Utils.castView(view, R.id.bt_invite, "field 'btInvite'", TextView.class);
    viewBtInvite = view;
    // Same debouncing wrapper as the avatar; the listener captures target, which is why unbind
    // must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onInviteClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFriendInviteItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvLocalName = null;
    target.btInvite = null;

    // Listeners are removed before the view references are dropped, so the views stop referencing
    // the item captured in them.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewBtInvite.setOnClickListener(null);
    viewBtInvite = null;
  }
}
