/*
 * Binds the send-cheers confirm dialog layout. The static bind looks up five required child views
 * by resource id under the given root and stores them in final fields, along with the root cast to
 * ConstraintLayout. Both getRoot and getRootLayout hand back that root. MethodTracer enter and
 * exit calls bracket getRoot and bind, and bind closes its span on both the success path and the
 * failure path.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveDialogSendCheersConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTvTextView btnCancel;

  @NonNull
  public final ShapeTvTextView btnConfirm;

  @NonNull
  public final PPIconFontTextView iconHint;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind once every child view has been found.
   */
  private LiveDialogSendCheersConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeTvTextView btnCancel, @NonNull ShapeTvTextView btnConfirm,
      @NonNull PPIconFontTextView iconHint, @NonNull AppCompatTextView tvHint,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.iconHint = iconHint;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(128841);
    ConstraintLayout value = getRootLayout();
    MethodTracer.o(128841);
    return value;
  }

  /**
   * Fails fast rather than returning a partial binding: the first id whose child is not found
   * becomes the error, and later ids are not checked.
   */
  @NonNull
  public static LiveDialogSendCheersConfirmBinding bind(@NonNull View rootView) {
    MethodTracer.i(128840);
    int id;
    // Each lookup breaks out of this labeled block on null, skipping construction and falling
    // through to the error path below.
    missingId: {
      // The id is written to the shared variable before each lookup so that after a break it still
      // names the view that was missing.
      id = R.id.btn_cancel;
      ShapeTvTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      ShapeTvTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.icon_hint;
      PPIconFontTextView iconHint = ViewBindings.findChildViewById(rootView, id);
      if (iconHint == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other view type fails here with a
      // ClassCastException rather than the missing-view error.
      LiveDialogSendCheersConfirmBinding value = new LiveDialogSendCheersConfirmBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, iconHint, tvHint, tvTitle);
      MethodTracer.o(128840);
      return value;
    }
    // The error names the missing view by its resource name, resolved from the id left in the
    // shared variable.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(128840);
    throw nullPointerException;
  }
}
