/*
 * Binds a layout made of a RelativeLayout root wrapping one Button. The one-argument inflate calls
 * the three-argument form with no parent; that form inflates R.layout.live_parcel_use_button_wrap,
 * attaches it when asked, and hands it to bind, which requires the live_parcel_use_button child
 * and otherwise throws a NullPointerException naming liveParcelUseButton.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveParcelUseButtonWrapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button liveParcelUseButton;

  private LiveParcelUseButtonWrapBinding(@NonNull RelativeLayout rootView,
      @NonNull Button liveParcelUseButton) {
    this.rootView = rootView;
    this.liveParcelUseButton = liveParcelUseButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveParcelUseButtonWrapBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(106848);
    // Without a parent no layout params are generated for the root, so a caller that adds it later
    // supplies its own or gets the container's defaults from addView.
    LiveParcelUseButtonWrapBinding liveParcelUseButtonWrapBinding = inflate(inflater, null, false);
    MethodTracer.o(106848);
    return liveParcelUseButtonWrapBinding;
  }

  @NonNull
  public static LiveParcelUseButtonWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(106849);
    View root = inflater.inflate(R.layout.live_parcel_use_button_wrap, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    LiveParcelUseButtonWrapBinding liveParcelUseButtonWrapBinding = bind(root);
    MethodTracer.o(106849);
    return liveParcelUseButtonWrapBinding;
  }

  @NonNull
  public static LiveParcelUseButtonWrapBinding bind(@NonNull View rootView) {
    MethodTracer.i(106850);
    Button liveParcelUseButton = (Button) rootView.findViewById(R.id.live_parcel_use_button);
    if (liveParcelUseButton == null) {
      // The message names the field, not the resource id live_parcel_use_button.
      NullPointerException exception = new NullPointerException("Missing required view with ID: "
          .concat("liveParcelUseButton"));
      MethodTracer.o(106850);
      throw exception;
    }

    // The root must be a RelativeLayout or this cast throws ClassCastException.
    LiveParcelUseButtonWrapBinding liveParcelUseButtonWrapBinding =  new LiveParcelUseButtonWrapBinding((RelativeLayout) rootView, liveParcelUseButton);
    MethodTracer.o(106850);
    return liveParcelUseButtonWrapBinding;
  }
}
