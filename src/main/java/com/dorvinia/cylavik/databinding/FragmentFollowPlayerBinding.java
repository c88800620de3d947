/*
 * Wraps an already inflated view whose root is a LinearLayout. bind finds the required
 * RecyclerView and SmartRefreshLayout children by ID and builds the binding, or throws a
 * NullPointerException carrying the resource name of the first missing one. getRoot hands back
 * that root, with MethodTracer i/o calls around each method.
 */
package com.dorvinia.cylavik.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorvinia.cylavik.R;

public final class FragmentFollowPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentFollowPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    MethodTracer.i(1501);
    LinearLayout root = rootView;
    MethodTracer.o(1501);
    return root;
  }

  @NonNull
  public static FragmentFollowPlayerBinding bind(@NonNull View rootView) {
    MethodTracer.i(1500);
    int id;
    // Breaking out of this labeled block skips construction and falls through to the exception,
    // with id still set to the failed lookup.
    missingId: {
      // Lookups run in a fixed order, recyclerView first, so if both views are missing the message
      // names recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      FragmentFollowPlayerBinding binding = new FragmentFollowPlayerBinding((LinearLayout) rootView,
          recyclerView, refreshLayout);
      MethodTracer.o(1500);
      return binding;
    }
    String missingId = "Missing required view with ID: ";
    NullPointerException exception = new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
    MethodTracer.o(1500);
    throw exception;
  }
}
