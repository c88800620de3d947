/*
 * Binds the four required child views of the round countdown layout to typed final fields: one
 * FrameLayout, one LinearLayout and two DolphinTextView labels. inflate attaches that layout to a
 * caller-supplied parent and passes the parent to bind, so the parent becomes the binding's root.
 * bind can also be called on its own with a view that already holds these children. It looks up
 * each id in a fixed order and either builds the binding or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.zentezo.bizarch.dolphin.roundui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.bizarch.dolphin.commonui.widget.DolphinTextView;
import com.zentezo.bizarch.dolphin.roundui.R;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewDolphinRoundCountdownBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate this is the caller's parent, not a newly
   * created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout stageLabel;

  @NonNull
  public final LinearLayout countdownGroup;

  @NonNull
  public final DolphinTextView countdownText;

  @NonNull
  public final DolphinTextView stageLabelText;

  private ViewDolphinRoundCountdownBinding(@NonNull View rootView,
      @NonNull FrameLayout stageLabel, @NonNull LinearLayout countdownGroup,
      @NonNull DolphinTextView countdownText, @NonNull DolphinTextView stageLabelText) {
    this.rootView = rootView;
    this.stageLabel = stageLabel;
    this.countdownGroup = countdownGroup;
    this.countdownText = countdownText;
    this.stageLabelText = stageLabelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDolphinRoundCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(84030);
    // @NonNull is not checked at runtime, so a null parent is caught here and thrown as an NPE
    // with the message "parent". The tracer exit call runs before the throw so that every entry
    // call has a matching exit.
    if (parent == null) {
          NullPointerException nullPointerException = new NullPointerException("parent");
          MethodTracer.o(84030);
          throw nullPointerException;
      }
    // The two-argument inflate attaches the layout's views under parent, which is why the next
    // step searches parent rather than a returned view.
    inflater.inflate(R.layout.view_dolphin_round_countdown, parent);
    ViewDolphinRoundCountdownBinding viewDolphinRoundCountdownBinding = bind(parent);
    MethodTracer.o(84030);
    return viewDolphinRoundCountdownBinding;
  }

  @NonNull
  public static ViewDolphinRoundCountdownBinding bind(@NonNull View rootView) {
    MethodTracer.i(84031);
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.flStageLabel;
      FrameLayout stageLabel = ViewBindings.findChildViewById(rootView, id);
      if (stageLabel == null) {
        break missingId;
      }

      id = R.id.llCountdownGroup;
      LinearLayout countdownGroup = ViewBindings.findChildViewById(rootView, id);
      if (countdownGroup == null) {
        break missingId;
      }

      id = R.id.tvCountdownText;
      // countdownText and stageLabelText are both DolphinTextView, so swapping their ids would
      // still compile but would bind each field to the other label.
      DolphinTextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.tvStageLabelText;
      DolphinTextView stageLabelText = ViewBindings.findChildViewById(rootView, id);
      if (stageLabelText == null) {
        break missingId;
      }

      {
          ViewDolphinRoundCountdownBinding viewDolphinRoundCountdownBinding = new ViewDolphinRoundCountdownBinding(rootView, stageLabel, countdownGroup, countdownText, stageLabelText);
          MethodTracer.o(84031);
          return viewDolphinRoundCountdownBinding;
      }
    }
    // id still holds the value from the lookup that failed. For example, if the first two views
    // exist but tvCountdownText is absent, id is R.id.tvCountdownText and the message carries that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(84031);
    throw nullPointerException;
  }
}
