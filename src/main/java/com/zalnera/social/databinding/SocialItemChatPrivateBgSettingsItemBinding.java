/*
 * Binds the views of the social_item_chat_private_bg_settings_item layout into one holder: a
 * ConstraintLayout root with a rounded background image, a selection image and four text views.
 * inflate creates the layout and hands its root to bind. bind looks up each child by ID and builds
 * the holder only when every view is found; otherwise it throws a NullPointerException naming the
 * first missing ID. getRoot returns the root through getRootLayout.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalnera.social.R;

public final class SocialItemChatPrivateBgSettingsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView ivBgImg;

  @NonNull
  public final AppCompatImageView ivBgSelect;

  @NonNull
  public final AppCompatTextView ivTag;

  @NonNull
  public final AppCompatTextView lowOSVersionDesc;

  @NonNull
  public final AppCompatTextView tvBgExpireTime;

  /**
   * Filled from the view with ID tvBgName, so the field name and the layout ID differ.
   */
  @NonNull
  public final AppCompatTextView bgName;

  private SocialItemChatPrivateBgSettingsItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView ivBgImg, @NonNull AppCompatImageView ivBgSelect,
      @NonNull AppCompatTextView ivTag, @NonNull AppCompatTextView lowOSVersionDesc,
      @NonNull AppCompatTextView tvBgExpireTime, @NonNull AppCompatTextView bgName) {
    this.rootLayout = rootLayout;
    this.ivBgImg = ivBgImg;
    this.ivBgSelect = ivBgSelect;
    this.ivTag = ivTag;
    this.lowOSVersionDesc = lowOSVersionDesc;
    this.tvBgExpireTime = tvBgExpireTime;
    this.bgName = bgName;
  }

  /**
   * The view must be the layout's ConstraintLayout root, because it is cast to that type when the
   * holder is built. A root of another type throws ClassCastException only after all six lookups
   * succeed.
   */
  @NonNull
  public static SocialItemChatPrivateBgSettingsItemBinding bind(@NonNull View view) {
    MethodTracer.i(27541);
    // Views are looked up in order; the first missing one is reported by its resource name.
    int i = 0;
    String missingId;
    no_id: {
      RoundedImageView ivBgImg = ViewBindings.findChildViewById(view, R.id.ivBgImg);
      if (ivBgImg == null) {
        i = R.id.ivBgImg;
        break no_id;
      }
      AppCompatImageView ivBgSelect = ViewBindings.findChildViewById(view, R.id.ivBgSelect);
      if (ivBgSelect == null) {
        i = R.id.ivBgSelect;
        break no_id;
      }
      AppCompatTextView ivTag = ViewBindings.findChildViewById(view, R.id.ivTag);
      if (ivTag == null) {
        i = R.id.ivTag;
        break no_id;
      }
      AppCompatTextView lowOSVersionDesc = ViewBindings.findChildViewById(view, R.id.lowOSVersionDesc);
      if (lowOSVersionDesc == null) {
        i = R.id.lowOSVersionDesc;
        break no_id;
      }
      AppCompatTextView tvBgExpireTime = ViewBindings.findChildViewById(view, R.id.tvBgExpireTime);
      if (tvBgExpireTime == null) {
        i = R.id.tvBgExpireTime;
        break no_id;
      }
      AppCompatTextView bgName = ViewBindings.findChildViewById(view, R.id.tvBgName);
      if (bgName == null) {
        i = R.id.tvBgName;
        break no_id;
      }
      SocialItemChatPrivateBgSettingsItemBinding viewBinding = new SocialItemChatPrivateBgSettingsItemBinding((ConstraintLayout) view, ivBgImg, ivBgSelect, ivTag, lowOSVersionDesc, tvBgExpireTime, bgName);
      MethodTracer.o(27541);
      return viewBinding;
    }
    // getResourceName turns the stored int ID into its full package:id/entry resource name for the
    // message. It throws Resources.NotFoundException itself if the ID is not in the app's
    // resources.
    missingId = view.getResources().getResourceName(i);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27541);
    throw e;
  }

  @NonNull
  public static SocialItemChatPrivateBgSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27540);
    // Passing the parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view. The explicit addView then attaches the root only when the
    // caller asks, so a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.social_item_chat_private_bg_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatPrivateBgSettingsItemBinding binding = bind(root);
    MethodTracer.o(27540);
    return binding;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    MethodTracer.i(27542);
    ConstraintLayout root = getRootLayout();
    MethodTracer.o(27542);
    return root;
  }
}
