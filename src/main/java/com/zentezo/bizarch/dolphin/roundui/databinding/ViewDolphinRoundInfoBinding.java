/*
 * Binds the three required children of the round info layout to typed final fields: a FrameLayout
 * container, an ImageView background and a DolphinTextView title. inflate adds the layout to the
 * given parent and then binds against that parent, so getRoot returns the parent itself. bind
 * checks each id in order and stops at the first missing one, turning it into a
 * NullPointerException that names that id's resource.
 */
package com.zentezo.bizarch.dolphin.roundui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.bizarch.dolphin.commonui.widget.DolphinTextView;
import com.zentezo.bizarch.dolphin.roundui.R;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewDolphinRoundInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final ImageView titleBg;

  @NonNull
  public final DolphinTextView titleText;

  /**
   * Only bind calls this, and only after each of the three lookups returned non-null, so every
   * public field is non-null once the binding exists.
   */
  private ViewDolphinRoundInfoBinding(@NonNull View rootView,
      @NonNull FrameLayout titleContainer, @NonNull ImageView titleBg,
      @NonNull DolphinTextView titleText) {
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.titleBg = titleBg;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDolphinRoundInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(84046);
    // A null parent is rejected explicitly because the annotation alone does not stop it. The
    // tracer exit runs before the throw so that the entry and exit calls stay paired.
    if (parent == null) {
          NullPointerException nullPointerException = new NullPointerException("parent");
          MethodTracer.o(84046);
          throw nullPointerException;
      }
    inflater.inflate(R.layout.view_dolphin_round_info, parent);
    // Binding against parent works only because inflate has just attached the layout's views under
    // it; calling bind on some other view would not find them.
    ViewDolphinRoundInfoBinding viewDolphinRoundInfoBinding = bind(parent);
    MethodTracer.o(84046);
    return viewDolphinRoundInfoBinding;
  }

  @NonNull
  public static ViewDolphinRoundInfoBinding bind(@NonNull View rootView) {
    MethodTracer.i(84047);
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.flTitleContainer;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.ivTitleBg;
      // A view found under this id that is not an ImageView fails with a ClassCastException at
      // this assignment, not with the missing-view NPE below.
      ImageView titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.tvTitleText;
      DolphinTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      {
          ViewDolphinRoundInfoBinding viewDolphinRoundInfoBinding = new ViewDolphinRoundInfoBinding(rootView, titleContainer, titleBg, titleText);
          MethodTracer.o(84047);
          return viewDolphinRoundInfoBinding;
      }
    }
    // Reached only through a break, so id is the id of the view that was not found. If ivTitleBg
    // is absent, the message names ivTitleBg even though flTitleContainer was found.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(84047);
    throw nullPointerException;
  }
}
