/*
 * Binds activity_privacy_dialog, whose root is a FrameLayout holding a ScrollView and four text
 * views. inflate builds the tree and defers to bind. bind fetches the five children by ID and
 * builds the holder, or throws a NullPointerException naming the first one missing. getRoot
 * returns that same FrameLayout.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;

public final class ActivityPrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled from sv_tip. A missing sv_tip is reported as "svTip", not by this field name.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView know;

  @NonNull
  public final TextView noAgreeExit;

  @NonNull
  public final TextView privacyTitle;

  private ActivityPrivacyDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollView scrollView, @NonNull TextView tip, @NonNull TextView know,
      @NonNull TextView noAgreeExit, @NonNull TextView privacyTitle) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tip = tip;
    this.know = know;
    this.noAgreeExit = noAgreeExit;
    this.privacyTitle = privacyTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching by calling the three-argument overload.
   */
  @NonNull
  public static ActivityPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(84272);
    ActivityPrivacyDialogBinding binding = inflate(inflater, null, false);
    MethodTracer.o(84272);
    return binding;
}

  @NonNull
  public static ActivityPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(84273);
    // The inflater only borrows parent for layout params here. Attaching is left to the next step,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityPrivacyDialogBinding binding = bind(root);
    MethodTracer.o(84273);
    return binding;
}

  @NonNull
  public static ActivityPrivacyDialogBinding bind(@NonNull View rootView) {
    MethodTracer.i(84274);
    // Name of the first required view that could not be found.
    String missingName;
    // Lookups run as scrollView, tip, know, noAgreeExit, privacyTitle. For example, if tv_know is
    // absent, the exception reads "Missing required view with ID: tvKnow" and the last two IDs are
    // never searched.
    missingId: {
      missingName = "svTip";
      ScrollView scrollView = rootView.findViewById(R.id.sv_tip);
      if (scrollView == null) {
        break missingId;
      }

      missingName = "tip";
      TextView tip = rootView.findViewById(R.id.tip);
      if (tip == null) {
        break missingId;
      }

      missingName = "tvKnow";
      TextView know = rootView.findViewById(R.id.tv_know);
      if (know == null) {
        break missingId;
      }

      missingName = "tvNoAgreeExit";
      TextView noAgreeExit = rootView.findViewById(R.id.tv_no_agree_exit);
      if (noAgreeExit == null) {
        break missingId;
      }

      missingName = "tvPrivacyTitle";
      // This ID is already camel case, so its error name matches the ID exactly.
      TextView privacyTitle = rootView.findViewById(R.id.tvPrivacyTitle);
      if (privacyTitle == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      ActivityPrivacyDialogBinding obj = new ActivityPrivacyDialogBinding((FrameLayout) rootView, scrollView, tip,
          know, noAgreeExit, privacyTitle);
      MethodTracer.o(84274);
      return obj;
    }
    // The exception is built before MethodTracer.o so the trace block is closed before control
    // leaves through the throw.
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingName));
    MethodTracer.o(84274);
    throw nullPointerException;
  }
}
