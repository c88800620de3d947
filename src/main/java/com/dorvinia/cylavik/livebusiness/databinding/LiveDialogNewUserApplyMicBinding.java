/*
 * Gives typed access to a new-user apply-mic dialog whose root is a FrameLayout, with five child
 * views resolved by bind. Each child is looked up by ID under the root. The first absent child
 * ends the search and produces a NullPointerException carrying that ID's resource name. On success
 * the private constructor stores the root and children in final fields, so a built instance never
 * holds a null view.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveDialogNewUserApplyMicBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to FrameLayout; getRoot returns this same object typed as View.
   */
  private final FrameLayout rootLayout;

  public final CommonEffectWalrusView cewImageView;

  public final IconFontTextView mLAMClose;

  public final ImageView mLAMIvPortrait;

  public final LinearLayout mLAMLlytApply;

  public final TextView mLAMTvName;

  private LiveDialogNewUserApplyMicBinding(FrameLayout rootLayout,
      CommonEffectWalrusView cewImageView, IconFontTextView mLAMClose,
      ImageView mLAMIvPortrait, LinearLayout mLAMLlytApply,
      TextView mLAMTvName) {
    this.rootLayout = rootLayout;
    this.cewImageView = cewImageView;
    this.mLAMClose = mLAMClose;
    this.mLAMIvPortrait = mLAMIvPortrait;
    this.mLAMLlytApply = mLAMLlytApply;
    this.mLAMTvName = mLAMTvName;
  }

  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(21595);
    FrameLayout tmpRet = getRootLayout();
    MethodTracer.o(21595);
    return tmpRet;
  }

  /**
   * Lookups run in the order below. For example, if both mLAMIvPortrait and mLAMTvName are
   * missing, the search stops at mLAMIvPortrait and the message names only that ID.
   */
  public static LiveDialogNewUserApplyMicBinding bind(View rootView) {
    MethodTracer.i(21594);
    int id;
    missingId: {
      id = R.id.cewImageView;
      CommonEffectWalrusView cewImageView = ViewBindings.findChildViewById(rootView, id);
      if (cewImageView == null) {
        break missingId;
      }

      id = R.id.mLAMClose;
      IconFontTextView mLAMClose = ViewBindings.findChildViewById(rootView, id);
      if (mLAMClose == null) {
        break missingId;
      }

      id = R.id.mLAMIvPortrait;
      ImageView mLAMIvPortrait = ViewBindings.findChildViewById(rootView, id);
      if (mLAMIvPortrait == null) {
        break missingId;
      }

      id = R.id.mLAMLlytApply;
      LinearLayout mLAMLlytApply = ViewBindings.findChildViewById(rootView, id);
      if (mLAMLlytApply == null) {
        break missingId;
      }

      id = R.id.mLAMTvName;
      TextView mLAMTvName = ViewBindings.findChildViewById(rootView, id);
      if (mLAMTvName == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException for a root of another class, and only after
      // all five lookups have passed.
      LiveDialogNewUserApplyMicBinding binding = new LiveDialogNewUserApplyMicBinding((FrameLayout) rootView, cewImageView, mLAMClose, mLAMIvPortrait, mLAMLlytApply, mLAMTvName);
      MethodTracer.o(21594);
      return binding;
    }
    // Only breaks reach this line. id holds the ID of the failed lookup, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // MethodTracer.o gets 21594, the same number as the entry call, on this throwing path as well
    // as on the return path.
    MethodTracer.o(21594);
    throw exception;
  }
}
