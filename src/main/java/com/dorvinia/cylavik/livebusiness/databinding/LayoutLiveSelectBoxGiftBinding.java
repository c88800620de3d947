/*
 * Holds a typed reference to the single RecyclerView in layout_live_select_box_gift under a
 * FrameLayout root. Both inflate methods funnel into bind. bind finds that child by ID, throws a
 * NullPointerException naming mRecycleView if it is absent, and otherwise wraps the root and the
 * child.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LayoutLiveSelectBoxGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView mRecycleView;

  private LayoutLiveSelectBoxGiftBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView mRecycleView) {
    this.rootView = rootView;
    this.mRecycleView = mRecycleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    MethodTracer.i(75545);
    FrameLayout it = rootView;
    MethodTracer.o(75545);
    return it;
  }

  @NonNull
  public static LayoutLiveSelectBoxGiftBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(75542);
    // With no parent, the root is neither attached nor given LayoutParams from a parent, so the
    // caller has to add it to a hierarchy.
    LayoutLiveSelectBoxGiftBinding it = inflate(inflater, null, false);
    MethodTracer.o(75542);
    return it;
  }

  @NonNull
  public static LayoutLiveSelectBoxGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(75543);
    // attachToRoot is false, so the inflater uses parent only to build LayoutParams. An
    // attachToParent of true then adds the root explicitly and requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_live_select_box_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutLiveSelectBoxGiftBinding it = bind(root);
    MethodTracer.o(75543);
    return it;
  }

  @NonNull
  public static LayoutLiveSelectBoxGiftBinding bind(@NonNull View rootView) {
    MethodTracer.i(75544);
    // Each lookup records the binding name of its view, reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "mRecycleView";
      RecyclerView mRecycleView = rootView.findViewById(R.id.mRecycleView);
      if (mRecycleView == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a root that is not a FrameLayout fails with
      // ClassCastException, whereas a missing RecyclerView is reported first.
      LayoutLiveSelectBoxGiftBinding it = new LayoutLiveSelectBoxGiftBinding((FrameLayout) rootView, mRecycleView);
      MethodTracer.o(75544);
      return it;
    }
    NullPointerException it = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(75544);
    throw it;
  }
}
