/*
 * Binds a dialog view tree to typed fields: a RoundConstraintLayout root, two ShapeTvTextView
 * buttons, an IconFontTextView and three AppCompatTextViews. bind searches below the root for each
 * child id in a fixed order and stops at the first one that is missing. It then throws a
 * NullPointerException that carries that id's resource name. Only when all six are found does it
 * build the binding, and getRoot later returns the same root through getRootLayout.
 */
package com.zalnera.voicecall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.voicecall.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class VoicecallDialogHangupBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ShapeTvTextView btnLeft;

  @NonNull
  public final ShapeTvTextView btnRight;

  @NonNull
  public final IconFontTextView iconDialogClose;

  @NonNull
  public final AppCompatTextView tvDialogContent;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  @NonNull
  public final AppCompatTextView tvPSContent;

  /**
   * Private, so bind is the only way to build one; every view field is final and set once here.
   */
  private VoicecallDialogHangupBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ShapeTvTextView btnLeft, @NonNull ShapeTvTextView btnRight,
      @NonNull IconFontTextView iconDialogClose, @NonNull AppCompatTextView tvDialogContent,
      @NonNull AppCompatTextView tvDialogTitle, @NonNull AppCompatTextView tvPSContent) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.iconDialogClose = iconDialogClose;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
    this.tvPSContent = tvPSContent;
  }

  public RoundConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(31137);
    RoundConstraintLayout view = getRootLayout();
    MethodTracer.o(31137);
    return view;
  }

  @NonNull
  public static VoicecallDialogHangupBinding bind(@NonNull View rootView) {
    MethodTracer.i(31136);
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that was searched,
    // so the code after the block can name it. Example: if btnLeft and btnRight are found but
    // iconDialogClose is null, id equals R.id.iconDialogClose when the break happens.
    missingId: {
      id = R.id.btnLeft;
      ShapeTvTextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      ShapeTvTextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.iconDialogClose;
      IconFontTextView iconDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (iconDialogClose == null) {
        break missingId;
      }

      id = R.id.tvDialogContent;
      AppCompatTextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      AppCompatTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvPSContent;
      AppCompatTextView tvPSContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPSContent == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a RoundConstraintLayout or
      // the cast throws ClassCastException.
      VoicecallDialogHangupBinding viewBinding = new VoicecallDialogHangupBinding(
          (RoundConstraintLayout) rootView, btnLeft, btnRight, iconDialogClose, tvDialogContent,
          tvDialogTitle, tvPSContent);
      MethodTracer.o(31136);
      return viewBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Called on the throw path too, so each MethodTracer.i(31136) is paired with an o(31136)
    // whether bind returns or throws.
    MethodTracer.o(31136);
    throw e;
  }
}
