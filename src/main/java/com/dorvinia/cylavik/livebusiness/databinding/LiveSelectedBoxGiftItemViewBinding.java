/*
 * Binds the live_selected_box_gift_item_view layout to typed fields: a LinearLayout root holding
 * two LinearLayouts, two TextViews and an ImageView. The one-argument inflate calls the
 * three-argument inflate, which inflates the layout detached, adds it to a parent when asked and
 * passes the root to bind. bind looks up each child by id and either builds the binding or throws
 * a NullPointerException naming the first view it could not find.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveSelectedBoxGiftItemViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout, so the layout's top view
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addIcon;

  @NonNull
  public final TextView giftCount;

  @NonNull
  public final ImageView giftImg;

  @NonNull
  public final TextView iconFontArrow;

  @NonNull
  public final LinearLayout reduceIcon;

  private LiveSelectedBoxGiftItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addIcon, @NonNull TextView giftCount, @NonNull ImageView giftImg,
      @NonNull TextView iconFontArrow, @NonNull LinearLayout reduceIcon) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.giftCount = giftCount;
    this.giftImg = giftImg;
    this.iconFontArrow = iconFontArrow;
    this.reduceIcon = reduceIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSelectedBoxGiftItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(85616);
    // A null parent with false creates the root detached, and no layout params are generated from
    // a parent.
    LiveSelectedBoxGiftItemViewBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(85616);
    return inflate;
  }

  @NonNull
  public static LiveSelectedBoxGiftItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(85617);
    // attachToParent is always passed as false here, so a given parent only supplies layout params
    // and the addView below does the attaching; with attachToParent true a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.live_selected_box_gift_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LiveSelectedBoxGiftItemViewBinding inflate = bind(root);
    MethodTracer.o(85617);
    return inflate;
  }

  @NonNull
  public static LiveSelectedBoxGiftItemViewBinding bind(@NonNull View rootView) {
    // MethodTracer.i and MethodTracer.o are called with the same number on both exits of bind, the
    // return and the throw.
    MethodTracer.i(85618);
    // Each lookup records the name of its view before checking it, so a failed lookup
    // breaks out with the name of the missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.addIcon;
      missingId = "addIcon";
      LinearLayout addIcon = rootView.findViewById(id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.giftCount;
      missingId = "giftCount";
      TextView giftCount = rootView.findViewById(id);
      if (giftCount == null) {
        break missingId;
      }

      id = R.id.gift_img;
      missingId = "giftImg";
      ImageView giftImg = rootView.findViewById(id);
      if (giftImg == null) {
        break missingId;
      }

      id = R.id.mIconFontArrow;
      missingId = "mIconFontArrow";
      TextView iconFontArrow = rootView.findViewById(id);
      if (iconFontArrow == null) {
        break missingId;
      }

      id = R.id.reduceIcon;
      missingId = "reduceIcon";
      LinearLayout reduceIcon = rootView.findViewById(id);
      if (reduceIcon == null) {
        break missingId;
      }

      // Reached only after all five lookups return views; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      LiveSelectedBoxGiftItemViewBinding binding = new LiveSelectedBoxGiftItemViewBinding(
          (LinearLayout) rootView, addIcon, giftCount, giftImg, iconFontArrow, reduceIcon);
      MethodTracer.o(85618);
      return binding;
    }
    // Example: if addIcon and giftCount are found but R.id.gift_img is not, missingId holds
    // "giftImg" and the message reads "Missing required view with ID: giftImg", using the
    // field-style name rather than the resource id.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(85618);
    throw exception;
  }
}
