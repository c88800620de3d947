/*
 * Binds the social_item_view_chat_bg_setting layout into a holder: a ConstraintLayout root with a
 * shapeable background image, a selection image, an unset icon and four text views. inflate
 * creates the layout and passes its root to bind. bind looks up each child in a fixed order and
 * builds the holder only when all seven are found, otherwise throwing a NullPointerException with
 * the first missing ID's resource name. getRoot returns the root via getRootLayout.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;

public final class SocialItemViewChatBgSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView ivBgImg;

  @NonNull
  public final AppCompatImageView ivBgSelect;

  @NonNull
  public final AppCompatTextView ivTag;

  @NonNull
  public final AppCompatImageView ivUnsetIcon;

  @NonNull
  public final AppCompatTextView lowOSVersionDesc;

  @NonNull
  public final AppCompatTextView tvBgExpireTime;

  /**
   * Filled from the view with ID tvBgName, so a search for that ID leads to bind rather than to
   * this field.
   */
  @NonNull
  public final AppCompatTextView bgName;

  private SocialItemViewChatBgSettingBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ShapeableImageView ivBgImg, @NonNull AppCompatImageView ivBgSelect,
      @NonNull AppCompatTextView ivTag, @NonNull AppCompatImageView ivUnsetIcon,
      @NonNull AppCompatTextView lowOSVersionDesc, @NonNull AppCompatTextView tvBgExpireTime,
      @NonNull AppCompatTextView bgName) {
    this.rootLayout = rootLayout;
    this.ivBgImg = ivBgImg;
    this.ivBgSelect = ivBgSelect;
    this.ivTag = ivTag;
    this.ivUnsetIcon = ivUnsetIcon;
    this.lowOSVersionDesc = lowOSVersionDesc;
    this.tvBgExpireTime = tvBgExpireTime;
    this.bgName = bgName;
  }

  /**
   * The view must be the ConstraintLayout root, since it is cast to that type when the holder is
   * built, after all seven lookups succeed.
   */
  @NonNull
  public static SocialItemViewChatBgSettingBinding bind(@NonNull View view) {
    MethodTracer.i(27555);
    // Views are looked up in order; the first missing one is reported by its resource name.
    int i = 0;
    String missingId;
    no_id: {
      ShapeableImageView ivBgImg = ViewBindings.findChildViewById(view, R.id.ivBgImg);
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
      // This lookup sits between the ivTag and the low OS version text, so when several views are
      // missing it decides which one is reported.
      AppCompatImageView ivUnsetIcon = ViewBindings.findChildViewById(view, R.id.ivUnsetIcon);
      if (ivUnsetIcon == null) {
        i = R.id.ivUnsetIcon;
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
      // Example: if only this view is missing, the first six lookups succeed and the message names
      // the tvBgName ID, not bgName.
      AppCompatTextView bgName = ViewBindings.findChildViewById(view, R.id.tvBgName);
      if (bgName == null) {
        i = R.id.tvBgName;
        break no_id;
      }
      SocialItemViewChatBgSettingBinding viewBinding = new SocialItemViewChatBgSettingBinding((ConstraintLayout) view, ivBgImg, ivBgSelect, ivTag, ivUnsetIcon, lowOSVersionDesc, tvBgExpireTime, bgName);
      MethodTracer.o(27555);
      return viewBinding;
    }
    // getResourceName gives the full name of the stored ID for the message. It throws
    // Resources.NotFoundException instead if the ID is unknown to the resources.
    missingId = view.getResources().getResourceName(i);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27555);
    throw e;
  }

  @NonNull
  public static SocialItemViewChatBgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27554);
    // The parent is passed with attachToParent false so the inflater can derive layout params from
    // it without attaching. addView then attaches the root only when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.social_item_view_chat_bg_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemViewChatBgSettingBinding binding = bind(root);
    MethodTracer.o(27554);
    return binding;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    // Returns the same object as getRootLayout, typed as View for the ViewBinding interface.
    MethodTracer.i(27556);
    ConstraintLayout root = getRootLayout();
    MethodTracer.o(27556);
    return root;
  }
}
