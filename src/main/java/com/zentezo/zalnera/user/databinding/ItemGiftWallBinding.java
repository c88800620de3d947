/*
 * Holds typed references to the gift image, count text and name text of one item_gift_wall row, so
 * callers skip repeated view lookups. Both inflate overloads end in bind, which finds every child
 * under the root and builds an instance only when all three are found. Otherwise it throws a
 * NullPointerException naming the missing field. The root is stored privately and reached through
 * getRoot or getRootLayout.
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
 * 礼物墙界面单个item模板view
 */
public final class ItemGiftWallBinding implements ViewBinding {
  /**
   * Set from the view handed to bind after it is cast to ConstraintLayout, so it is the exact root
   * that was inflated or supplied.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivGiftWallImg;

  @NonNull
  public final IconFontTextView tvGiftWallCount;

  @NonNull
  public final AppCompatTextView tvGiftWallName;

  private ItemGiftWallBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView ivGiftWallImg, @NonNull IconFontTextView tvGiftWallCount,
      @NonNull AppCompatTextView tvGiftWallName) {
    this.rootLayout = rootLayout;
    this.ivGiftWallImg = ivGiftWallImg;
    this.tvGiftWallCount = tvGiftWallCount;
    this.tvGiftWallName = tvGiftWallName;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(88852);
    ConstraintLayout root = getRootLayout();
    MethodTracer.o(88852);
    return root;
  }

  /**
   * Passes no parent and no attach flag, so the root comes back detached and without layout params
   * from any container.
   */
  @NonNull
  public static ItemGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(88849);
    ItemGiftWallBinding result = inflate(inflater, null, false);
    MethodTracer.o(88849);
    return result;
  }

  @NonNull
  public static ItemGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(88850);
    // The parent goes to the inflater with attach set to false, letting it build layout params for
    // that parent while attaching stays under the check below.
    View root = inflater.inflate(R.layout.item_gift_wall, parent, false);
    // A true flag with a null parent fails here, so callers that attach must pass a real parent.
    if (attachToParent) {
       parent.addView(root);
    }
    ItemGiftWallBinding result = bind(root);
    MethodTracer.o(88850);
    return result;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ItemGiftWallBinding bind(@NonNull View rootView) {
    MethodTracer.i(88851);
    int id;
    String missingName;
    // Lookups run in declaration order and the first null breaks out of this block. For example,
    // if tv_gift_wall_count is absent, the name lookup is skipped and the message becomes "Missing
    // required view with ID: tvGiftWallCount", which is the field name, not the resource name.
    missingId: {
      id = R.id.iv_gift_wall_img;
      AppCompatImageView ivGiftWallImg = rootView.findViewById(id);
      if (ivGiftWallImg == null) {
        missingName = "ivGiftWallImg";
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

      ItemGiftWallBinding result = new ItemGiftWallBinding((ConstraintLayout) rootView,
          ivGiftWallImg, tvGiftWallCount, tvGiftWallName);
      MethodTracer.o(88851);
      return result;
    }
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingName));
    MethodTracer.o(88851);
    throw exception;
  }
}
