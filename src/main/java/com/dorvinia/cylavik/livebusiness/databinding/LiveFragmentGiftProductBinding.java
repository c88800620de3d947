/*
 * Binds a ConstraintLayout holding a page indicator, an empty-state text view and a ViewPager2 for
 * gift pages. Both inflate overloads produce a detached root and pass it to bind. bind resolves
 * the three children by ID in order and either constructs the binding or throws a
 * NullPointerException naming the first ID it could not find. Linking the indicator to the pager
 * or showing the empty text is not done here; the binding only exposes the views.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvinia.cylavik.common.base.views.widget.springindicator.LZSpringIndicatorV2;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveFragmentGiftProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LZSpringIndicatorV2 indicator;

  /**
   * Despite the field name this is an AppCompatTextView, not a layout container, bound from
   * R.id.parcel_empty_layout.
   */
  @NonNull
  public final AppCompatTextView parcelEmptyLayout;

  /**
   * The field name differs from its ID vp_gift_product, and a failed lookup reports vpGiftProduct.
   */
  @NonNull
  public final ViewPager2 giftPager;

  private LiveFragmentGiftProductBinding(@NonNull ConstraintLayout root,
      @NonNull LZSpringIndicatorV2 indicator, @NonNull AppCompatTextView parcelEmptyLayout,
      @NonNull ViewPager2 giftPager) {
    this.root = root;
    this.indicator = indicator;
    this.parcelEmptyLayout = parcelEmptyLayout;
    this.giftPager = giftPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveFragmentGiftProductBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(87211);
    LiveFragmentGiftProductBinding _result = inflate(inflater, null, false);
    MethodTracer.o(87211);
    return _result;
  }

  @NonNull
  public static LiveFragmentGiftProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(87212);
    // Always inflates detached; when attachToParent is true the root is added below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.live_fragment_gift_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LiveFragmentGiftProductBinding _result = bind(root);
    MethodTracer.o(87212);
    return _result;
  }

  @NonNull
  public static LiveFragmentGiftProductBinding bind(@NonNull View rootView) {
    MethodTracer.i(87213);
    String missingId;
    missingId: {
      // The indicator is looked up first; if it is missing, the empty-state view and the pager are
      // never checked.
      LZSpringIndicatorV2 indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        missingId = "indicator";
        break missingId;
      }

      AppCompatTextView parcelEmptyLayout = rootView.findViewById(R.id.parcel_empty_layout);
      if (parcelEmptyLayout == null) {
        missingId = "parcelEmptyLayout";
        break missingId;
      }

      ViewPager2 giftPager = rootView.findViewById(R.id.vp_gift_product);
      if (giftPager == null) {
        missingId = "vpGiftProduct";
        break missingId;
      }

      // Reached only with all three children found; the cast assumes a ConstraintLayout root.
      LiveFragmentGiftProductBinding _result = new LiveFragmentGiftProductBinding((ConstraintLayout) rootView,
          indicator, parcelEmptyLayout, giftPager);
      MethodTracer.o(87213);
      return _result;
    }
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(87213);
    throw e;
  }
}
