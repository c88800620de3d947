/*
 * Binds the thirteen required child views of the round phase announcement layout to typed final
 * fields. They cover a countdown group with round number, prefix, suffix and seconds labels, a
 * result image, a no-grab group with its own labels, and an opening group with a title image.
 * inflate attaches the layout to a parent and binds against that parent, so the parent is the
 * root. bind can also be used on its own. It checks every id in a fixed order and stops at the
 * first missing view, reporting that id's resource name in a NullPointerException.
 */
package com.zentezo.bizarch.dolphin.roundui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.bizarch.dolphin.commonui.widget.DolphinTextView;
import com.zentezo.bizarch.dolphin.roundui.R;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewDolphinRoundPhaseAnnounceBinding implements ViewBinding {
  /**
   * The view bind received; when created through inflate it is the parent passed in, so the parent
   * is what getRoot hands back.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout countdownGroup;

  @NonNull
  public final ImageView phaseLabel;

  @NonNull
  public final LinearLayout roundLayout;

  @NonNull
  public final DolphinTextView roundNumberText;

  @NonNull
  public final DolphinTextView roundPrefixText;

  @NonNull
  public final DolphinTextView roundSuffixText;

  @NonNull
  public final DolphinTextView seconds;

  @NonNull
  public final ImageView resultNone;

  @NonNull
  public final LinearLayout noGrabGroup;

  @NonNull
  public final FrameLayout openingGroup;

  @NonNull
  public final ImageView openingTitle;

  @NonNull
  public final DolphinTextView noGrabNextSong;

  @NonNull
  public final DolphinTextView noGrabSeconds;

  /**
   * Only bind calls this, and it passes each argument only after that lookup returned non-null, so
   * all thirteen public fields are non-null. Six parameters share the DolphinTextView type and
   * three share LinearLayout, so the compiler cannot catch arguments given in the wrong order.
   */
  private ViewDolphinRoundPhaseAnnounceBinding(@NonNull View rootView,
      @NonNull LinearLayout countdownGroup, @NonNull ImageView phaseLabel,
      @NonNull LinearLayout roundLayout, @NonNull DolphinTextView roundNumberText,
      @NonNull DolphinTextView roundPrefixText, @NonNull DolphinTextView roundSuffixText,
      @NonNull DolphinTextView seconds, @NonNull ImageView resultNone,
      @NonNull LinearLayout noGrabGroup, @NonNull FrameLayout openingGroup,
      @NonNull ImageView openingTitle, @NonNull DolphinTextView noGrabNextSong,
      @NonNull DolphinTextView noGrabSeconds) {
    this.rootView = rootView;
    this.countdownGroup = countdownGroup;
    this.phaseLabel = phaseLabel;
    this.roundLayout = roundLayout;
    this.roundNumberText = roundNumberText;
    this.roundPrefixText = roundPrefixText;
    this.roundSuffixText = roundSuffixText;
    this.seconds = seconds;
    this.resultNone = resultNone;
    this.noGrabGroup = noGrabGroup;
    this.openingGroup = openingGroup;
    this.openingTitle = openingTitle;
    this.noGrabNextSong = noGrabNextSong;
    this.noGrabSeconds = noGrabSeconds;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDolphinRoundPhaseAnnounceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(84059);
    // The null check is needed because @NonNull is not enforced at runtime. The tracer exit runs
    // before the throw so the entry call is closed on this path as well.
    if (parent == null) {
          NullPointerException nullPointerException = new NullPointerException("parent");
          MethodTracer.o(84059);
          throw nullPointerException;
      }
    // Passing parent as the root attaches the inflated views to it, which is what lets
    // bind(parent) find them on the next line.
    inflater.inflate(R.layout.view_dolphin_round_phase_announce, parent);
    ViewDolphinRoundPhaseAnnounceBinding viewDolphinRoundPhaseAnnounceBinding = bind(parent);
    MethodTracer.o(84059);
    return viewDolphinRoundPhaseAnnounceBinding;
  }

  @NonNull
  public static ViewDolphinRoundPhaseAnnounceBinding bind(@NonNull View rootView) {
    MethodTracer.i(84060);
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // Each failed check breaks out of this block to the error path below, past the return, and
    // leaves id set to the id that failed.
    missingId: {
      id = R.id.countdownGroup;
      LinearLayout countdownGroup = ViewBindings.findChildViewById(rootView, id);
      if (countdownGroup == null) {
        break missingId;
      }

      // Several field names drop the countdown prefix of their ids: phaseLabel is looked up under
      // R.id.countdownPhaseLabel and roundLayout under R.id.countdownRoundLayout.
      id = R.id.countdownPhaseLabel;
      ImageView phaseLabel = ViewBindings.findChildViewById(rootView, id);
      if (phaseLabel == null) {
        break missingId;
      }

      id = R.id.countdownRoundLayout;
      LinearLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = R.id.countdownRoundNumberText;
      // findChildViewById is generic, so the cast to DolphinTextView happens at this assignment. A
      // view of another type under this id throws a ClassCastException here instead of the
      // missing-view NPE.
      DolphinTextView roundNumberText = ViewBindings.findChildViewById(rootView, id);
      if (roundNumberText == null) {
        break missingId;
      }

      id = R.id.countdownRoundPrefixText;
      DolphinTextView roundPrefixText = ViewBindings.findChildViewById(rootView, id);
      if (roundPrefixText == null) {
        break missingId;
      }

      id = R.id.countdownRoundSuffixText;
      DolphinTextView roundSuffixText = ViewBindings.findChildViewById(rootView, id);
      if (roundSuffixText == null) {
        break missingId;
      }

      id = R.id.countdownSeconds;
      DolphinTextView seconds = ViewBindings.findChildViewById(rootView, id);
      if (seconds == null) {
        break missingId;
      }

      // resultNone maps to R.id.ivResultNone, and noGrabGroup, noGrabNextSong and noGrabSeconds
      // map to the ll- and tv-prefixed ids that follow.
      id = R.id.ivResultNone;
      ImageView resultNone = ViewBindings.findChildViewById(rootView, id);
      if (resultNone == null) {
        break missingId;
      }

      id = R.id.llNoGrabGroup;
      LinearLayout noGrabGroup = ViewBindings.findChildViewById(rootView, id);
      if (noGrabGroup == null) {
        break missingId;
      }

      id = R.id.openingGroup;
      FrameLayout openingGroup = ViewBindings.findChildViewById(rootView, id);
      if (openingGroup == null) {
        break missingId;
      }

      id = R.id.openingTitle;
      ImageView openingTitle = ViewBindings.findChildViewById(rootView, id);
      if (openingTitle == null) {
        break missingId;
      }

      id = R.id.tvNoGrabNextSong;
      DolphinTextView noGrabNextSong = ViewBindings.findChildViewById(rootView, id);
      if (noGrabNextSong == null) {
        break missingId;
      }

      id = R.id.tvNoGrabSeconds;
      DolphinTextView noGrabSeconds = ViewBindings.findChildViewById(rootView, id);
      if (noGrabSeconds == null) {
        break missingId;
      }

      {
          // The argument order must match the constructor's parameter order. Swapping
          // roundPrefixText and roundSuffixText, for example, would compile and bind each field to
          // the other label.
          ViewDolphinRoundPhaseAnnounceBinding viewDolphinRoundPhaseAnnounceBinding = new ViewDolphinRoundPhaseAnnounceBinding(rootView, countdownGroup, phaseLabel, roundLayout, roundNumberText, roundPrefixText, roundSuffixText, seconds, resultNone, noGrabGroup, openingGroup, openingTitle, noGrabNextSong, noGrabSeconds);
          MethodTracer.o(84060);
          return viewDolphinRoundPhaseAnnounceBinding;
      }
    }
    // If, for example, the first eight lookups succeed and llNoGrabGroup is absent, id is
    // R.id.llNoGrabGroup, so only that id is reported even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(84060);
    throw nullPointerException;
  }
}
