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

/**
 * Holds the views of one chat background setting item, including the unset icon, under a
 * ConstraintLayout root.
 */
public final class SocialItemViewChatBgSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView bgImage;

  @NonNull
  public final AppCompatImageView bgSelect;

  @NonNull
  public final AppCompatTextView tag;

  @NonNull
  public final AppCompatImageView unsetIcon;

  @NonNull
  public final AppCompatTextView lowOsVersionDesc;

  @NonNull
  public final AppCompatTextView bgExpireTime;

  @NonNull
  public final AppCompatTextView bgName;

  private SocialItemViewChatBgSettingBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ShapeableImageView bgImage, @NonNull AppCompatImageView bgSelect,
      @NonNull AppCompatTextView tag, @NonNull AppCompatImageView unsetIcon,
      @NonNull AppCompatTextView lowOsVersionDesc, @NonNull AppCompatTextView bgExpireTime,
      @NonNull AppCompatTextView bgName) {
    this.rootLayout = rootLayout;
    this.bgImage = bgImage;
    this.bgSelect = bgSelect;
    this.tag = tag;
    this.unsetIcon = unsetIcon;
    this.lowOsVersionDesc = lowOsVersionDesc;
    this.bgExpireTime = bgExpireTime;
    this.bgName = bgName;
  }

  @NonNull
  public static SocialItemViewChatBgSettingBinding bind(@NonNull View view) {
    // Every exit, return or throw, pairs with MethodTracer.o using the same number as this call.
    MethodTracer.i(27555);
    // Views are looked up in order; the first missing one is reported by its resource name.
    int i = 0;
    String missingId;
    // A break from this block means a view was missing; success always returns inside it.
    no_id: {
      ShapeableImageView bgImage = ViewBindings.findChildViewById(view, R.id.ivBgImg);
      if (bgImage == null) {
        i = R.id.ivBgImg;
        break no_id;
      }
      AppCompatImageView bgSelect = ViewBindings.findChildViewById(view, R.id.ivBgSelect);
      if (bgSelect == null) {
        i = R.id.ivBgSelect;
        break no_id;
      }
      AppCompatTextView tag = ViewBindings.findChildViewById(view, R.id.ivTag);
      if (tag == null) {
        i = R.id.ivTag;
        break no_id;
      }
      // This lookup sits between the tag and the low OS version text, so when several views are
      // missing it decides which one is reported.
      AppCompatImageView unsetIcon = ViewBindings.findChildViewById(view, R.id.ivUnsetIcon);
      if (unsetIcon == null) {
        i = R.id.ivUnsetIcon;
        break no_id;
      }
      AppCompatTextView lowOsVersionDesc = ViewBindings.findChildViewById(view, R.id.lowOSVersionDesc);
      if (lowOsVersionDesc == null) {
        i = R.id.lowOSVersionDesc;
        break no_id;
      }
      AppCompatTextView bgExpireTime = ViewBindings.findChildViewById(view, R.id.tvBgExpireTime);
      if (bgExpireTime == null) {
        i = R.id.tvBgExpireTime;
        break no_id;
      }
      AppCompatTextView bgName = ViewBindings.findChildViewById(view, R.id.tvBgName);
      if (bgName == null) {
        i = R.id.tvBgName;
        break no_id;
      }
      // The cast requires the passed view itself to be a ConstraintLayout; otherwise
      // ClassCastException is thrown.
      SocialItemViewChatBgSettingBinding viewBinding = new SocialItemViewChatBgSettingBinding((ConstraintLayout) view, bgImage, bgSelect, tag, unsetIcon, lowOsVersionDesc, bgExpireTime, bgName);
      MethodTracer.o(27555);
      return viewBinding;
    }
    missingId = view.getResources().getResourceName(i);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27555);
    throw e;
  }

  @NonNull
  public static SocialItemViewChatBgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27554);
    // Inflating with attachToParent false still lets the parent supply layout params; attaching is
    // then done by hand.
    View root = inflater.inflate(R.layout.social_item_view_chat_bg_setting, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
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
    MethodTracer.i(27556);
    ConstraintLayout root = getRootLayout();
    MethodTracer.o(27556);
    return root;
  }
}
