/*
 * Binds the activity_voice layout, whose FrameLayout root must contain a child with ID
 * fl_voice_room_container. inflate builds the tree, bind checks for that child, and the private
 * constructor stores both views. If the child is absent, bind throws a NullPointerException naming
 * flVoiceRoomContainer instead of returning a binding.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ActivityVoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout voiceRoomContainer;

  private ActivityVoiceBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout voiceRoomContainer) {
    this.rootLayout = rootLayout;
    this.voiceRoomContainer = voiceRoomContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(96587);
    FrameLayout frameLayout = getRootLayout();
    MethodTracer.o(96587);
    return frameLayout;
  }

  @NonNull
  public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(96584);
    // Passes a null parent and no attach, so the caller must place the returned root itself.
    ActivityVoiceBinding activityVoiceBinding = inflate(inflater, null, false);
    MethodTracer.o(96584);
    return activityVoiceBinding;
  }

  @NonNull
  public static ActivityVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(96585);
    // The inflater is never asked to attach, so bind always receives the layout root rather than
    // the parent. When attachToParent is true the caller must pass a non-null parent.
    View root = inflater.inflate(R.layout.activity_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityVoiceBinding activityVoiceBinding = bind(root);
    MethodTracer.o(96585);
    return activityVoiceBinding;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static ActivityVoiceBinding bind(@NonNull View rootView) {
    MethodTracer.i(96586);
    // missingId holds the name reported when the view being looked up is absent.
    String missingId;
    // The labeled block holds a single lookup, so a break can only come from a missing container.
    missingId: {
      missingId = "flVoiceRoomContainer";
      FrameLayout voiceRoomContainer = rootView.findViewById(R.id.fl_voice_room_container);
      if (voiceRoomContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      ActivityVoiceBinding _result = new ActivityVoiceBinding((FrameLayout) rootView,
          voiceRoomContainer);
      MethodTracer.o(96586);
      return _result;
    }
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // MethodTracer.o is called before the throw, pairing with the MethodTracer.i at entry just as
    // the return path does.
    MethodTracer.o(96586);
    throw exception;
  }
}
