/*
 * Binds a layout whose root is itself a TrendVoiceBarView, so there are no children to look up and
 * voiceBarView is the root object. inflate builds the layout detached, adds it to parent only on
 * request, and passes it to bind, which checks for null and casts.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.ui.view.TrendVoiceBarView;

public final class TrendItemViewImmersivePicAndVoiceNameBinding implements ViewBinding {
  @NonNull
  private final TrendVoiceBarView rootView;

  @NonNull
  public final TrendVoiceBarView voiceBarView;

  private TrendItemViewImmersivePicAndVoiceNameBinding(@NonNull TrendVoiceBarView rootView,
      @NonNull TrendVoiceBarView voiceBarView) {
    this.rootView = rootView;
    this.voiceBarView = voiceBarView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(39752);
    // Returns the same object as voiceBarView, reached through getRootView.
    TrendVoiceBarView trendVoiceBarView = getRootView();
    MethodTracer.o(39752);
    return trendVoiceBarView;
  }

  @NonNull
  public static TrendItemViewImmersivePicAndVoiceNameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(39750);
    // Passing parent with attach set to false gives the root parent's layout parameters without
    // adding it. Adding happens only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.trend_item_view_immersive_pic_and_voice_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    TrendItemViewImmersivePicAndVoiceNameBinding bind = bind(root);
    MethodTracer.o(39750);
    return bind;
  }

  @NonNull
  public static TrendItemViewImmersivePicAndVoiceNameBinding bind(@NonNull View rootView) {
    MethodTracer.i(39751);
    // The explicit check gives a NullPointerException that names the parameter, and it runs before
    // the cast.
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");
      MethodTracer.o(39751);
      throw nullPointerException;
    }

    // A root that is not a TrendVoiceBarView fails here with ClassCastException. The same object
    // then fills both constructor arguments.
    TrendVoiceBarView voiceBarView = (TrendVoiceBarView) rootView;

    TrendItemViewImmersivePicAndVoiceNameBinding binding = new TrendItemViewImmersivePicAndVoiceNameBinding((TrendVoiceBarView) rootView, voiceBarView);
    MethodTracer.o(39751);
    return binding;
  }

/**
 * Returns the root with its concrete type; getRoot widens it to View.
 */
public TrendVoiceBarView getRootView() {
    return rootView;
  }
}
