/*
 * Binds the rollback-order pop layout, whose root must be a FrameLayout, to its single title
 * TextView. Callers inflate a copy (optionally adding it to a parent) or bind an existing root.
 * bind throws if the title view is absent.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;

public final class ViewRollbackOrderPopLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView title;

  private ViewRollbackOrderPopLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @NonNull
  public static ViewRollbackOrderPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(111219);
    // Delegates with a null parent and attachment off, so the returned root is detached.
    ViewRollbackOrderPopLayoutBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(111219);
    return inflate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRollbackOrderPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(111220);
    // Attach stays false here so that adding to parent happens only in the explicit step below.
    // That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_rollback_order_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewRollbackOrderPopLayoutBinding bind = bind(root);
    MethodTracer.o(111220);
    return bind;
  }

  @NonNull
  public static ViewRollbackOrderPopLayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(111221);
    // Breaks out of the block with the name of the view when it is missing.
    int id;
    String missingId;
    missingId: {
      // The lookup searches the root and its descendants. The result is cast to TextView on
      // assignment.
      id = R.id.tv_rollback_order_title;
      missingId = "tvRollbackOrderTitle";
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, even when the title was found.
      ViewRollbackOrderPopLayoutBinding bind = new ViewRollbackOrderPopLayoutBinding((FrameLayout) rootView,
          title);
      MethodTracer.o(111221);
      return bind;
    }
    // With only one lookup, this message always reads "Missing required view with ID:
    // tvRollbackOrderTitle".
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(111221);
    throw nullPointerException;
  }
}
