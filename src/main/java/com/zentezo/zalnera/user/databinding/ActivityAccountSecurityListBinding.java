/*
 * Binds the account security list layout, which has a Header and a RecyclerView under a
 * LinearLayout root. Both inflate overloads end in bind. bind looks up the two children in order
 * and throws a NullPointerException naming the first one that is absent, so a returned binding
 * always has both fields set.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public final class ActivityAccountSecurityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Header header;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityAccountSecurityListBinding(@NonNull LinearLayout rootView,
      @NonNull Header header, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityListBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(84588);
        ActivityAccountSecurityListBinding result = inflate(inflater, null, false);
        MethodTracer.o(84588);
        return result;
  }

  @NonNull
  public static ActivityAccountSecurityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(84589);
    // Passing parent with attachToParent set to false lets the root take layout params from parent
    // without being attached. The optional addView below does the attaching, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_security_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
        ActivityAccountSecurityListBinding result = bind(root);
        MethodTracer.o(84589);
        return result;
  }

  @NonNull
  public static ActivityAccountSecurityListBinding bind(@NonNull View rootView) {
    MethodTracer.i(84590);
    // Leaves the block with the name of the first view that could not be found.
    String missingId;
    // Each reported name is the camel-case form of its layout id, so here the names match the
    // field names.
    missingId: {
      missingId = "header";
      Header header = (Header) rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after both children are found; a root of another
      // class throws ClassCastException rather than the missing-view error.
      ActivityAccountSecurityListBinding binding = new ActivityAccountSecurityListBinding(
          (LinearLayout) rootView, header, recyclerView);
              MethodTracer.o(84590);
              return binding;
    }
    // Example: a layout with header but no recycler_view gives "Missing required view with ID:
    // recyclerView", and MethodTracer.o still receives the entry number before the throw.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(84590);
        throw exception;
  }
}
