/*
 * Binds a RoundConstraintLayout root to three required children: a cancel text view, a
 * ShapeTvTextView confirm button and a content text view. bind looks them up in that order, and
 * the first one it cannot find ends the labeled block and throws a NullPointerException naming
 * that id. If all three are present, bind builds the binding through the private constructor. The
 * binding exposes its children as public final fields and the root through getRoot.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveDiloagLivePrivateComplianceBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootLayout;

  /**
   * cancelBtn and confirmBtn have different classes, so the layout must give each id the matching
   * widget. Otherwise the generic lookup fails with ClassCastException at assignment.
   */
  @NonNull
  public final AppCompatTextView cancelBtn;

  @NonNull
  public final ShapeTvTextView confirmBtn;

  @NonNull
  public final AppCompatTextView contentTv;

  private LiveDiloagLivePrivateComplianceBinding(@NonNull RoundConstraintLayout rootLayout,
      @NonNull AppCompatTextView cancelBtn, @NonNull ShapeTvTextView confirmBtn,
      @NonNull AppCompatTextView contentTv) {
    this.rootLayout = rootLayout;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.contentTv = contentTv;
  }

  @NonNull
  public static LiveDiloagLivePrivateComplianceBinding bind(@NonNull View rootView) {
    // This is paired with MethodTracer.o(21630) on both the return path and the throw path.
    MethodTracer.i(21630);
    // id holds the view id currently looked up, so the error can name the missing one
    int id;
    missingId: {
      // If btnCancel is missing, bind never searches for btnConfirm or tvContent, and the error
      // names btnCancel.
      id = R.id.btnCancel;
      AppCompatTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      ShapeTvTextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // The root must be a RoundConstraintLayout, or this cast throws ClassCastException.
      LiveDiloagLivePrivateComplianceBinding binding = new LiveDiloagLivePrivateComplianceBinding((RoundConstraintLayout) rootView,
          cancelBtn, confirmBtn, contentTv);
      MethodTracer.o(21630);
      return binding;
    }
    // The missing id is turned into its resource name and appended to the fixed prefix of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(21630);
    throw e;
  }

  public RoundConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(21631);
    RoundConstraintLayout layout = getRootLayout();
    MethodTracer.o(21631);
    return layout;
  }
}
