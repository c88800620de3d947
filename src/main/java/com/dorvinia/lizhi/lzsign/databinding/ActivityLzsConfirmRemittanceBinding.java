/*
 * Binds the confirm-remittance layout to typed view references. Inflation goes through inflate,
 * which builds the tree from R.layout.activity_lzs_confirm_remittance and passes the root to bind.
 * bind looks up nineteen required child views by id and hands them, with the root cast to
 * ConstraintLayout, to the private constructor. The fields are final and public, so callers read
 * views directly once a binding exists. Lookup fails fast: the first id not found raises a
 * NullPointerException naming that resource, and no partial binding is ever returned.
 */
package com.dorvinia.lizhi.lzsign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.lizhi.lzsign.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ActivityLzsConfirmRemittanceBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed as ConstraintLayout by getRootLayout and as a plain View by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Typed as EditText rather than TextView, so callers can read and change the entered text
   * without a cast.
   */
  @NonNull
  public final EditText etMoney;

  @NonNull
  public final TextView hintText1;

  /**
   * The lookup in bind assigns into this widget type, so a view of another class under iv_back
   * fails with ClassCastException during bind.
   */
  @NonNull
  public final IconFontTextView ivBack;

  /**
   * Typed as plain View, so any view class under line1 passes the type check in bind.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout title1Layout;

  @NonNull
  public final LinearLayout title2Layout;

  @NonNull
  public final LinearLayout title3Layout;

  @NonNull
  public final LinearLayout title4Layout;

  @NonNull
  public final TextView title5Text;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titlebarName;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBankUsername;

  @NonNull
  public final TextView tvBranchBankName;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSurplusCount;

  /**
   * Private, so instances come only from bind, which has already rejected every null before
   * calling this.
   */
  private ActivityLzsConfirmRemittanceBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView btnBack, @NonNull TextView btnConfirm, @NonNull EditText etMoney,
      @NonNull TextView hintText1, @NonNull IconFontTextView ivBack, @NonNull View line1,
      @NonNull LinearLayout title1Layout, @NonNull LinearLayout title2Layout,
      @NonNull LinearLayout title3Layout, @NonNull LinearLayout title4Layout,
      @NonNull TextView title5Text, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView titlebarName, @NonNull TextView tvAccount, @NonNull TextView tvBankName,
      @NonNull TextView tvBankUsername, @NonNull TextView tvBranchBankName,
      @NonNull TextView tvCount, @NonNull TextView tvSurplusCount) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.etMoney = etMoney;
    this.hintText1 = hintText1;
    this.ivBack = ivBack;
    this.line1 = line1;
    this.title1Layout = title1Layout;
    this.title2Layout = title2Layout;
    this.title3Layout = title3Layout;
    this.title4Layout = title4Layout;
    this.title5Text = title5Text;
    this.titleLayout = titleLayout;
    this.titlebarName = titlebarName;
    this.tvAccount = tvAccount;
    this.tvBankName = tvBankName;
    this.tvBankUsername = tvBankUsername;
    this.tvBranchBankName = tvBranchBankName;
    this.tvCount = tvCount;
    this.tvSurplusCount = tvSurplusCount;
  }

  /**
   * Typed accessor with no tracer calls; getRoot wraps it for the ViewBinding contract.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Satisfies ViewBinding by returning the same root object, between a tracer entry and an exit
   * that share one id.
   */
  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(83519);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(83519);
    return layout;
  }

  /**
   * Delegates with no parent and attachToParent false, so the returned root has no parent and gets
   * no parent-derived layout params.
   */
  @NonNull
  public static ActivityLzsConfirmRemittanceBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(83511);
    ActivityLzsConfirmRemittanceBinding binding = inflate(inflater, null, false);
    MethodTracer.o(83511);
    return binding;
  }

  @NonNull
  public static ActivityLzsConfirmRemittanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(83514);
    // Always inflates with attach false so the inflater returns the layout root itself, not the
    // parent; a non-null parent is still used to build the root's LayoutParams before it is
    // attached on the next line.
    View root = inflater.inflate(R.layout.activity_lzs_confirm_remittance, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    ActivityLzsConfirmRemittanceBinding binding = bind(root);
    MethodTracer.o(83514);
    return binding;
  }

  /**
   * Does no inflating of its own, so it serves both inflate and callers that already hold an
   * inflated view.
   */
  @NonNull
  public static ActivityLzsConfirmRemittanceBinding bind(@NonNull View rootView) {
    MethodTracer.i(83516);
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves id holding the view that was not
      // found. The order here decides which id is reported: if btn_back and et_money are both
      // absent, only btn_back is named.
      id = R.id.btn_back;
      // findChildViewById searches beneath rootView. The generic result is cast on assignment, so
      // a view of the wrong class under this id throws ClassCastException rather than the
      // missing-view error.
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_money;
      EditText etMoney = ViewBindings.findChildViewById(rootView, id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.hint1;
      TextView hintText1 = ViewBindings.findChildViewById(rootView, id);
      if (hintText1 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      IconFontTextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.title1;
      LinearLayout title1Layout = ViewBindings.findChildViewById(rootView, id);
      if (title1Layout == null) {
        break missingId;
      }

      id = R.id.title2;
      LinearLayout title2Layout = ViewBindings.findChildViewById(rootView, id);
      if (title2Layout == null) {
        break missingId;
      }

      id = R.id.title3;
      LinearLayout title3Layout = ViewBindings.findChildViewById(rootView, id);
      if (title3Layout == null) {
        break missingId;
      }

      id = R.id.title4;
      LinearLayout title4Layout = ViewBindings.findChildViewById(rootView, id);
      if (title4Layout == null) {
        break missingId;
      }

      id = R.id.title5;
      TextView title5Text = ViewBindings.findChildViewById(rootView, id);
      if (title5Text == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titlebar_name;
      TextView titlebarName = ViewBindings.findChildViewById(rootView, id);
      if (titlebarName == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_bank_username;
      TextView tvBankUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvBankUsername == null) {
        break missingId;
      }

      id = R.id.tv_branch_bank_name;
      TextView tvBranchBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchBankName == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_surplus_count;
      TextView tvSurplusCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSurplusCount == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      ActivityLzsConfirmRemittanceBinding retBinding = new ActivityLzsConfirmRemittanceBinding((ConstraintLayout) rootView, btnBack, btnConfirm, etMoney, hintText1, ivBack, line1, title1Layout, title2Layout, title3Layout, title4Layout, title5Text, titleLayout, titlebarName, tvAccount, tvBankName, tvBankUsername, tvBranchBankName, tvCount, tvSurplusCount);
      MethodTracer.o(83516);
      return retBinding;
    }
    // getResourceName turns the numeric id into its full resource name for the message, making the
    // failure readable in a stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The tracer exit also runs on the failure path, before the throw, so the entry at the top is
    // closed on both outcomes.
    MethodTracer.o(83516);
    throw e;
  }
}
