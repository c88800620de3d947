/*
 * Binds a layout rooted at a ConstraintLayout that must contain one AppCompatTextView. inflate
 * creates the root, optionally attaches it to a parent, and delegates to bind. bind resolves the
 * text view by id and fails with a NullPointerException naming the field when the view is absent.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;

public final class ViewFooterGiftWallBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It holds whatever view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child reference; it is resolved from R.id.tvLightSum.
   */
  @NonNull
  public final AppCompatTextView tvLightSum;

  /**
   * Private constructor. bind supplies both views only after the null check.
   */
  private ViewFooterGiftWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvLightSum) {
    this.rootView = rootView;
    this.tvLightSum = tvLightSum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(85489);
    ConstraintLayout root = this.rootView;
    MethodTracer.o(85489);
    return root;
  }

  @NonNull
  public static ViewFooterGiftWallBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(85486);
    ViewFooterGiftWallBinding binding = inflate(inflater, (ViewGroup) null, false);
    MethodTracer.o(85486);
    return binding;
  }

  @NonNull
  public static ViewFooterGiftWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(85487);
    // The parent only informs the LayoutParams because attachToRoot is false. Attachment happens
    // in the following branch.
    View root = inflater.inflate(R.layout.view_footer_gift_wall, parent, false);
    // A null parent combined with true fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }

    ViewFooterGiftWallBinding binding = bind(root);
    MethodTracer.o(85487);
    return binding;
  }

  @NonNull
  public static ViewFooterGiftWallBinding bind(@NonNull View rootView) {
    MethodTracer.i(85488);
    AppCompatTextView tvLightSum = ((AppCompatTextView) rootView.findViewById(R.id.tvLightSum));
    // Absent view: bind closes its MethodTracer pair, then throws "Missing required view with ID:
    // tvLightSum".
    if (tvLightSum == null) {
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat("tvLightSum"));
      MethodTracer.o(85488);
      throw exception;
    } else {
      // ClassCastException follows if the root given to bind is not a ConstraintLayout.
      ViewFooterGiftWallBinding binding = new ViewFooterGiftWallBinding((ConstraintLayout) rootView, tvLightSum);
      MethodTracer.o(85488);
      return binding;
    }
  }
}
