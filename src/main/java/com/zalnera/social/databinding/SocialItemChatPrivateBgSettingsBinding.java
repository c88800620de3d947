/*
 * Wraps the private-chat background settings item layout, whose root is a
 * SocialChatPrivateBgSettingsItemView. The binding keeps just that root and does no child lookup.
 * inflate builds the view from the layout resource and passes its root to bind. bind can be called
 * on its own for an existing view.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.zalnera.social.biz.chat.views.widget.SocialChatPrivateBgSettingsItemView;

/**
 * 私信背景设置view
 */
@SuppressWarnings("ALL")
public final class SocialItemChatPrivateBgSettingsBinding implements ViewBinding {
  /**
   * The stored root, returned by getRoot with its concrete SocialChatPrivateBgSettingsItemView
   * type.
   */
  @NonNull
  private final SocialChatPrivateBgSettingsItemView rootView;

  private SocialItemChatPrivateBgSettingsBinding(
      @NonNull SocialChatPrivateBgSettingsItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SocialChatPrivateBgSettingsItemView getRoot() {
    MethodTracer.i(27538);
    SocialChatPrivateBgSettingsItemView socialChatPrivateBgSettingsItemView = rootView;
    MethodTracer.o(27538);
    return socialChatPrivateBgSettingsItemView;
  }

  @NonNull
  public static SocialItemChatPrivateBgSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(27535);
    SocialItemChatPrivateBgSettingsBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(27535);
    return inflate;
  }

  @NonNull
  public static SocialItemChatPrivateBgSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27536);
    // attachToParent is not forwarded to the inflater, so the parent only supplies layout params.
    // A true flag makes the next line call addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.social_item_chat_private_bg_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatPrivateBgSettingsBinding bind = bind(root);
    MethodTracer.o(27536);
    return bind;
  }

  @NonNull
  public static SocialItemChatPrivateBgSettingsBinding bind(@NonNull View rootView) {
    MethodTracer.i(27537);
    // Null rootView leads to a NullPointerException with message "rootView". It is thrown after
    // the tracer exit call that pairs with the entry number.
    if (rootView == null) {
      NullPointerException nPE = new NullPointerException("rootView");
      MethodTracer.o(27537);
      throw nPE;
    }

    // Any root not of type SocialChatPrivateBgSettingsItemView makes this cast throw
    // ClassCastException.
    SocialItemChatPrivateBgSettingsBinding bind = new SocialItemChatPrivateBgSettingsBinding((SocialChatPrivateBgSettingsItemView) rootView);
    MethodTracer.o(27537);
    return bind;
  }
}
