/*
 * Binds the voice room call layout, giving callers direct references to its mic and speaker tips,
 * interrupt icon, mic and speaker buttons and duration text. Both inflate overloads end in bind,
 * which looks up each child by id in a fixed order and either builds the binding or throws, naming
 * the first view it could not find. The root is cast to ConstraintLayout, so the layout's root
 * element must be one. All references are final and set once.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class ViewVoiceRoomCallBinding implements ViewBinding {
  /**
   * Returned by both getRoot and getRootLayout, so the generic and the typed root are one object.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView micTip;

  @NonNull
  public final TextView speakerTip;

  @NonNull
  public final ImageView interruptIcon;

  @NonNull
  public final ShapeTextView micButton;

  @NonNull
  public final ShapeTextView speakerButton;

  @NonNull
  public final TextView durationText;

  /**
   * Performs no checks; the non-null arguments rest on the lookups in bind.
   */
  private ViewVoiceRoomCallBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView micTip,
      @NonNull TextView speakerTip, @NonNull ImageView interruptIcon,
      @NonNull ShapeTextView micButton, @NonNull ShapeTextView speakerButton,
      @NonNull TextView durationText) {
    this.rootLayout = rootLayout;
    this.micTip = micTip;
    this.speakerTip = speakerTip;
    this.interruptIcon = interruptIcon;
    this.micButton = micButton;
    this.speakerButton = speakerButton;
    this.durationText = durationText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Every MethodTracer.i here is paired with an end using the same number before each return
    // or throw.
    MethodTracer.i(104172);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(104172);
    return layout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return this.rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static ViewVoiceRoomCallBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(104169);
    ViewVoiceRoomCallBinding binding = inflate(inflater, (ViewGroup) null, false);
    MethodTracer.o(104169);
    return binding;
  }

  /**
   * The inflater is always told not to attach, even when attachToParent is true, so a given parent
   * only supplies layout params; attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static ViewVoiceRoomCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(104170);
    View root = inflater.inflate(R.layout.view_voice_room_call, parent, false);
    // Attaching by hand keeps root as the layout's own root view, because an attaching inflate
    // returns the parent instead, which bind could not cast to ConstraintLayout.
    if (attachToParent) {
      parent.addView(root);
    }

    ViewVoiceRoomCallBinding binding = bind(root);
    MethodTracer.o(104170);
    return binding;
  }

  /**
   * Lookups stop at the first null. For example, if the mic tip exists but the speaker tip does
   * not, the message ends with tvCallSpeakerTip and the later views are never searched for.
   */
  @NonNull
  public static ViewVoiceRoomCallBinding bind(@NonNull View rootView) {
    MethodTracer.i(104171);
    TextView micTip = (TextView) rootView.findViewById(R.id.tv_call_mic_tip);
    // Name of the first required view that could not be found
    String id;
    if (micTip != null) {
      TextView speakerTip = (TextView) rootView.findViewById(R.id.tv_call_speaker_tip);
      if (speakerTip != null) {
        ImageView interruptIcon = (ImageView) rootView.findViewById(R.id.tv_shape_call_interrupt);
        if (interruptIcon != null) {
          ShapeTextView micButton = (ShapeTextView) rootView.findViewById(R.id.tv_shape_call_mic);
          if (micButton != null) {
            ShapeTextView speakerButton = (ShapeTextView) rootView.findViewById(R.id.tv_shape_call_speaker);
            if (speakerButton != null) {
              TextView durationText = (TextView) rootView.findViewById(R.id.tv_voice_duration);
              if (durationText != null) {
                // The cast needs rootView to be a ConstraintLayout; any other type throws
                // ClassCastException here even when all six children were found.
                ViewVoiceRoomCallBinding binding = new ViewVoiceRoomCallBinding((ConstraintLayout)rootView, micTip, speakerTip, interruptIcon, micButton, speakerButton, durationText);
                MethodTracer.o(104171);
                return binding;
              }

              id = "tvVoiceDuration";
            } else {
              id = "tvShapeCallSpeaker";
            }
          } else {
            id = "tvShapeCallMic";
          }
        } else {
          id = "tvShapeCallInterrupt";
        }
      } else {
        id = "tvCallSpeakerTip";
      }
    } else {
      id = "tvCallMicTip";
    }

    // Throwing instead of returning null means a caller never gets a partly filled binding.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(id));
    MethodTracer.o(104171);
    throw exception;
  }
}
