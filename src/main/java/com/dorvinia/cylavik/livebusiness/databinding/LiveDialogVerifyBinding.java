/*
 * Binds a RoundConstraintLayout root to four required children: a close icon, a button, and two
 * text views. bind checks them in the order close, button, content, title. The first id it cannot
 * find becomes a NullPointerException naming it. Otherwise all four are stored through the private
 * constructor and exposed as public final fields, with getRoot returning the root.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveDialogVerifyBinding implements ViewBinding {
  /**
   * The root is the custom RoundConstraintLayout passed to bind. bind casts to that exact class,
   * so a plain ConstraintLayout root would fail the cast.
   */
  @NonNull
  private final RoundConstraintLayout rootLayout;

  @NonNull
  public final IconFontTextView closeBtn;

  /**
   * verifyBtn is a ShapeTvTextView, unlike the two AppCompatTextView fields below. The layout must
   * give this id that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeTvTextView verifyBtn;

  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final AppCompatTextView titleTv;

  private LiveDialogVerifyBinding(@NonNull RoundConstraintLayout rootLayout,
      @NonNull IconFontTextView closeBtn, @NonNull ShapeTvTextView verifyBtn,
      @NonNull AppCompatTextView contentTv, @NonNull AppCompatTextView titleTv) {
    this.rootLayout = rootLayout;
    this.closeBtn = closeBtn;
    this.verifyBtn = verifyBtn;
    this.contentTv = contentTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static LiveDialogVerifyBinding bind(@NonNull View rootView) {
    // This is paired with MethodTracer.o(21618), which is called before the return and before the
    // throw.
    MethodTracer.i(21618);
    // id holds the view id currently looked up, so the error can name the missing one
    int id;
    missingId: {
      // Lookups stop at the first null. For example, if btnVerify is absent, tvContent and tvTitle
      // are never searched, and the error names btnVerify.
      id = R.id.btnClose;
      IconFontTextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      ShapeTvTextView verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast comes only after all four children have been found, so a root of the wrong
      // type surfaces as ClassCastException here and not as a missing-view error.
      LiveDialogVerifyBinding binding = new LiveDialogVerifyBinding((RoundConstraintLayout) rootView,
          closeBtn, verifyBtn, contentTv, titleTv);
      MethodTracer.o(21618);
      return binding;
    }
    // The message is the fixed prefix joined with the full resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(21618);
    throw e;
  }

  /**
   * This returns the typed root, the same reference getRoot gives out as a View.
   */
  public RoundConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(21619);
    RoundConstraintLayout layout = getRootLayout();
    MethodTracer.o(21619);
    return layout;
  }
}
