/*
 * Binds the four required children of the round scorer seats layout to typed final fields: a
 * background ImageView, a seats LinearLayout and two DolphinTextView labels. inflate attaches the
 * layout under the caller's parent and binds against that parent, so the parent serves as the
 * root. bind performs the lookups in a fixed order and either returns a complete binding or throws
 * a NullPointerException carrying the resource name of the first missing id.
 */
package com.zentezo.bizarch.dolphin.roundui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.bizarch.dolphin.commonui.widget.DolphinTextView;
import com.zentezo.bizarch.dolphin.roundui.R;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewDolphinRoundScorerSeatsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final LinearLayout seatsContainer;

  @NonNull
  public final DolphinTextView actionButton;

  @NonNull
  public final DolphinTextView guideBubble;

  /**
   * Private, and called only from bind after all four lookups succeed, so no public field can be
   * null.
   */
  private ViewDolphinRoundScorerSeatsBinding(@NonNull View rootView, @NonNull ImageView bgImage,
      @NonNull LinearLayout seatsContainer, @NonNull DolphinTextView actionButton,
      @NonNull DolphinTextView guideBubble) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.seatsContainer = seatsContainer;
    this.actionButton = actionButton;
    this.guideBubble = guideBubble;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDolphinRoundScorerSeatsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(84094);
    // A null parent is reported explicitly, since the annotation does not prevent one at runtime.
    // The tracer exit call is made before throwing so the entry call is not left open.
    if (parent == null) {
          NullPointerException nullPointerException = new NullPointerException("parent");
          MethodTracer.o(84094);
          throw nullPointerException;
      }
    // Attaching the views to parent here is what allows bind(parent) to find them on the next
    // line.
    inflater.inflate(R.layout.view_dolphin_round_scorer_seats, parent);
    ViewDolphinRoundScorerSeatsBinding viewDolphinRoundScorerSeatsBinding = bind(parent);
    MethodTracer.o(84094);
    return viewDolphinRoundScorerSeatsBinding;
  }

  @NonNull
  public static ViewDolphinRoundScorerSeatsBinding bind(@NonNull View rootView) {
    MethodTracer.i(84095);
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.ivBgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.llSeatsContainer;
      LinearLayout seatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (seatsContainer == null) {
        break missingId;
      }

      // The actionButton field is looked up under R.id.tvActionBtn, so searching for the field
      // name will not find the layout id.
      id = R.id.tvActionBtn;
      DolphinTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.tvGuideBubble;
      // actionButton and guideBubble share the DolphinTextView type, so exchanging their ids would
      // still compile but would put each field on the other view.
      DolphinTextView guideBubble = ViewBindings.findChildViewById(rootView, id);
      if (guideBubble == null) {
        break missingId;
      }

      {
          ViewDolphinRoundScorerSeatsBinding viewDolphinRoundScorerSeatsBinding = new ViewDolphinRoundScorerSeatsBinding(rootView, bgImage, seatsContainer, actionButton, guideBubble);
          MethodTracer.o(84095);
          return viewDolphinRoundScorerSeatsBinding;
      }
    }
    // Only reached through a break, with id holding the failed lookup. If ivBgImage is missing,
    // the message names it and the later three ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(84095);
    throw nullPointerException;
  }
}
