/*
 * Binds a layout whose root must be a LinearLayoutCompat, exposing the coupon discount and coupon
 * time text views. bind looks both up by id and returns the binding, or throws naming the first
 * absent id. getRoot and getRootLayout return the same root.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewGiftItemCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvCouponDiscount;

  @NonNull
  public final AppCompatTextView tvCouponTime;

  private LiveViewGiftItemCouponBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvCouponDiscount, @NonNull AppCompatTextView tvCouponTime) {
    this.rootView = rootView;
    this.tvCouponDiscount = tvCouponDiscount;
    this.tvCouponTime = tvCouponTime;
  }

  /**
   * Typed accessor for the root; getRoot returns the same object as a View.
   */
  public LinearLayoutCompat getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(22286);
    LinearLayoutCompat root = getRootLayout();
    MethodTracer.o(22286);
    return root;
  }

  @NonNull
  public static LiveViewGiftItemCouponBinding bind(@NonNull View rootView) {
    MethodTracer.i(22285);
    // Views are looked up in order; the id of the first missing one is reported.
    int id;
    // Only a break reaches the code after this block, and id is then the failed lookup:
    // R.id.tv_coupon_time when only the discount view exists.
    missingId: {
      id = R.id.tv_coupon_discount;
      AppCompatTextView tvCouponDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDiscount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_time;
      AppCompatTextView tvCouponTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTime == null) {
        break missingId;
      }

      // The LinearLayoutCompat cast runs after both lookups pass, so a wrong root type shows up as
      // ClassCastException rather than as a missing id.
      LiveViewGiftItemCouponBinding binding = new LiveViewGiftItemCouponBinding((LinearLayoutCompat) rootView,
          tvCouponDiscount, tvCouponTime);
      MethodTracer.o(22285);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22285);
    throw exception;
  }
}
