/*
 * Binds the gift item layout to typed references for eighteen required child views, plus a nested
 * binding for an included coupon layout. inflate adds the layout's views into a caller-supplied
 * parent and then binds that parent, so the parent becomes this binding's root. bind looks up
 * every child by ID in a fixed order. The first one it cannot find ends the search with a
 * NullPointerException naming that ID. The static methods pair MethodTracer.i and MethodTracer.o
 * with one number each, but getRoot has no tracer calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveGiftItemV2Binding implements ViewBinding {
  /**
   * Typed as a plain View because bind accepts any view as the root. After inflate, it is the
   * parent the caller passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout cornerTag;

  @NonNull
  public final AppCompatImageView itemImage;

  @NonNull
  public final AppCompatTextView itemName;

  @NonNull
  public final IconFontTextView charmIcon;

  /**
   * A nested binding rather than a view. Its own children are resolved by
   * LiveViewGiftItemCouponBinding.bind, which runs inside this class's bind.
   */
  @NonNull
  public final LiveViewGiftItemCouponBinding couponLayout;

  @NonNull
  public final ImageView bottomBg;

  @NonNull
  public final ImageView lockIcon;

  /**
   * Distinct from giftTag below: this is the image found under iv_gift_tag, and giftTag is the
   * text found under tv_gift_tag.
   */
  @NonNull
  public final AppCompatImageView giftTagIcon;

  @NonNull
  public final AppCompatImageView selectBg;

  @NonNull
  public final IconFontTextView parcelIcon;

  @NonNull
  public final TextView parcelExpireTime;

  @NonNull
  public final TextView charmValue;

  /**
   * Looked up from the root of this binding, separately from the couponLayout nested binding.
   */
  @NonNull
  public final AppCompatTextView couponOriginalPrice;

  @NonNull
  public final AppCompatTextView effectPreview;

  @NonNull
  public final TextView giftTag;

  @NonNull
  public final TextView parcelHasDays;

  @NonNull
  public final TextView parcelPrice;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final RoundTextView removalTime;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded; this is
   * why each field can be marked non-null.
   */
  private ViewLiveGiftItemV2Binding(@NonNull View rootView, @NonNull RelativeLayout cornerTag,
      @NonNull AppCompatImageView itemImage, @NonNull AppCompatTextView itemName,
      @NonNull IconFontTextView charmIcon, @NonNull LiveViewGiftItemCouponBinding couponLayout,
      @NonNull ImageView bottomBg, @NonNull ImageView lockIcon,
      @NonNull AppCompatImageView giftTagIcon, @NonNull AppCompatImageView selectBg,
      @NonNull IconFontTextView parcelIcon, @NonNull TextView parcelExpireTime,
      @NonNull TextView charmValue, @NonNull AppCompatTextView couponOriginalPrice,
      @NonNull AppCompatTextView effectPreview, @NonNull TextView giftTag,
      @NonNull TextView parcelHasDays, @NonNull TextView parcelPrice,
      @NonNull AppCompatTextView price, @NonNull RoundTextView removalTime) {
    this.rootView = rootView;
    this.cornerTag = cornerTag;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.charmIcon = charmIcon;
    this.couponLayout = couponLayout;
    this.bottomBg = bottomBg;
    this.lockIcon = lockIcon;
    this.giftTagIcon = giftTagIcon;
    this.selectBg = selectBg;
    this.parcelIcon = parcelIcon;
    this.parcelExpireTime = parcelExpireTime;
    this.charmValue = charmValue;
    this.couponOriginalPrice = couponOriginalPrice;
    this.effectPreview = effectPreview;
    this.giftTag = giftTag;
    this.parcelHasDays = parcelHasDays;
    this.parcelPrice = parcelPrice;
    this.price = price;
    this.removalTime = removalTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveGiftItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(22562);
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      MethodTracer.o(22562);
      throw exception;
    }
    // The two-argument inflate attaches the new views to parent, and bind then searches parent's
    // subtree. Lookups therefore run across everything under parent, not only the views just
    // added.
    inflater.inflate(R.layout.view_live_gift_item_v2, parent);
    ViewLiveGiftItemV2Binding binding = bind(parent);
    MethodTracer.o(22562);
    return binding;
  }

  @NonNull
  public static ViewLiveGiftItemV2Binding bind(@NonNull View rootView) {
    MethodTracer.i(22563);
    int id;
    // A failed lookup breaks out of this block while id still holds the ID just searched, so the
    // code after the block can name it.
    missingId: {
      id = R.id.gift_corner_tag;
      RelativeLayout cornerTag = ViewBindings.findChildViewById(rootView, id);
      if (cornerTag == null) {
        break missingId;
      }

      id = R.id.gift_item_img;
      AppCompatImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.gift_item_name;
      AppCompatTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.iftvCharmIcon;
      IconFontTextView charmIcon = ViewBindings.findChildViewById(rootView, id);
      if (charmIcon == null) {
        break missingId;
      }

      // Only the include's root view is found here; the views inside it are resolved in the next
      // step.
      id = R.id.include_coupon_layout;
      View couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind propagates out of
      // this method before later IDs such as tv_price are checked.
      LiveViewGiftItemCouponBinding binding_couponLayout = LiveViewGiftItemCouponBinding.bind(couponLayout);

      id = R.id.ivGiftItemBottomBg;
      ImageView bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.ivGiftLock;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.iv_gift_tag;
      AppCompatImageView giftTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftTagIcon == null) {
        break missingId;
      }

      id = R.id.iv_select_bg;
      AppCompatImageView selectBg = ViewBindings.findChildViewById(rootView, id);
      if (selectBg == null) {
        break missingId;
      }

      id = R.id.parcel_icon;
      IconFontTextView parcelIcon = ViewBindings.findChildViewById(rootView, id);
      if (parcelIcon == null) {
        break missingId;
      }

      id = R.id.parcel_item_expireTime;
      TextView parcelExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (parcelExpireTime == null) {
        break missingId;
      }

      id = R.id.tvCharmValue;
      TextView charmValue = ViewBindings.findChildViewById(rootView, id);
      if (charmValue == null) {
        break missingId;
      }

      id = R.id.tv_coupon_original_price;
      AppCompatTextView couponOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (couponOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvEffectPreview;
      AppCompatTextView effectPreview = ViewBindings.findChildViewById(rootView, id);
      if (effectPreview == null) {
        break missingId;
      }

      id = R.id.tv_gift_tag;
      TextView giftTag = ViewBindings.findChildViewById(rootView, id);
      if (giftTag == null) {
        break missingId;
      }

      id = R.id.tvParcelHasDays;
      TextView parcelHasDays = ViewBindings.findChildViewById(rootView, id);
      if (parcelHasDays == null) {
        break missingId;
      }

      id = R.id.tv_parcel_price;
      TextView parcelPrice = ViewBindings.findChildViewById(rootView, id);
      if (parcelPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tvRemovalTime;
      RoundTextView removalTime = ViewBindings.findChildViewById(rootView, id);
      if (removalTime == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly; because several share a
      // type, swapping two of them would still compile.
      ViewLiveGiftItemV2Binding binding = new ViewLiveGiftItemV2Binding(rootView, cornerTag, itemImage,
          itemName, charmIcon, binding_couponLayout, bottomBg, lockIcon, giftTagIcon, selectBg,
          parcelIcon, parcelExpireTime, charmValue, couponOriginalPrice, effectPreview, giftTag,
          parcelHasDays, parcelPrice, price, removalTime);
      MethodTracer.o(22563);
      return binding;
    }
    // For example, if the tv_price lookup fails, id is R.id.tv_price, and the message ends with
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22563);
    throw exception;
  }
}
