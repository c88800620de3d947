/*
 * Binds an already inflated invite-to-game view tree to typed fields, so callers reach each child
 * view without doing their own lookups. The static bind method is the entry point here. It
 * resolves sixteen children by id under the given root and stops at the first one it cannot find.
 * Otherwise it hands all of them, with the root cast to ConstraintLayout, to the private
 * constructor. The constructor is called only after every lookup returned non-null, so every
 * public field is non-null once a binding exists.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.common.base.views.widget.GradientTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveGameMatchInviteGameViewBinding implements ViewBinding {
  /**
   * Kept as ConstraintLayout rather than View so getRootLayout can return the concrete type. The
   * value comes from the cast in bind, so a root of any other type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final ShapeableImageView containerBg;

  @NonNull
  public final TextView goToLiveTv;

  @NonNull
  public final ConstraintLayout gotoLiveContainer;

  @NonNull
  public final ImageView guidePortrait;

  @NonNull
  public final CommonEffectWalrusView guideSvga;

  @NonNull
  public final ConstraintLayout guideTimeContainer;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final ImageView ivGuideDecoration;

  @NonNull
  public final TextView timeDownTv;

  @NonNull
  public final GradientTextView tvGameDesc;

  @NonNull
  public final IconFontTextView tvGuideUserNameEnd;

  @NonNull
  public final IconFontTextView tvInviteUserName;

  @NonNull
  public final GradientTextView tvTitleDesc;

  @NonNull
  public final View verticalView;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking it
   * is non-null; it just stores the references.
   */
  private LiveGameMatchInviteGameViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIv, @NonNull TextView closeTv,
      @NonNull ShapeableImageView containerBg, @NonNull TextView goToLiveTv,
      @NonNull ConstraintLayout gotoLiveContainer, @NonNull ImageView guidePortrait,
      @NonNull CommonEffectWalrusView guideSvga, @NonNull ConstraintLayout guideTimeContainer,
      @NonNull ImageView ivGameIcon, @NonNull ImageView ivGuideDecoration,
      @NonNull TextView timeDownTv, @NonNull GradientTextView tvGameDesc,
      @NonNull IconFontTextView tvGuideUserNameEnd, @NonNull IconFontTextView tvInviteUserName,
      @NonNull GradientTextView tvTitleDesc, @NonNull View verticalView) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.closeTv = closeTv;
    this.containerBg = containerBg;
    this.goToLiveTv = goToLiveTv;
    this.gotoLiveContainer = gotoLiveContainer;
    this.guidePortrait = guidePortrait;
    this.guideSvga = guideSvga;
    this.guideTimeContainer = guideTimeContainer;
    this.ivGameIcon = ivGameIcon;
    this.ivGuideDecoration = ivGuideDecoration;
    this.timeDownTv = timeDownTv;
    this.tvGameDesc = tvGameDesc;
    this.tvGuideUserNameEnd = tvGuideUserNameEnd;
    this.tvInviteUserName = tvInviteUserName;
    this.tvTitleDesc = tvTitleDesc;
    this.verticalView = verticalView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Meets the ViewBinding contract by returning the same object as getRootLayout, widened to View.
   * MethodTracer.i and MethodTracer.o are called with the same number around the call.
   */
  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(21735);
    ConstraintLayout constraintLayout = getRootLayout();
    MethodTracer.o(21735);
    return constraintLayout;
  }

  /**
   * Looks up each child with ViewBindings.findChildViewById in the order the fields are declared,
   * and builds the binding only when all sixteen are found. Only the first missing id is ever
   * reported. For example, if arrowIv and closeTv exist but containerBg does not, the message
   * names containerBg's resource, and goToLiveTv and later views are never looked up.
   */
  @NonNull
  public static LiveGameMatchInviteGameViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(21734);
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup assigns id before calling findChildViewById, so after a break id still holds the
    // id that failed, which the message after the block relies on.
    missingId: {
      id = R.id.arrowIv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.closeTv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.containerBg;
      ShapeableImageView containerBg = ViewBindings.findChildViewById(rootView, id);
      if (containerBg == null) {
        break missingId;
      }

      id = R.id.goToLiveTv;
      TextView goToLiveTv = ViewBindings.findChildViewById(rootView, id);
      if (goToLiveTv == null) {
        break missingId;
      }

      id = R.id.gotoLiveContainer;
      ConstraintLayout gotoLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (gotoLiveContainer == null) {
        break missingId;
      }

      id = R.id.guidePortrait;
      ImageView guidePortrait = ViewBindings.findChildViewById(rootView, id);
      if (guidePortrait == null) {
        break missingId;
      }

      id = R.id.guideSvga;
      CommonEffectWalrusView guideSvga = ViewBindings.findChildViewById(rootView, id);
      if (guideSvga == null) {
        break missingId;
      }

      id = R.id.guideTimeContainer;
      ConstraintLayout guideTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideTimeContainer == null) {
        break missingId;
      }

      id = R.id.ivGameIcon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.ivGuideDecoration;
      ImageView ivGuideDecoration = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideDecoration == null) {
        break missingId;
      }

      id = R.id.timeDownTv;
      TextView timeDownTv = ViewBindings.findChildViewById(rootView, id);
      if (timeDownTv == null) {
        break missingId;
      }

      id = R.id.tvGameDesc;
      GradientTextView tvGameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDesc == null) {
        break missingId;
      }

      id = R.id.tvGuideUserNameEnd;
      IconFontTextView tvGuideUserNameEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideUserNameEnd == null) {
        break missingId;
      }

      id = R.id.tvInviteUserName;
      IconFontTextView tvInviteUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteUserName == null) {
        break missingId;
      }

      id = R.id.tvTitleDesc;
      GradientTextView tvTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDesc == null) {
        break missingId;
      }

      id = R.id.verticalView;
      View verticalView = ViewBindings.findChildViewById(rootView, id);
      if (verticalView == null) {
        break missingId;
      }

      // Reached only when no break happened. The cast of rootView to ConstraintLayout runs here,
      // after all children were found.
      LiveGameMatchInviteGameViewBinding binding = new LiveGameMatchInviteGameViewBinding((ConstraintLayout) rootView, arrowIv, closeTv, containerBg, goToLiveTv, gotoLiveContainer, guidePortrait, guideSvga, guideTimeContainer, ivGameIcon, ivGuideDecoration, timeDownTv, tvGameDesc, tvGuideUserNameEnd, tvInviteUserName, tvTitleDesc, verticalView);
      MethodTracer.o(21734);
      return binding;
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable; it runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Called before throw so that MethodTracer.o with 21734 is reached on this exit as well,
    // matching the MethodTracer.i at the start of bind.
    MethodTracer.o(21734);
    throw nullPointerException;
  }
}
