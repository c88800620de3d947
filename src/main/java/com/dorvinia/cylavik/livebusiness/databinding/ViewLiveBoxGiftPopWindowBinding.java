/*
 * Binds a gift pop-up layout whose ConstraintLayout root holds an image and two text views.
 * Callers can inflate it standalone through the one-argument inflate, inflate it against a parent
 * with optional attachment, or bind an existing view. Every route ends in bind, which resolves the
 * three children in a fixed order.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveBoxGiftPopWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView value;

  private ViewLiveBoxGiftPopWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView picture, @NonNull TextView tip, @NonNull TextView value) {
    this.rootView = rootView;
    this.picture = picture;
    this.tip = tip;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveBoxGiftPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(97383);
    // Passing null and false gives a root with no parent and no layout params taken from a
    // container.
    ViewLiveBoxGiftPopWindowBinding result = inflate(inflater, null, false);
    MethodTracer.o(97383);
    return result;
  }

  @NonNull
  public static ViewLiveBoxGiftPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(97384);
    View root = inflater.inflate(R.layout.view_live_box_gift_pop_window, parent, false);
    // Adding after inflation, instead of inflating with attachToRoot true, keeps root as the
    // layout's own root view. bind therefore receives that view rather than parent.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewLiveBoxGiftPopWindowBinding result = bind(root);
    MethodTracer.o(97384);
    return result;
  }

  @NonNull
  public static ViewLiveBoxGiftPopWindowBinding bind(@NonNull View rootView) {
    MethodTracer.i(97385);
    String missingId;
    // The three lookups stop at the first miss. For example, a root with the image and tip but no
    // value view throws 'Missing required view with ID: tvLiveBoxGiftValue'.
    missingCheck:
    {
      ImageView picture = rootView.findViewById(R.id.iv_livebox_gift_pic);
      if (picture == null) {
        missingId = "ivLiveboxGiftPic";
        break missingCheck;
      }

      TextView tip = rootView.findViewById(R.id.tv_live_box_gif_tip);
      if (tip == null) {
        missingId = "tvLiveBoxGifTip";
        break missingCheck;
      }

      TextView value = rootView.findViewById(R.id.tv_live_box_gift_value);
      if (value == null) {
        missingId = "tvLiveBoxGiftValue";
        break missingCheck;
      }

      // The cast requires the root to be a ConstraintLayout. bind on a view of another type fails
      // with ClassCastException even when all three children exist.
      ViewLiveBoxGiftPopWindowBinding result = new ViewLiveBoxGiftPopWindowBinding((ConstraintLayout) rootView, picture, tip, value);
      MethodTracer.o(97385);
      return result;
    }
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(97385);
    throw e;
  }
}
