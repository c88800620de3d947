/*
 * Binds the live_view_gift_desc layout, a ConstraintLayout root, to typed fields for two nested
 * ConstraintLayouts, three TextViews and an ImageView. Callers inflate without a parent, inflate
 * with an optional parent and attach flag, or bind an existing view; both inflate forms end in
 * bind. bind checks the six children in a fixed order and throws a NullPointerException naming the
 * first one it cannot find, so a binding is only built when every child view was found.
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

public final class LiveViewGiftDescBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout giftDescBg;

  @NonNull
  public final TextView giftDescContentTv;

  @NonNull
  public final ImageView giftDescIv;

  @NonNull
  public final TextView giftDescTv;

  @NonNull
  public final ConstraintLayout giftDetail;

  @NonNull
  public final TextView giftDetailH5Tv;

  private LiveViewGiftDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout giftDescBg, @NonNull TextView giftDescContentTv,
      @NonNull ImageView giftDescIv, @NonNull TextView giftDescTv,
      @NonNull ConstraintLayout giftDetail, @NonNull TextView giftDetailH5Tv) {
    this.rootView = rootView;
    this.giftDescBg = giftDescBg;
    this.giftDescContentTv = giftDescContentTv;
    this.giftDescIv = giftDescIv;
    this.giftDescTv = giftDescTv;
    this.giftDetail = giftDetail;
    this.giftDetailH5Tv = giftDetailH5Tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewGiftDescBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(106136);
    // A null parent with false gives a detached root with no layout params taken from a parent.
    LiveViewGiftDescBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(106136);
    return inflate;
  }

  @NonNull
  public static LiveViewGiftDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(106137);
    // Inflated with false even when a parent is given, so the parent only supplies layout params;
    // the addView below attaches it, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.live_view_gift_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LiveViewGiftDescBinding inflate = bind(root);
    MethodTracer.o(106137);
    return inflate;
  }

  @NonNull
  public static LiveViewGiftDescBinding bind(@NonNull View rootView) {
    MethodTracer.i(106138);
    // Each lookup records the name of its view before checking it, so a failed lookup
    // breaks out with the name of the missing view.
    int id;
    String missingId;
    missingId: {
      // The resource id is gift_desc_bg, but the name recorded for a failure is "giftDescBg",
      // matching the field rather than the id.
      id = R.id.gift_desc_bg;
      missingId = "giftDescBg";
      ConstraintLayout giftDescBg = rootView.findViewById(id);
      if (giftDescBg == null) {
        break missingId;
      }

      id = R.id.giftDescContentTv;
      missingId = "giftDescContentTv";
      TextView giftDescContentTv = rootView.findViewById(id);
      if (giftDescContentTv == null) {
        break missingId;
      }

      id = R.id.giftDescIv;
      missingId = "giftDescIv";
      ImageView giftDescIv = rootView.findViewById(id);
      if (giftDescIv == null) {
        break missingId;
      }

      id = R.id.giftDescTv;
      missingId = "giftDescTv";
      TextView giftDescTv = rootView.findViewById(id);
      if (giftDescTv == null) {
        break missingId;
      }

      id = R.id.giftDetail;
      missingId = "giftDetail";
      ConstraintLayout giftDetail = rootView.findViewById(id);
      if (giftDetail == null) {
        break missingId;
      }

      id = R.id.giftDetailH5Tv;
      missingId = "giftDetailH5Tv";
      TextView giftDetailH5Tv = rootView.findViewById(id);
      if (giftDetailH5Tv == null) {
        break missingId;
      }

      // Reached only after all six lookups return views; the cast throws ClassCastException when
      // rootView is not a ConstraintLayout.
      LiveViewGiftDescBinding binding = new LiveViewGiftDescBinding((ConstraintLayout) rootView,
          giftDescBg, giftDescContentTv, giftDescIv, giftDescTv, giftDetail, giftDetailH5Tv);
      MethodTracer.o(106138);
      return binding;
    }
    // Example: with gift_desc_bg, giftDescContentTv and giftDescIv found but giftDescTv absent,
    // the lookups stop there and the message ends in "giftDescTv"; giftDetail and giftDetailH5Tv
    // are never searched for.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(106138);
    throw exception;
  }
}
