/*
 * Binds an already inflated layout whose root must be a ConstraintLayout to typed fields for its
 * balance, recharge, first-charge, gift count and packet record views, plus a nested binding for
 * the multiple-gift button container. bind resolves each child by id in a fixed order. It either
 * returns a binding with every field set or throws naming the first id it could not find. getRoot
 * and getRootLayout both return that same root, one as a View and one as a ConstraintLayout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomGift.ui.giftbox.LivBoxGiftCountinfoLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewGiftBottomBinding implements ViewBinding {
  /**
   * The root given to bind, kept with its ConstraintLayout type; getRoot and getRootLayout both
   * return this object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout groupBalance;

  @NonNull
  public final ImageView iconBalanceGold;

  @NonNull
  public final IconFontTextView iconRecharge;

  @NonNull
  public final AppCompatImageView ivFirstCharge;

  @NonNull
  public final HorizontalScrollView liveBoxGiftCountinfo;

  @NonNull
  public final LivBoxGiftCountinfoLayout liveBoxGiftCountinfoLayout;

  /**
   * Holds the binding that LiveMultipleGiftButtonBinding.bind builds on the view found under
   * R.id.mutipleLayoutContainer, not the view itself; the id is spelled as it stands in resources,
   * not like this field.
   */
  @NonNull
  public final LiveMultipleGiftButtonBinding multipleLayoutContainer;

  @NonNull
  public final LinearLayout packetRecord;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvRechargeTitle;

  private LiveViewGiftBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout groupBalance, @NonNull ImageView iconBalanceGold,
      @NonNull IconFontTextView iconRecharge, @NonNull AppCompatImageView ivFirstCharge,
      @NonNull HorizontalScrollView liveBoxGiftCountinfo,
      @NonNull LivBoxGiftCountinfoLayout liveBoxGiftCountinfoLayout,
      @NonNull LiveMultipleGiftButtonBinding multipleLayoutContainer,
      @NonNull LinearLayout packetRecord, @NonNull AppCompatTextView tvBalance,
      @NonNull AppCompatTextView tvRechargeTitle) {
    this.rootView = rootView;
    this.groupBalance = groupBalance;
    this.iconBalanceGold = iconBalanceGold;
    this.iconRecharge = iconRecharge;
    this.ivFirstCharge = ivFirstCharge;
    this.liveBoxGiftCountinfo = liveBoxGiftCountinfo;
    this.liveBoxGiftCountinfoLayout = liveBoxGiftCountinfoLayout;
    this.multipleLayoutContainer = multipleLayoutContainer;
    this.packetRecord = packetRecord;
    this.tvBalance = tvBalance;
    this.tvRechargeTitle = tvRechargeTitle;
  }

  /**
   * Returns the root with its concrete type, so callers need no cast from the View that getRoot
   * returns.
   */
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(22282);
    ConstraintLayout root = getRootLayout();
    MethodTracer.o(22282);
    return root;
  }

  @NonNull
  public static LiveViewGiftBottomBinding bind(@NonNull View rootView) {
    // Both exits below, the return inside the block and the throw after it, call MethodTracer.o
    // with this same number 22281; a new exit path needs the same call.
    MethodTracer.i(22281);
    // Views are looked up in order; the id of the first missing one is reported.
    int id;
    // The block ends in a return, so the code after it runs only when a break fires, and id then
    // holds the id of the failed lookup.
    missingId: {
      id = R.id.group_balance;
      // findChildViewById infers its return type from this local, so a view with this id but of
      // another class throws ClassCastException here instead of yielding null.
      ConstraintLayout groupBalance = ViewBindings.findChildViewById(rootView, id);
      if (groupBalance == null) {
        break missingId;
      }

      id = R.id.icon_balance_gold;
      ImageView iconBalanceGold = ViewBindings.findChildViewById(rootView, id);
      if (iconBalanceGold == null) {
        break missingId;
      }

      id = R.id.icon_recharge;
      IconFontTextView iconRecharge = ViewBindings.findChildViewById(rootView, id);
      if (iconRecharge == null) {
        break missingId;
      }

      id = R.id.ivFirstCharge;
      AppCompatImageView ivFirstCharge = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstCharge == null) {
        break missingId;
      }

      id = R.id.liveBoxGiftCountinfo;
      HorizontalScrollView liveBoxGiftCountinfo = ViewBindings.findChildViewById(rootView, id);
      if (liveBoxGiftCountinfo == null) {
        break missingId;
      }

      id = R.id.liveBoxGiftCountinfoLayout;
      LivBoxGiftCountinfoLayout liveBoxGiftCountinfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveBoxGiftCountinfoLayout == null) {
        break missingId;
      }

      id = R.id.mutipleLayoutContainer;
      View multipleLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (multipleLayoutContainer == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, before packet_record,
      // tv_balance and tv_recharge_title are checked, so anything it throws comes ahead of those
      // lookups.
      LiveMultipleGiftButtonBinding binding_multipleLayoutContainer = LiveMultipleGiftButtonBinding.bind(multipleLayoutContainer);

      id = R.id.packet_record;
      LinearLayout packetRecord = ViewBindings.findChildViewById(rootView, id);
      if (packetRecord == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_recharge_title;
      AppCompatTextView tvRechargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all ten lookups succeed; a root of another type
      // throws ClassCastException here rather than the missing-view error.
      LiveViewGiftBottomBinding binding = new LiveViewGiftBottomBinding((ConstraintLayout) rootView,
          groupBalance, iconBalanceGold, iconRecharge, ivFirstCharge, liveBoxGiftCountinfo,
          liveBoxGiftCountinfoLayout, binding_multipleLayoutContainer, packetRecord, tvBalance,
          tvRechargeTitle);
      MethodTracer.o(22281);
      return binding;
    }
    // Example: with group_balance present and icon_balance_gold absent, id is
    // R.id.icon_balance_gold, and getResourceName gives a name of the form
    // package:id/icon_balance_gold that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22281);
    throw exception;
  }
}
