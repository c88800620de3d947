/*
 * Binds the view_header_player_card layout: a RelativeLayout root with three
 * PlayCardHeaderImageView children, two ImageViews and a TextView. Callers get an instance from an
 * inflate overload, which inflates the layout and hands its root to bind, or from bind on an
 * existing root. bind resolves the six children in a fixed order and throws a NullPointerException
 * naming the first one it cannot find, so a returned binding never has a null field. Every traced
 * method opens with MethodTracer.i and closes with MethodTracer.o under the same number on each
 * exit path.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.zentezo.zalnera.player.ui.widget.PlayCardHeaderImageView;

/**
 * The constructor is private, so bind is the only source of instances, and every view field is
 * final.
 */
public final class ViewHeaderPlayerCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * firstFrame, secondFrame and thirdFrame come from R.id.fl_first, R.id.fl_second and
   * R.id.fl_third in that order, and all three must be PlayCardHeaderImageView instances.
   */
  @NonNull
  public final PlayCardHeaderImageView firstFrame;

  @NonNull
  public final PlayCardHeaderImageView secondFrame;

  @NonNull
  public final PlayCardHeaderImageView thirdFrame;

  @NonNull
  public final ImageView centerBgView;

  @NonNull
  public final ImageView typeView;

  @NonNull
  public final TextView desView;

  private ViewHeaderPlayerCardBinding(@NonNull RelativeLayout rootView,
      @NonNull PlayCardHeaderImageView firstFrame,
      @NonNull PlayCardHeaderImageView secondFrame,
      @NonNull PlayCardHeaderImageView thirdFrame, @NonNull ImageView centerBgView,
      @NonNull ImageView typeView, @NonNull TextView desView) {
    this.rootView = rootView;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.thirdFrame = thirdFrame;
    this.centerBgView = centerBgView;
    this.typeView = typeView;
    this.desView = desView;
  }

  /**
   * Returns the same object as getRootView, widened to View for the ViewBinding interface.
   */
  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(66126);
    RelativeLayout root = getRootView();
    MethodTracer.o(66126);
    return root;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderPlayerCardBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(66123);
    ViewHeaderPlayerCardBinding binding = inflate(inflater, null, false);
    MethodTracer.o(66123);
    return binding;
  }

  @NonNull
  public static ViewHeaderPlayerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(66124);
    // Inflates with attachToRoot false so parent only provides layout params; the root is attached
    // below only on request, which needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_header_player_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewHeaderPlayerCardBinding binding = bind(root);
    MethodTracer.o(66124);
    return binding;
  }

  /**
   * The message names are camel case while the lookups use underscore ids. For example, if
   * R.id.iv_type is missing, the three frames and the center background are found, tv_des is never
   * looked up, and the message reads "Missing required view with ID: ivType".
   */
  @NonNull
  public static ViewHeaderPlayerCardBinding bind(@NonNull View rootView) {
    MethodTracer.i(66125);
    // Holds the name of the first required view that is missing, for the error message.
    String idName;
    missingId: {
      idName = "flFirst";
      PlayCardHeaderImageView firstFrame = rootView.findViewById(R.id.fl_first);
      if (firstFrame == null) {
        break missingId;
      }

      idName = "flSecond";
      PlayCardHeaderImageView secondFrame = rootView.findViewById(R.id.fl_second);
      if (secondFrame == null) {
        break missingId;
      }

      idName = "flThird";
      PlayCardHeaderImageView thirdFrame = rootView.findViewById(R.id.fl_third);
      if (thirdFrame == null) {
        break missingId;
      }

      idName = "ivCenterBg";
      // findViewById also checks the root itself, so a root carrying R.id.iv_center_bg would match
      // here, but it would have to be an ImageView to fit this variable.
      ImageView centerBgView = rootView.findViewById(R.id.iv_center_bg);
      if (centerBgView == null) {
        break missingId;
      }

      idName = "ivType";
      ImageView typeView = rootView.findViewById(R.id.iv_type);
      if (typeView == null) {
        break missingId;
      }

      idName = "tvDes";
      TextView desView = rootView.findViewById(R.id.tv_des);
      if (desView == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; a root that is not a RelativeLayout then throws
      // ClassCastException.
      ViewHeaderPlayerCardBinding binding = new ViewHeaderPlayerCardBinding((RelativeLayout) rootView,
          firstFrame, secondFrame, thirdFrame, centerBgView, typeView, desView);
      MethodTracer.o(66125);
      return binding;
    }
    // Reached only through break, with idName naming the lookup that returned null.
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(idName));
    MethodTracer.o(66125);
    throw exception;
  }
}
