/*
 * Wraps an already inflated full-text message layout, whose root must be a ConstraintLayout, and
 * exposes its five required child views as typed fields. bind looks up each child by resource id
 * in a fixed order. It builds the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException that names the first id it could not find. getRoot and getRootLayout return
 * the same root view that was given to bind. getRoot and bind bracket their work with
 * MethodTracer.i and MethodTracer.o calls that share one number, and o also runs before the throw.
 */
package com.zalnera.social.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

/**
 * The constructor is private, so instances come only from bind, and each reference is fixed at
 * construction.
 */
public final class SocialFragmentChatFullTextMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout btnLocateToOriginal;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvFullText;

  @NonNull
  public final AppCompatTextView tvLocate;

  private SocialFragmentChatFullTextMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout btnLocateToOriginal, @NonNull FrameLayout contentContainer,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView tvFullText,
      @NonNull AppCompatTextView tvLocate) {
    this.rootView = rootView;
    this.btnLocateToOriginal = btnLocateToOriginal;
    this.contentContainer = contentContainer;
    this.scrollView = scrollView;
    this.tvFullText = tvFullText;
    this.tvLocate = tvLocate;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(27394);
    ConstraintLayout root = getRootLayout();
    MethodTracer.o(27394);
    return root;
  }

  @NonNull
  public static SocialFragmentChatFullTextMessageBinding bind(@NonNull View rootView) {
    MethodTracer.i(27393);
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    missingId: {
      id = R.id.btnLocateToOriginal;
      RoundConstraintLayout btnLocateToOriginal = ViewBindings.findChildViewById(rootView, id);
      if (btnLocateToOriginal == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvFullText;
      AppCompatTextView tvFullText = ViewBindings.findChildViewById(rootView, id);
      if (tvFullText == null) {
        break missingId;
      }

      id = R.id.tvLocate;
      AppCompatTextView tvLocate = ViewBindings.findChildViewById(rootView, id);
      if (tvLocate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // five children were found.
      SocialFragmentChatFullTextMessageBinding binding = new SocialFragmentChatFullTextMessageBinding((ConstraintLayout) rootView, btnLocateToOriginal, contentContainer, scrollView, tvFullText, tvLocate);
      MethodTracer.o(27393);
      return binding;
    }
    // Suppose the first three lookups succeed and tvFullText is absent: id still holds
    // R.id.tvFullText, and getResourceName turns it into a name of the form package:id/tvFullText
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27393);
    throw exception;
  }
}
