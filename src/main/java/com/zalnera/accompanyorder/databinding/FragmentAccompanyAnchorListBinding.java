/*
 * Wraps a ConstraintLayout root and its two required children, an empty-state view and a
 * RecyclerView, which bind finds by id. A missing child raises a NullPointerException naming its
 * resource. There is no inflate method, so the caller must build the view tree and pass its root
 * to bind.
 */
package com.zalnera.accompanyorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.accompanyorder.R;
import com.zalnera.component.ui.widget.PPEmptyView;

public final class FragmentAccompanyAnchorListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PPEmptyView emptyLayout;

  @NonNull
  public final RecyclerView rvAnchorList;

  private FragmentAccompanyAnchorListBinding(@NonNull ConstraintLayout rootView,
      @NonNull PPEmptyView emptyLayout, @NonNull RecyclerView rvAnchorList) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.rvAnchorList = rvAnchorList;
  }

  /**
   * Typed accessor for the root. getRoot delegates here, so both return the same object.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(42298);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(42298);
    return layout;
  }

  @NonNull
  public static FragmentAccompanyAnchorListBinding bind(@NonNull View rootView) {
    MethodTracer.i(42297);
    int id;
    missingId: {
      id = R.id.emptyLayout;
      PPEmptyView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.rvAnchorList;
      RecyclerView rvAnchorList = ViewBindings.findChildViewById(rootView, id);
      if (rvAnchorList == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root of another class passes the id
      // checks and then fails with ClassCastException.
      FragmentAccompanyAnchorListBinding binding = new FragmentAccompanyAnchorListBinding((ConstraintLayout) rootView, emptyLayout, rvAnchorList);
      MethodTracer.o(42297);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(42297);
    throw e;
  }
}
