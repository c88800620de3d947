/*
 * Binds a coupon list item layout whose root is a CardView to typed references for its twelve
 * inner views. Both inflate overloads inflate without attaching, optionally add the view to the
 * parent, and then call bind. bind checks each id in a fixed order inside a labelled block. The
 * first null lookup breaks out to a NullPointerException naming that view. A returned binding has
 * every field non-null.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class UserProfileViewCouponItemListViewBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the passed view to CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Also a CardView, found by id; findViewById also matches the view it is called on, so this is
   * the root when the root carries the cardCouponView id.
   */
  @NonNull
  public final CardView couponCardView;

  /**
   * Typed as IconFontTextView, so the view declared under this id must be of that class for the
   * lookup in bind to assign.
   */
  @NonNull
  public final IconFontTextView couponSelectIcon;

  @NonNull
  public final ImageView couponIcon;

  @NonNull
  public final LinearLayout coinLayout;

  @NonNull
  public final RelativeLayout couponCoinLayout;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView coinDescText;

  @NonNull
  public final TextView couponDescText;

  @NonNull
  public final TextView couponNameText;

  @NonNull
  public final TextView couponValidDateText;

  @NonNull
  public final TextView notEffectText;

  @NonNull
  public final TextView typeNameText;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private UserProfileViewCouponItemListViewBinding(@NonNull CardView rootView,
      @NonNull CardView couponCardView, @NonNull IconFontTextView couponSelectIcon,
      @NonNull ImageView couponIcon, @NonNull LinearLayout coinLayout,
      @NonNull RelativeLayout couponCoinLayout, @NonNull TextView coinText,
      @NonNull TextView coinDescText, @NonNull TextView couponDescText,
      @NonNull TextView couponNameText, @NonNull TextView couponValidDateText,
      @NonNull TextView notEffectText, @NonNull TextView typeNameText) {
    this.rootView = rootView;
    this.couponCardView = couponCardView;
    this.couponSelectIcon = couponSelectIcon;
    this.couponIcon = couponIcon;
    this.coinLayout = coinLayout;
    this.couponCoinLayout = couponCoinLayout;
    this.coinText = coinText;
    this.coinDescText = coinDescText;
    this.couponDescText = couponDescText;
    this.couponNameText = couponNameText;
    this.couponValidDateText = couponValidDateText;
    this.notEffectText = notEffectText;
    this.typeNameText = typeNameText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileViewCouponItemListViewBinding inflate(
      @NonNull LayoutInflater inflater) {
      MethodTracer.i(85444);
      // Delegates with a null parent and no attaching.
      UserProfileViewCouponItemListViewBinding inflate = inflate(inflater, null, false);
      MethodTracer.o(85444);
      return inflate;
  }

  @NonNull
  public static UserProfileViewCouponItemListViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      MethodTracer.i(85445);
      // Not attached by the inflater; the parent, when given, only provides layout params.
      View root = inflater.inflate(R.layout.user_profile_view_coupon_item_list_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
      UserProfileViewCouponItemListViewBinding bind = bind(root);
      MethodTracer.o(85445);
      return bind;
  }

  @NonNull
  public static UserProfileViewCouponItemListViewBinding bind(@NonNull View rootView) {
      MethodTracer.i(85446);
    // name of the first view that is missing, used in the exception message
    String missingId;
    // Breaking out of the labelled block skips the constructor and falls through to the throw with
    // the current missingId.
    missingId: {
      missingId = "cardCouponView";
      CardView couponCardView = rootView.findViewById(R.id.cardCouponView);
      if (couponCardView == null) {
        break missingId;
      }

      missingId = "iconCouponSelect";
      IconFontTextView couponSelectIcon = rootView.findViewById(R.id.iconCouponSelect);
      if (couponSelectIcon == null) {
        break missingId;
      }

      // Labels are camel-case forms of snake-case ids, so iv_coupon_icon is reported as
      // ivCouponIcon.
      missingId = "ivCouponIcon";
      ImageView couponIcon = rootView.findViewById(R.id.iv_coupon_icon);
      if (couponIcon == null) {
        break missingId;
      }

      missingId = "llCoinLayout";
      LinearLayout coinLayout = rootView.findViewById(R.id.ll_coin_layout);
      if (coinLayout == null) {
        break missingId;
      }

      missingId = "rlCouponCoinLayout";
      RelativeLayout couponCoinLayout = rootView.findViewById(R.id.rl_coupon_coin_layout);
      if (couponCoinLayout == null) {
        break missingId;
      }

      // Example: if tv_coin is missing, every earlier lookup has passed, missingId is tvCoin, and
      // the message reads Missing required view with ID: tvCoin.
      missingId = "tvCoin";
      TextView coinText = rootView.findViewById(R.id.tv_coin);
      if (coinText == null) {
        break missingId;
      }

      missingId = "tvCoinDesc";
      TextView coinDescText = rootView.findViewById(R.id.tv_coin_desc);
      if (coinDescText == null) {
        break missingId;
      }

      missingId = "tvCouponDesc";
      TextView couponDescText = rootView.findViewById(R.id.tv_coupon_desc);
      if (couponDescText == null) {
        break missingId;
      }

      missingId = "tvCouponName";
      TextView couponNameText = rootView.findViewById(R.id.tv_coupon_name);
      if (couponNameText == null) {
        break missingId;
      }

      missingId = "tvCouponValidDate";
      TextView couponValidDateText = rootView.findViewById(R.id.tv_coupon_valid_date);
      if (couponValidDateText == null) {
        break missingId;
      }

      missingId = "tvNotEffect";
      TextView notEffectText = rootView.findViewById(R.id.tv_not_effect);
      if (notEffectText == null) {
        break missingId;
      }

      missingId = "tvTypeName";
      TextView typeNameText = rootView.findViewById(R.id.tv_type_name);
      if (typeNameText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast needs a CardView root.
      UserProfileViewCouponItemListViewBinding bind = new UserProfileViewCouponItemListViewBinding((CardView) rootView,
          couponCardView, couponSelectIcon, couponIcon, coinLayout, couponCoinLayout, coinText,
          coinDescText, couponDescText, couponNameText, couponValidDateText, notEffectText,
          typeNameText);
      MethodTracer.o(85446);
      return bind;
    }
    // Only the first absent view in the lookup order is named, even if later ones are missing too.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(85446);
    throw exception;
  }
}
