/*
 * Binds the layout_live_trend_state layout, whose root is a FrameLayout, to seven typed child
 * views. inflate builds the tree and passes it to bind, which checks the children one by one in
 * declaration order and stops at the first one absent. On success bind constructs the binding;
 * otherwise it throws a NullPointerException whose message ends with that view's resource name.
 * Each method pairs a MethodTracer i call with an o call using its own fixed ID.
 */
package com.dorvinia.cylavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.R;

public final class LayoutLiveTrendStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llLiveFree;

  @NonNull
  public final LinearLayout llLiveing;

  @NonNull
  public final SVGAImageView svgaLoading;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvLiveing;

  @NonNull
  public final TextView tvRecentlyOnline;

  /**
   * Typed as plain View, so a view of any class under this ID satisfies the lookup.
   */
  @NonNull
  public final View viewPoint;

  /**
   * Reachable only through bind, after every child has been found.
   */
  private LayoutLiveTrendStateBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llLiveFree, @NonNull LinearLayout llLiveing,
      @NonNull SVGAImageView svgaLoading, @NonNull TextView tvFree, @NonNull TextView tvLiveing,
      @NonNull TextView tvRecentlyOnline, @NonNull View viewPoint) {
    this.rootView = rootView;
    this.llLiveFree = llLiveFree;
    this.llLiveing = llLiveing;
    this.svgaLoading = svgaLoading;
    this.tvFree = tvFree;
    this.tvLiveing = tvLiveing;
    this.tvRecentlyOnline = tvRecentlyOnline;
    this.viewPoint = viewPoint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    MethodTracer.i(194);
    FrameLayout root = rootView;
    MethodTracer.o(194);
    return root;
  }

  @NonNull
  public static LayoutLiveTrendStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(192);
    // attachToRoot is false, so the returned view is the layout's root rather than parent. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_live_trend_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutLiveTrendStateBinding binding = bind(root);
    MethodTracer.o(192);
    return binding;
  }

  @NonNull
  public static LayoutLiveTrendStateBinding bind(@NonNull View rootView) {
    MethodTracer.i(193);
    int id;
    missingId: {
      // Each lookup searches rootView's descendants, not rootView itself. A null result jumps out
      // of the labeled block with id still holding this lookup's ID; for example, a missing
      // svgaLoading leaves id at R.id.svgaLoading for the message.
      id = R.id.llLiveFree;
      LinearLayout llLiveFree = ViewBindings.findChildViewById(rootView, id);
      if (llLiveFree == null) {
        break missingId;
      }

      id = R.id.llLiveing;
      LinearLayout llLiveing = ViewBindings.findChildViewById(rootView, id);
      if (llLiveing == null) {
        break missingId;
      }

      id = R.id.svgaLoading;
      SVGAImageView svgaLoading = ViewBindings.findChildViewById(rootView, id);
      if (svgaLoading == null) {
        break missingId;
      }

      id = R.id.tvFree;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tvLiveing;
      TextView tvLiveing = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveing == null) {
        break missingId;
      }

      id = R.id.tvRecentlyOnline;
      TextView tvRecentlyOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentlyOnline == null) {
        break missingId;
      }

      id = R.id.viewPoint;
      View viewPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewPoint == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if the inflated root has another type.
      LayoutLiveTrendStateBinding binding = new LayoutLiveTrendStateBinding((FrameLayout) rootView,
          llLiveFree, llLiveing, svgaLoading, tvFree, tvLiveing, tvRecentlyOnline, viewPoint);
      MethodTracer.o(193);
      return binding;
    }
    String missingId = "Missing required view with ID: ";
    // getResourceName turns the stored id into its full resource name for the message.
    NullPointerException exception = new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
    MethodTracer.o(193);
    throw exception;
  }
}
