/*
 * Binds the item_gift_wall_v2 row, exposing as typed fields a round avatar, gift background and
 * icon images, gift name and count texts, and four guidelines. inflate creates the row and hands
 * its root to bind, which performs nine lookups in field order. An instance is built only if every
 * lookup succeeds; the first missing view ends the search with a NullPointerException carrying its
 * field name. The root is kept privately and returned by getRoot and getRootLayout.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 礼物墙界面单个item模板view v2
 */
public final class ItemGiftWallV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * A CircleImageView from the de.hdodenhof library. The lookup in bind assigns straight to this
   * type, so the layout must use that class for this view.
   */
  @NonNull
  public final CircleImageView civNamingAvatar;

  @NonNull
  public final ImageView ivGiftBg;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvGiftName;

  /**
   * Guidelines are layout-only helpers of ConstraintLayout, yet bind requires all four, so
   * deleting one from the layout makes bind throw for its field name.
   */
  @NonNull
  public final Guideline userGuideline;

  @NonNull
  public final Guideline userGuideline2;

  @NonNull
  public final Guideline userGuideline3;

  @NonNull
  public final Guideline userGuideline4;

  /**
   * Private, so every instance comes from bind with all ten references already checked non-null.
   */
  private ItemGiftWallV2Binding(@NonNull ConstraintLayout rootLayout,
      @NonNull CircleImageView civNamingAvatar, @NonNull ImageView ivGiftBg,
      @NonNull ImageView ivGiftIcon, @NonNull TextView tvGiftCount, @NonNull TextView tvGiftName,
      @NonNull Guideline userGuideline, @NonNull Guideline userGuideline2,
      @NonNull Guideline userGuideline3, @NonNull Guideline userGuideline4) {
    this.rootLayout = rootLayout;
    this.civNamingAvatar = civNamingAvatar;
    this.ivGiftBg = ivGiftBg;
    this.ivGiftIcon = ivGiftIcon;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftName = tvGiftName;
    this.userGuideline = userGuideline;
    this.userGuideline2 = userGuideline2;
    this.userGuideline3 = userGuideline3;
    this.userGuideline4 = userGuideline4;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(91212);
    ConstraintLayout root = getRootLayout();
    MethodTracer.o(91212);
    return root;
  }

  /**
   * Delegates with a null parent and false, so the root is returned unattached.
   */
  @NonNull
  public static ItemGiftWallV2Binding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(91209);
    ItemGiftWallV2Binding result = inflate(inflater, null, false);
    MethodTracer.o(91209);
    return result;
  }

  @NonNull
  public static ItemGiftWallV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(91210);
    // Passing the parent with attach false lets the inflater derive layout params from it, while
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_gift_wall_v2, parent, false);
    // With attachToParent true the parent must be non-null, as addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    ItemGiftWallV2Binding result = bind(root);
    MethodTracer.o(91210);
    return result;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ItemGiftWallV2Binding bind(@NonNull View rootView) {
    MethodTracer.i(91211);
    int id;
    String missingName;
    // Lookups run from civNamingAvatar down to userGuideline4. If only user_guideline3 is missing,
    // the first six succeed and the message is "Missing required view with ID: userGuideline3".
    missingId:
    {
      id = R.id.civNamingAvatar;
      CircleImageView civNamingAvatar = rootView.findViewById(id);
      if (civNamingAvatar == null) {
        missingName = "civNamingAvatar";
        break missingId;
      }

      id = R.id.ivGiftBg;
      ImageView ivGiftBg = rootView.findViewById(id);
      if (ivGiftBg == null) {
        missingName = "ivGiftBg";
        break missingId;
      }

      id = R.id.ivGiftIcon;
      ImageView ivGiftIcon = rootView.findViewById(id);
      if (ivGiftIcon == null) {
        missingName = "ivGiftIcon";
        break missingId;
      }

      id = R.id.tvGiftCount;
      TextView tvGiftCount = rootView.findViewById(id);
      if (tvGiftCount == null) {
        missingName = "tvGiftCount";
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = rootView.findViewById(id);
      if (tvGiftName == null) {
        missingName = "tvGiftName";
        break missingId;
      }

      id = R.id.user_guideline;
      Guideline userGuideline = rootView.findViewById(id);
      if (userGuideline == null) {
        missingName = "userGuideline";
        break missingId;
      }

      id = R.id.user_guideline2;
      Guideline userGuideline2 = rootView.findViewById(id);
      if (userGuideline2 == null) {
        missingName = "userGuideline2";
        break missingId;
      }

      id = R.id.user_guideline3;
      Guideline userGuideline3 = rootView.findViewById(id);
      if (userGuideline3 == null) {
        missingName = "userGuideline3";
        break missingId;
      }

      id = R.id.user_guideline4;
      Guideline userGuideline4 = rootView.findViewById(id);
      if (userGuideline4 == null) {
        missingName = "userGuideline4";
        break missingId;
      }

      // rootView must be a ConstraintLayout; a different root type fails this cast only after all
      // nine lookups pass.
      ItemGiftWallV2Binding result = new ItemGiftWallV2Binding((ConstraintLayout) rootView,
          civNamingAvatar, ivGiftBg, ivGiftIcon, tvGiftCount, tvGiftName, userGuideline,
          userGuideline2, userGuideline3, userGuideline4);
      MethodTracer.o(91211);
      return result;
    }
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingName));
    MethodTracer.o(91211);
    throw exception;
  }
}
