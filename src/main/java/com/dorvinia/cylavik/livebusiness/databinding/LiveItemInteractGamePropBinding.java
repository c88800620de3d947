/*
 * Binds the live_item_interact_game_prop layout to a typed holder for a ConstraintLayout root and
 * six children: a name text, an icon image, a tag image, a tag text, a price text and a price icon
 * text. inflate and inflateWithParent both reach bind, which looks the six children up one after
 * another in that order. It returns a binding only when all six resolve; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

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
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveItemInteractGamePropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Field names differ from the layout IDs they come from. bind maps gift_item_name to
   * giftItemName, iv_gift_icon to ivGiftIcon, and so on through tv_price_icon to tvPriceIcon.
   */
  @NonNull
  public final AppCompatTextView giftItemName;

  @NonNull
  public final AppCompatImageView ivGiftIcon;

  @NonNull
  public final AppCompatImageView ivGiftTag;

  @NonNull
  public final ShapeTvTextView tvGiftTag;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final IconFontTextView tvPriceIcon;

  private LiveItemInteractGamePropBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView giftItemName, @NonNull AppCompatImageView ivGiftIcon,
      @NonNull AppCompatImageView ivGiftTag, @NonNull ShapeTvTextView tvGiftTag,
      @NonNull AppCompatTextView tvPrice, @NonNull IconFontTextView tvPriceIcon) {
    this.root = root;
    this.giftItemName = giftItemName;
    this.ivGiftIcon = ivGiftIcon;
    this.ivGiftTag = ivGiftTag;
    this.tvGiftTag = tvGiftTag;
    this.tvPrice = tvPrice;
    this.tvPriceIcon = tvPriceIcon;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return this.root;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(63281);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(63281);
    return layout;
  }

  @NonNull
  public static LiveItemInteractGamePropBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(63278);
    LiveItemInteractGamePropBinding binding = inflateWithParent(inflater, (ViewGroup)null, false);
    MethodTracer.o(63278);
    return binding;
  }

  @NonNull
  public static LiveItemInteractGamePropBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(63279);
    // The parent supplies layout params only. Attaching happens below, once, and only when
    // attachToParent is true, so a null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.live_item_interact_game_prop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    LiveItemInteractGamePropBinding binding = bind(root);
    MethodTracer.o(63279);
    return binding;
  }

  @NonNull
  public static LiveItemInteractGamePropBinding bind(@NonNull View rootView) {
    MethodTracer.i(63280);
    // Each cast assumes the view found under that ID has the declared type. A view of another type
    // throws ClassCastException, not the missing-view error.
    int id = R.id.gift_item_name;
    AppCompatTextView giftItemName = (AppCompatTextView)rootView.findViewById(id);
    if (giftItemName != null) {
      id = R.id.iv_gift_icon;
      AppCompatImageView ivGiftIcon = (AppCompatImageView)rootView.findViewById(id);
      if (ivGiftIcon != null) {
        id = R.id.iv_gift_tag;
        AppCompatImageView ivGiftTag = (AppCompatImageView)rootView.findViewById(id);
        if (ivGiftTag != null) {
          id = R.id.tv_gift_tag;
          ShapeTvTextView tvGiftTag = (ShapeTvTextView)rootView.findViewById(id);
          if (tvGiftTag != null) {
            id = R.id.tv_price;
            AppCompatTextView tvPrice = (AppCompatTextView)rootView.findViewById(id);
            if (tvPrice != null) {
              // If every earlier child is found but tv_price_icon is missing, id still holds
              // tv_price_icon when control reaches the throw below, so the message names that ID.
              id = R.id.tv_price_icon;
              IconFontTextView tvPriceIcon = (IconFontTextView)rootView.findViewById(id);
              if (tvPriceIcon != null) {
                // The root cast requires a ConstraintLayout; any other root type throws
                // ClassCastException here.
                LiveItemInteractGamePropBinding binding = new LiveItemInteractGamePropBinding((ConstraintLayout)rootView, giftItemName, ivGiftIcon, ivGiftTag, tvGiftTag, tvPrice, tvPriceIcon);
                MethodTracer.o(63280);
                return binding;
              }
            }
          }
        }
      }
    }

    // All six null checks fall through to this point, where getResourceName turns the integer id
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(63280);
    throw exception;
  }
}
