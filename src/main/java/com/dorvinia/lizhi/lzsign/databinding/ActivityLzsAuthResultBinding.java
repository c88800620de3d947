/*
 * Binds the auth result screen's inflated layout to typed view fields. inflate loads the layout
 * and hands its root to bind. bind looks up each required child by id and stops at the first one
 * that is absent, throwing a NullPointerException that names that id. When every child is found,
 * bind builds an instance holding the root and each child view. getRoot and getRootLayout both
 * return the same root ConstraintLayout.
 */
package com.dorvinia.lizhi.lzsign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.lizhi.lzsign.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ActivityLzsAuthResultBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind fills this by casting the view it is given to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ConstraintLayout clErrorLayout;

  @NonNull
  public final IconFontTextView ivBack;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titlebarName;

  @NonNull
  public final TextView tvErrorReason;

  @NonNull
  public final TextView tvResult;

  private ActivityLzsAuthResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull TextView btnNext,
      @NonNull ConstraintLayout clErrorLayout, @NonNull IconFontTextView ivBack,
      @NonNull ImageView ivResult, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView titlebarName, @NonNull TextView tvErrorReason,
      @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.background = background;
    this.btnNext = btnNext;
    this.clErrorLayout = clErrorLayout;
    this.ivBack = ivBack;
    this.ivResult = ivResult;
    this.titleLayout = titleLayout;
    this.titlebarName = titlebarName;
    this.tvErrorReason = tvErrorReason;
    this.tvResult = tvResult;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * The entry and exit tracer calls share one number, and the exit call runs before the value is
   * returned.
   */
  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(82721);
    ConstraintLayout constraintLayout = getRootLayout();
    MethodTracer.o(82721);
    return constraintLayout;
  }

  @NonNull
  public static ActivityLzsAuthResultBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(82718);
    ActivityLzsAuthResultBinding lzsAuthResultBinding = inflate(inflater, null, false);
    MethodTracer.o(82718);
    return lzsAuthResultBinding;
  }

  @NonNull
  public static ActivityLzsAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(82719);
    // Inflating with attachToRoot false and adding the view afterwards means bind receives the
    // layout's own root rather than the parent; attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_lzs_auth_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityLzsAuthResultBinding lzsAuthResultBind = bind(root);
    MethodTracer.o(82719);
    return lzsAuthResultBind;
  }

  @NonNull
  public static ActivityLzsAuthResultBinding bind(@NonNull View rootView) {
    MethodTracer.i(82720);
    int id;
    // Each lookup sets id before it searches, so when a break leaves this block, id still holds
    // the id that was not found; for example, if only tv_result is absent, every earlier view is
    // found and the message names tv_result.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_error_layout;
      ConstraintLayout clErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (clErrorLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      IconFontTextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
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

      id = R.id.tv_error_reason;
      TextView tvErrorReason = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorReason == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      ActivityLzsAuthResultBinding res = new ActivityLzsAuthResultBinding((ConstraintLayout) rootView,
          background, btnNext, clErrorLayout, ivBack, ivResult, titleLayout, titlebarName,
          tvErrorReason, tvResult);
      MethodTracer.o(82720);
      return res;
    }
    // getResourceName gives the full package:id/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/btn_next".
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit trace call runs before the throw, so the entry and exit calls stay paired on
    // failure too.
    MethodTracer.o(82720);
    throw e;
  }
}
