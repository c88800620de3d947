/*
 * Binds a layout that contains a single BaseAnimView. inflate puts the layout into the supplied
 * parent and binds the parent itself, so getRoot returns that parent. bind finds the required view
 * by id and, if it is not there, throws a NullPointerException carrying the view's resource name.
 */
package com.zentezo.walrus.vap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.walrus.vap.R;
import com.zentezo.walrus.vap.widgets.BaseAnimView;

public final class LayoutAnimVapContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BaseAnimView mWalrusAnimView;

  private LayoutAnimVapContentBinding(@NonNull View rootView,
      @NonNull BaseAnimView mWalrusAnimView) {
    this.rootView = rootView;
    this.mWalrusAnimView = mWalrusAnimView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnimVapContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(68880);
    // Null is rejected explicitly despite @NonNull, and the trace is closed with MethodTracer.o
    // before the throw.
    if (parent == null) {
       NullPointerException e = new NullPointerException("parent");
       MethodTracer.o(68880);
       throw e;
    }
    // The two-argument inflate attaches the new views to parent rather than returning a detached
    // tree.
    inflater.inflate(R.layout.layout_anim_vap_content, parent);
    LayoutAnimVapContentBinding binding = bind(parent);
    MethodTracer.o(68880);
    return binding;
  }

  @NonNull
  public static LayoutAnimVapContentBinding bind(@NonNull View rootView) {
    MethodTracer.i(68881);
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.mWalrusAnimView;
      BaseAnimView mWalrusAnimView = ViewBindings.findChildViewById(rootView, id);
      // A missing view leaves the labeled block, skipping construction and falling through to the
      // error path with id still set.
      if (mWalrusAnimView == null) {
        break missingId;
      }

      LayoutAnimVapContentBinding mLayoutVapContent = new LayoutAnimVapContentBinding(rootView, mWalrusAnimView);
      MethodTracer.o(68881);
      return mLayoutVapContent;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(68881);
    throw e;
  }
}
