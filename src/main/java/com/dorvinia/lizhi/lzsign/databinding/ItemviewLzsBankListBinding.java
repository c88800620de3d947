/*
 * Builds and binds the bank list item layout. inflate creates the view tree and passes its root to
 * bind. bind looks up the single bank-name text view and wraps the root and that child in a holder
 * with final fields. If the child is missing, bind throws a NullPointerException that names the
 * resource, and every public method pairs MethodTracer.i with MethodTracer.o under one number
 * before it returns or throws.
 */
package com.dorvinia.lizhi.lzsign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.lizhi.lzsign.R;

public final class ItemviewLzsBankListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bankName;

  private ItemviewLzsBankListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bankName) {
    this.rootView = rootView;
    this.bankName = bankName;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return this.rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(84181);
    ConstraintLayout layout = this.getRootLayout();
    MethodTracer.o(84181);
    return layout;
  }

  @NonNull
  public static ItemviewLzsBankListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(84179);
    // The inflater is always told not to attach, so parent only supplies layout parameters; when
    // attachToParent is true the root is added by hand below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.itemview_lzs_bank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemviewLzsBankListBinding binding = bind(root);
    MethodTracer.o(84179);
    return binding;
  }

  @NonNull
  public static ItemviewLzsBankListBinding bind(@NonNull View rootView) {
    MethodTracer.i(84180);
    int id;
    missingId: {
      // Leaves the block with the id of the first missing child view.
      id = R.id.tv_bank_name;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException rather than the missing-view error.
      ItemviewLzsBankListBinding binding = new ItemviewLzsBankListBinding((ConstraintLayout) rootView, bankName);
      MethodTracer.o(84180);
      return binding;
    }

    // This is reached only through break, so id still holds the lookup that failed, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(84180);
    throw exception;
  }
}
