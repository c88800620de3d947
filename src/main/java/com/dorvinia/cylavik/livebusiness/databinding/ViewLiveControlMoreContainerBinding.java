/*
 * Binds a layout whose views are added directly into a caller-supplied parent and whose only
 * required child is a RecyclerView. inflate rejects a null parent, inflates the layout into it,
 * and passes that parent to bind. bind looks up the RecyclerView under the given root and throws
 * with its resource name if it is absent. The root kept by the binding is the parent, not a view
 * created by inflation.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveControlMoreContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind after the RecyclerView lookup has succeeded.
   */
  private ViewLiveControlMoreContainerBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveControlMoreContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(22512);
    // The explicit null check runs despite the non-null annotation, and MethodTracer.o is called
    // before throwing so it stays paired with the i call above.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(22512);
      throw e;
    }
    // With a non-null root the two-argument inflate attaches the layout's views to parent, so they
    // become children of parent.
    inflater.inflate(R.layout.view_live_control_more_container, parent);
    // bind is given parent because the inflated views now live inside it, and the RecyclerView is
    // found among its descendants.
    ViewLiveControlMoreContainerBinding vb = ViewLiveControlMoreContainerBinding.bind(parent);
    MethodTracer.o(22512);
    return vb;
  }

  @NonNull
  public static ViewLiveControlMoreContainerBinding bind(@NonNull View rootView) {
    MethodTracer.i(22513);
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      ViewLiveControlMoreContainerBinding vb = new ViewLiveControlMoreContainerBinding(rootView, recyclerView);
      MethodTracer.o(22513);
      return vb;
    }
    // Only one lookup exists, so the reported name is always that of R.id.recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22513);
    throw e;
  }
}
