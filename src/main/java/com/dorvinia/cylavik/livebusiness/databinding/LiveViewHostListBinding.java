/*
 * Holds typed references to the FrameLayout root of live_view_host_list and its two required
 * children, a loading indicator and a RecyclerView. The one-argument inflate delegates to the
 * three-argument form with no parent, which inflates the layout and hands the root to bind. bind
 * resolves the children by ID and either builds the binding or throws. Each public method brackets
 * its work with MethodTracer.i and MethodTracer.o using one number, and calls o before every
 * return or throw so the pair is always closed.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewHostListBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  private LiveViewHostListBinding(@NonNull FrameLayout rootView,
      @NonNull AVLoadingIndicatorView loadingView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    MethodTracer.i(93925);
    FrameLayout view = rootView;
    MethodTracer.o(93925);
    return view;
  }

  @NonNull
  public static LiveViewHostListBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(93922);
    LiveViewHostListBinding viewBinding = inflate(inflater, null, false);
    MethodTracer.o(93922);
    return viewBinding;
  }

  @NonNull
  public static LiveViewHostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    MethodTracer.i(93923);
    // attachToRoot is always false, so the call returns the inflated FrameLayout itself. A
    // non-null parent still supplies the layout parameters, and attaching happens separately
    // through addView.
    View root = inflater.inflate(R.layout.live_view_host_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LiveViewHostListBinding viewBinding = LiveViewHostListBinding.bind(root);
    MethodTracer.o(93923);
    return viewBinding;
  }

  @NonNull
  public static LiveViewHostListBinding bind(@NonNull View rootView) {
    MethodTracer.i(93924);
    String missingId;
    // missingId is set before each lookup so the exception text names whichever view was absent.
    // For example, if loading_view is found but recyclerView is not, control leaves the inner if
    // and the final throw reports "recyclerView".
    missingId = "loadingView";
    AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) rootView.findViewById(R.id.loading_view);
    if (loadingView != null) {
      missingId = "recyclerView";
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
      if (recyclerView != null) {
        LiveViewHostListBinding result = new LiveViewHostListBinding((FrameLayout) rootView,
            loadingView, recyclerView);
        MethodTracer.o(93924);
        return result;
      }
    } else {
      NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
      MethodTracer.o(93924);
      throw nullPointerException;
    }
    NullPointerException nullPointerException1 = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(93924);
    throw nullPointerException1;
  }
}
