/*
 * Binds R.layout.view_chat_player_order_appraise_item, whose root is a ConstraintLayout. inflate
 * builds the tree, and bind resolves nine children by ID: an ImageView, five TextViews, two
 * LinearLayouts and one plain View. These are stored in final fields for callers. Each method
 * calls MethodTracer.i and MethodTracer.o with one shared number, calling o before returning or
 * throwing.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;

public final class ViewChatPlayerOrderAppraiseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView evalIconView;

  @NonNull
  public final TextView anonymousAfterTextView;

  @NonNull
  public final TextView anonymousBeforeTextView;

  @NonNull
  public final TextView appraiseContentTextView;

  @NonNull
  public final TextView appraiseTitleTextView;

  @NonNull
  public final LinearLayout dissatisfiedButton;

  @NonNull
  public final TextView evalTextView;

  /**
   * Declared as plain View, so the lookup under tvOrderMiddleLine succeeds whatever view class the
   * layout uses there.
   */
  @NonNull
  public final View middleLineView;

  @NonNull
  public final LinearLayout satisfiedButton;

  /**
   * Only bind calls this. Four TextView parameters in a row, two LinearLayouts and the later
   * evalTextView can be swapped without a compile error, so the argument list in bind must follow
   * this order exactly.
   */
  private ViewChatPlayerOrderAppraiseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView evalIconView, @NonNull TextView anonymousAfterTextView,
      @NonNull TextView anonymousBeforeTextView, @NonNull TextView appraiseContentTextView,
      @NonNull TextView appraiseTitleTextView, @NonNull LinearLayout dissatisfiedButton,
      @NonNull TextView evalTextView, @NonNull View middleLineView,
      @NonNull LinearLayout satisfiedButton) {
    this.root = rootView;
    this.evalIconView = evalIconView;
    this.anonymousAfterTextView = anonymousAfterTextView;
    this.anonymousBeforeTextView = anonymousBeforeTextView;
    this.appraiseContentTextView = appraiseContentTextView;
    this.appraiseTitleTextView = appraiseTitleTextView;
    this.dissatisfiedButton = dissatisfiedButton;
    this.evalTextView = evalTextView;
    this.middleLineView = middleLineView;
    this.satisfiedButton = satisfiedButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(112119);
    ConstraintLayout root = this.root;
    MethodTracer.o(112119);
    return root;
  }

  @NonNull
  public static ViewChatPlayerOrderAppraiseItemBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(112116);
    ViewChatPlayerOrderAppraiseItemBinding binding = inflate(inflater, null, false);
    MethodTracer.o(112116);
    return binding;
  }

  @NonNull
  public static ViewChatPlayerOrderAppraiseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(112117);
    // Inflates unattached so the ConstraintLayout root, not the parent, reaches bind. A true
    // attachToParent adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_chat_player_order_appraise_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewChatPlayerOrderAppraiseItemBinding binding = bind(root);
    MethodTracer.o(112117);
    return binding;
  }

  @NonNull
  public static ViewChatPlayerOrderAppraiseItemBinding bind(@NonNull View rootView) {
    MethodTracer.i(112118);
    // Each lookup records the view's name first, so a failed one breaks out with it.
    String missingId;
    // Nine lookups run in this order. For example, if tvOrderEvalText is missing, the six before
    // it have already succeeded, and tvOrderMiddleLine and tvOrderSatisfiedBtn are never checked.
    missingId: {
      missingId = "ivOrderEvalIcon";
      ImageView evalIconView = rootView.findViewById(R.id.ivOrderEvalIcon);
      if (evalIconView == null) {
        break missingId;
      }

      missingId = "tvOrderAnonymousAfter";
      TextView anonymousAfterTextView = rootView.findViewById(R.id.tvOrderAnonymousAfter);
      if (anonymousAfterTextView == null) {
        break missingId;
      }

      missingId = "tvOrderAnonymousBefore";
      TextView anonymousBeforeTextView = rootView.findViewById(R.id.tvOrderAnonymousBefore);
      if (anonymousBeforeTextView == null) {
        break missingId;
      }

      missingId = "tvOrderAppraiseContent";
      TextView appraiseContentTextView = rootView.findViewById(R.id.tvOrderAppraiseContent);
      if (appraiseContentTextView == null) {
        break missingId;
      }

      missingId = "tvOrderAppraiseTitle";
      TextView appraiseTitleTextView = rootView.findViewById(R.id.tvOrderAppraiseTitle);
      if (appraiseTitleTextView == null) {
        break missingId;
      }

      missingId = "tvOrderDissatisfiedBtn";
      // The view under tvOrderDissatisfiedBtn is read as a LinearLayout. The cast on the generic
      // findViewById result throws ClassCastException if the layout declares another class there,
      // and the same holds for tvOrderSatisfiedBtn below.
      LinearLayout dissatisfiedButton = rootView.findViewById(R.id.tvOrderDissatisfiedBtn);
      if (dissatisfiedButton == null) {
        break missingId;
      }

      missingId = "tvOrderEvalText";
      TextView evalTextView = rootView.findViewById(R.id.tvOrderEvalText);
      if (evalTextView == null) {
        break missingId;
      }

      missingId = "tvOrderMiddleLine";
      // Typed as plain View, so this lookup can fail only by the ID being absent, not by a class
      // mismatch.
      View middleLineView = rootView.findViewById(R.id.tvOrderMiddleLine);
      if (middleLineView == null) {
        break missingId;
      }

      missingId = "tvOrderSatisfiedBtn";
      LinearLayout satisfiedButton = rootView.findViewById(R.id.tvOrderSatisfiedBtn);
      if (satisfiedButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout, even when
      // all nine children were found.
      ViewChatPlayerOrderAppraiseItemBinding binding = new ViewChatPlayerOrderAppraiseItemBinding((ConstraintLayout) rootView,
          evalIconView, anonymousAfterTextView, anonymousBeforeTextView, appraiseContentTextView,
          appraiseTitleTextView, dissatisfiedButton, evalTextView, middleLineView, satisfiedButton);
      MethodTracer.o(112118);
      return binding;
    }
    // Example: with tvOrderAppraiseTitle absent, the message is "Missing required view with ID:
    // tvOrderAppraiseTitle".
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(112118);
    throw exception;
  }
}
