/*
 * Binds one item_gift_wall_high_value row: gift image, name, count and value text plus an arrow
 * icon, all reached as typed fields. inflate creates the row and hands its root to bind. bind
 * looks up the five children and creates an instance only when none is missing, otherwise throwing
 * a NullPointerException that names the first missing field. Callers reach the root through
 * getRoot, which returns the same object as getRootLayout.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * 礼物墙界面高价值礼物展示
 */
public final class ItemGiftWallHighValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Typed as IconFontTextView, as are tvGiftValue and tvGiftWallCount, so a layout change that
   * swaps any of them to another widget class must update these field types too, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final IconFontTextView iconArrowRight;

  @NonNull
  public final AppCompatImageView ivGiftWallImg;

  @NonNull
  public final IconFontTextView tvGiftValue;

  @NonNull
  public final IconFontTextView tvGiftWallCount;

  @NonNull
  public final AppCompatTextView tvGiftWallName;

  private ItemGiftWallHighValueBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull IconFontTextView iconArrowRight, @NonNull AppCompatImageView ivGiftWallImg,
      @NonNull IconFontTextView tvGiftValue, @NonNull IconFontTextView tvGiftWallCount,
      @NonNull AppCompatTextView tvGiftWallName) {
    this.rootLayout = rootLayout;
    this.iconArrowRight = iconArrowRight;
    this.ivGiftWallImg = ivGiftWallImg;
    this.tvGiftValue = tvGiftValue;
    this.tvGiftWallCount = tvGiftWallCount;
    this.tvGiftWallName = tvGiftWallName;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(86973);
    ConstraintLayout root = getRootLayout();
    MethodTracer.o(86973);
    return root;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and false, so the result is
   * detached.
   */
  @NonNull
  public static ItemGiftWallHighValueBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(86970);
    ItemGiftWallHighValueBinding result = inflate(inflater, null, false);
    MethodTracer.o(86970);
    return result;
  }

  @NonNull
  public static ItemGiftWallHighValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(86971);
    // Inflating against the parent without attaching gives the root layout params suited to that
    // parent; addView below then attaches it only on request.
    View root = inflater.inflate(R.layout.item_gift_wall_high_value, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
       parent.addView(root);
    }
    ItemGiftWallHighValueBinding result = bind(root);
    MethodTracer.o(86971);
    return result;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ItemGiftWallHighValueBinding bind(@NonNull View rootView) {
    MethodTracer.i(86972);
    int id;
    String missingName;
    // The checks run in the order iconArrowRight, ivGiftWallImg, tvGiftValue, tvGiftWallCount,
    // tvGiftWallName, so when several views are missing only the first is reported. A layout
    // lacking both tvGiftValue and tvGiftWallName yields "Missing required view with ID:
    // tvGiftValue".
    missingId: {
      id = R.id.iconArrowRight;
      IconFontTextView iconArrowRight = rootView.findViewById(id);
      if (iconArrowRight == null) {
        missingName = "iconArrowRight";
        break missingId;
      }

      id = R.id.iv_gift_wall_img;
      AppCompatImageView ivGiftWallImg = rootView.findViewById(id);
      if (ivGiftWallImg == null) {
        missingName = "ivGiftWallImg";
        break missingId;
      }

      id = R.id.tvGiftValue;
      IconFontTextView tvGiftValue = rootView.findViewById(id);
      if (tvGiftValue == null) {
        missingName = "tvGiftValue";
        break missingId;
      }

      id = R.id.tv_gift_wall_count;
      IconFontTextView tvGiftWallCount = rootView.findViewById(id);
      if (tvGiftWallCount == null) {
        missingName = "tvGiftWallCount";
        break missingId;
      }

      id = R.id.tv_gift_wall_name;
      AppCompatTextView tvGiftWallName = rootView.findViewById(id);
      if (tvGiftWallName == null) {
        missingName = "tvGiftWallName";
        break missingId;
      }

      // The root must itself be a ConstraintLayout, otherwise this cast throws ClassCastException
      // after all five lookups have succeeded.
      ItemGiftWallHighValueBinding result = new ItemGiftWallHighValueBinding((ConstraintLayout) rootView,
          iconArrowRight, ivGiftWallImg, tvGiftValue, tvGiftWallCount, tvGiftWallName);
      MethodTracer.o(86972);
      return result;
    }
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingName));
    MethodTracer.o(86972);
    throw exception;
  }
}
