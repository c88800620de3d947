/*
 * View binding for a layout whose ConstraintLayout root holds four images, a privacy row with a
 * checkbox, an inner container, protocol text, two icon-font labels and a phone-number text. The
 * static bind method looks up each child by id under the given root. If every lookup succeeds, it
 * builds an instance holding all eleven views plus the root; if any view is absent, it throws.
 * getRoot and getRootLayout return the same root.
 */
package com.zalnera.login.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.login.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class LoginFragmentLoginRetentionDialogBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivPhoneLogin;

  @NonNull
  public final ImageView ivQQLogin;

  @NonNull
  public final ImageView ivRetentionIcon;

  @NonNull
  public final ImageView ivWexinLogin;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final ConstraintLayout loginContainer;

  @NonNull
  public final CheckBox privacyCb;

  @NonNull
  public final TextView tvBottomProtocol;

  @NonNull
  public final IconFontTextView tvRetentionClose;

  @NonNull
  public final IconFontTextView tvRetentionLogin;

  @NonNull
  public final TextView tvRetentionPhoneNum;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null. All fields are final and fixed for the binding's lifetime.
   */
  private LoginFragmentLoginRetentionDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivPhoneLogin, @NonNull ImageView ivQQLogin,
      @NonNull ImageView ivRetentionIcon, @NonNull ImageView ivWexinLogin,
      @NonNull LinearLayout llPrivacy, @NonNull ConstraintLayout loginContainer,
      @NonNull CheckBox privacyCb, @NonNull TextView tvBottomProtocol,
      @NonNull IconFontTextView tvRetentionClose, @NonNull IconFontTextView tvRetentionLogin,
      @NonNull TextView tvRetentionPhoneNum) {
    this.rootLayout = rootLayout;
    this.ivPhoneLogin = ivPhoneLogin;
    this.ivQQLogin = ivQQLogin;
    this.ivRetentionIcon = ivRetentionIcon;
    this.ivWexinLogin = ivWexinLogin;
    this.llPrivacy = llPrivacy;
    this.loginContainer = loginContainer;
    this.privacyCb = privacyCb;
    this.tvBottomProtocol = tvBottomProtocol;
    this.tvRetentionClose = tvRetentionClose;
    this.tvRetentionLogin = tvRetentionLogin;
    this.tvRetentionPhoneNum = tvRetentionPhoneNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(29158);

    // Reads the root through getRootLayout, so both accessors return the same ConstraintLayout.
    ConstraintLayout view = getRootLayout();

    MethodTracer.o(29158);

    return view;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * rootView must itself be the layout's ConstraintLayout, because it is cast rather than
   * searched. Any other type fails with ClassCastException, and only after all eleven lookups have
   * succeeded.
   */
  @NonNull
  public static LoginFragmentLoginRetentionDialogBinding bind(@NonNull View rootView) {
    MethodTracer.i(29157);

    // Declared outside the block and reassigned before each lookup, so after a break it still
    // holds the id of the view that was not found.
    int id;
    // The labeled block acts as a jump target. The first missing view breaks out to the error path
    // below and skips construction, and the block otherwise always ends in a return.
    missingId: {
      id = R.id.ivPhoneLogin;
      // ViewBindings.findChildViewById searches rootView's descendants for the id. A null result
      // means the layout has no such view.
      ImageView ivPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneLogin == null) {
        break missingId;
      }

      id = R.id.ivQQLogin;
      ImageView ivQQLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivQQLogin == null) {
        break missingId;
      }

      id = R.id.ivRetentionIcon;
      ImageView ivRetentionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRetentionIcon == null) {
        break missingId;
      }

      id = R.id.ivWexinLogin;
      ImageView ivWexinLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivWexinLogin == null) {
        break missingId;
      }

      id = R.id.llPrivacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.loginContainer;
      ConstraintLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.privacyCb;
      CheckBox privacyCb = ViewBindings.findChildViewById(rootView, id);
      if (privacyCb == null) {
        break missingId;
      }

      // The resource id here is snake_case, unlike its camelCase field name.
      id = R.id.tv_bottom_protocol;
      TextView tvBottomProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomProtocol == null) {
        break missingId;
      }

      id = R.id.tvRetentionClose;
      IconFontTextView tvRetentionClose = ViewBindings.findChildViewById(rootView, id);
      if (tvRetentionClose == null) {
        break missingId;
      }

      id = R.id.tvRetentionLogin;
      IconFontTextView tvRetentionLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvRetentionLogin == null) {
        break missingId;
      }

      id = R.id.tvRetentionPhoneNum;
      TextView tvRetentionPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRetentionPhoneNum == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The tracer exit is recorded before
      // the instance is returned.
      LoginFragmentLoginRetentionDialogBinding viewBinding = new LoginFragmentLoginRetentionDialogBinding((ConstraintLayout) rootView,
          ivPhoneLogin, ivQQLogin, ivRetentionIcon, ivWexinLogin, llPrivacy, loginContainer,
          privacyCb, tvBottomProtocol, tvRetentionClose, tvRetentionLogin, tvRetentionPhoneNum);
      MethodTracer.o(29157);
      return viewBinding;
    }
    // Turns the numeric id back into its resource name. For example, if privacyCb is absent, id
    // still equals R.id.privacyCb and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is an exception rather than a null return, so callers never get a partly bound
    // instance. The tracer exit runs first, keeping enter and exit paired.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(29157);
    throw exception;
  }

}
