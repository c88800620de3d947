/*
 * Binds one private-chat background settings item: a container, an avatar image, a background
 * RecyclerView, and a user name with prefix and suffix texts. inflate places the layout's views
 * directly under a required parent and binds that parent, so the parent becomes the root. bind
 * looks up all six children by id and only then constructs the binding. If any is absent it throws
 * a NullPointerException naming the first missing id. MethodTracer.i and MethodTracer.o bracket
 * inflate and bind on every exit.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;

public final class SocialViewChatPrivateChatBgSettingsItemBinding implements ViewBinding {
  /**
   * Typed as plain View because bind stores its argument without a cast, so any view with these
   * six children is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final RecyclerView rvBgList;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView userNamePrefix;

  @NonNull
  public final TextView userNameSuffix;

  /**
   * Private: bind is the only caller, so every field is non-null by the time an instance exists.
   */
  private SocialViewChatPrivateChatBgSettingsItemBinding(@NonNull View rootView,
      @NonNull ConstraintLayout container, @NonNull ShapeableImageView ivAvatar,
      @NonNull RecyclerView rvBgList, @NonNull TextView tvUserName,
      @NonNull TextView userNamePrefix, @NonNull TextView userNameSuffix) {
    this.rootView = rootView;
    this.container = container;
    this.ivAvatar = ivAvatar;
    this.rvBgList = rvBgList;
    this.tvUserName = tvUserName;
    this.userNamePrefix = userNamePrefix;
    this.userNameSuffix = userNameSuffix;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialViewChatPrivateChatBgSettingsItemBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    MethodTracer.i(27615);
    // Fails fast with the message parent before the inflater is touched when a caller passes null
    // despite the annotation.
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      MethodTracer.o(27615);
      throw exception;
    }
    // Attaches the inflated views as children of parent; the returned view is not kept, and parent
    // is what bind searches.
    inflater.inflate(R.layout.social_view_chat_private_chat_bg_settings_item, parent);
    SocialViewChatPrivateChatBgSettingsItemBinding viewBinding = bind(parent);
    MethodTracer.o(27615);
    return viewBinding;
  }

  @NonNull
  public static SocialViewChatPrivateChatBgSettingsItemBinding bind(@NonNull View rootView) {
    MethodTracer.i(27616);
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The container field is read from clContainer; userNamePrefix and userNameSuffix come from
      // tvUserNamePrefix and tvUserNameSuffix, and other fields keep their id names.
      id = R.id.clContainer;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rvBgList;
      RecyclerView rvBgList = ViewBindings.findChildViewById(rootView, id);
      if (rvBgList == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserNamePrefix;
      TextView userNamePrefix = ViewBindings.findChildViewById(rootView, id);
      if (userNamePrefix == null) {
        break missingId;
      }

      id = R.id.tvUserNameSuffix;
      TextView userNameSuffix = ViewBindings.findChildViewById(rootView, id);
      if (userNameSuffix == null) {
        break missingId;
      }

      SocialViewChatPrivateChatBgSettingsItemBinding viewBinding = new SocialViewChatPrivateChatBgSettingsItemBinding(rootView, container, ivAvatar, rvBgList,
          tvUserName, userNamePrefix, userNameSuffix);
      MethodTracer.o(27616);
      return viewBinding;
    }
    // Example: if only tvUserNameSuffix is missing, id still holds R.id.tvUserNameSuffix after
    // five successful lookups, and getResourceName turns it into the full name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27616);
    throw exception;
  }
}
