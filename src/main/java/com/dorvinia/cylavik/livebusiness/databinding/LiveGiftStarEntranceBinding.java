/*
 * Binds the star entrance layout's image and ShapeTvTextView to typed fields. Its inflate has no
 * attach flag. It inflates straight into a required parent and then binds the parent itself, so
 * the binding's root is the caller's ViewGroup rather than a view created by inflation.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveGiftStarEntranceBinding implements ViewBinding {
  /**
   * A plain View, not a ConstraintLayout, because inflate binds the parent, whose type is only
   * known to be a ViewGroup; getRoot returns it with no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final ShapeTvTextView vRedPoint;

  private LiveGiftStarEntranceBinding(@NonNull View rootView, @NonNull AppCompatImageView ivBanner,
      @NonNull ShapeTvTextView vRedPoint) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.vRedPoint = vRedPoint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is checked first, and a NullPointerException with message "parent" is thrown before
   * any inflation. The two-argument inflate attaches the inflated views to the parent, so the
   * lookups in bind search the parent's subtree.
   */
  @NonNull
  public static LiveGiftStarEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    MethodTracer.i(21752);
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      MethodTracer.o(21752);
      throw nullPointerException;
    }
    inflater.inflate(R.layout.live_gift_star_entrance, parent);
    LiveGiftStarEntranceBinding binding = bind(parent);
    MethodTracer.o(21752);
    return binding;
  }

  /**
   * Looks up iv_banner first and v_red_point second. If iv_banner is missing, v_red_point is never
   * looked up, and the message names iv_banner's resource.
   */
  @NonNull
  public static LiveGiftStarEntranceBinding bind(@NonNull View rootView) {
    MethodTracer.i(21753);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_banner;
      AppCompatImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.v_red_point;
      ShapeTvTextView vRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (vRedPoint == null) {
        break missingId;
      }

      LiveGiftStarEntranceBinding binding = new LiveGiftStarEntranceBinding(rootView, ivBanner, vRedPoint);
      MethodTracer.o(21753);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(21753);
    throw nullPointerException;
  }
}
