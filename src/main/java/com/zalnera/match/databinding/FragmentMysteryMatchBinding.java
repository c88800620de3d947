/*
 * Wraps a layout whose root is a ConstraintLayout and gives typed, non-null access to six child
 * views, plus the root itself under a second name. bind looks the children up by id in a fixed
 * order and returns a binding only when every one is found. If one is absent, it throws an error
 * naming the first id that was absent. getRoot and getRootLayout return the root passed to bind.
 */
package com.zalnera.match.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.opensource.svgaplayer.SVGAImageView;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.match.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;

public final class FragmentMysteryMatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconFontTextView closeButton;

  @NonNull
  public final ShapeTvTextView reMatchButton;

  @NonNull
  public final CommonEffectWalrusView effectView;

  /**
   * Always the same object as rootView: bind assigns the root itself here rather than looking up a
   * child, so changes made through either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SVGAImageView matchingBg;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final IconFontTextView statusDesc;

  /**
   * Arguments are positional and two of them share the type IconFontTextView (closeButton and
   * statusDesc), so swapping them in the call would still compile but mis-wire the fields.
   */
  private FragmentMysteryMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconFontTextView closeButton, @NonNull ShapeTvTextView reMatchButton,
      @NonNull CommonEffectWalrusView effectView, @NonNull ConstraintLayout contentLayout,
      @NonNull SVGAImageView matchingBg, @NonNull AppCompatTextView hintText,
      @NonNull IconFontTextView statusDesc) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.reMatchButton = reMatchButton;
    this.effectView = effectView;
    this.contentLayout = contentLayout;
    this.matchingBg = matchingBg;
    this.hintText = hintText;
    this.statusDesc = statusDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(40821);
    ConstraintLayout rootLayout = getRootLayout();
    MethodTracer.o(40821);
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentMysteryMatchBinding bind(@NonNull View rootView) {
    MethodTracer.i(40820);
    int id;
    // Each failed lookup breaks out of this block with id still holding the absent view's id. For
    // example, if btnReMatch is missing, id stays R.id.btnReMatch and cewHeartFlyBg and the later
    // views are never looked up.
    missingId: {
      id = R.id.btnClose;
      IconFontTextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnReMatch;
      ShapeTvTextView reMatchButton = ViewBindings.findChildViewById(rootView, id);
      if (reMatchButton == null) {
        break missingId;
      }

      id = R.id.cewHeartFlyBg;
      CommonEffectWalrusView effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      // No lookup or null check happens for this field; because the cast runs before the last
      // three lookups, a root that is not a ConstraintLayout throws ClassCastException even when a
      // later child is also missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.svgaMatchingBg;
      SVGAImageView matchingBg = ViewBindings.findChildViewById(rootView, id);
      if (matchingBg == null) {
        break missingId;
      }

      id = R.id.tvMatchHint2;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tvMatchStatusDesc;
      IconFontTextView statusDesc = ViewBindings.findChildViewById(rootView, id);
      if (statusDesc == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root is cast again for the rootView field,
      // so rootView and contentLayout end up as the same instance.
      FragmentMysteryMatchBinding binding = new FragmentMysteryMatchBinding((ConstraintLayout) rootView,
          closeButton, reMatchButton, effectView, contentLayout, matchingBg, hintText, statusDesc);
      MethodTracer.o(40820);
      return binding;
    }
    // The numeric id left by the break is turned into its resource name for the message, and o is
    // called before the throw just as it is before the return.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(40820);
    throw e;
  }
}
