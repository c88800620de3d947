/*
 * Inflates the gift preview effect layout and binds its single child, a CommonEffectWalrusView,
 * together with its ConstraintLayout root. The one-argument inflate forwards to the three-argument
 * form with no parent, and that form inflates, optionally attaches, then calls bind. bind throws a
 * NullPointerException naming the id if the child is not found.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveGiftPreviewGiftEffectViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonEffectWalrusView giftEffectView;

  private LiveGiftPreviewGiftEffectViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEffectWalrusView giftEffectView) {
    this.rootView = rootView;
    this.giftEffectView = giftEffectView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(21751);
    ConstraintLayout constraintLayout = getRootLayout();
    MethodTracer.o(21751);
    return constraintLayout;
  }

  /**
   * Passes a null parent and false, so the root is inflated without a parent's layout params and
   * left unattached for the caller to place.
   */
  @NonNull
  public static LiveGiftPreviewGiftEffectViewBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(21748);
    LiveGiftPreviewGiftEffectViewBinding binding = LiveGiftPreviewGiftEffectViewBinding.inflate(inflater, null, false);
    MethodTracer.o(21748);
    return binding;
  }

  @NonNull
  public static LiveGiftPreviewGiftEffectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(21749);
    // attachToRoot is always false here; attaching is done by addView below so that bind always
    // receives the inflated root. A null parent with attachToParent true makes that addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.live_gift_preview_gift_effect_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LiveGiftPreviewGiftEffectViewBinding binding = bind(root);
    MethodTracer.o(21749);
    return binding;
  }

  @NonNull
  public static LiveGiftPreviewGiftEffectViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(21750);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.giftEffectView;
      CommonEffectWalrusView giftEffectView = ViewBindings.findChildViewById(rootView, id);
      if (giftEffectView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after giftEffectView is found, so a root of
      // another type fails here with ClassCastException.
      LiveGiftPreviewGiftEffectViewBinding binding = new LiveGiftPreviewGiftEffectViewBinding((ConstraintLayout) rootView, giftEffectView);
      MethodTracer.o(21750);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(21750);
    throw nullPointerException;
  }
}
