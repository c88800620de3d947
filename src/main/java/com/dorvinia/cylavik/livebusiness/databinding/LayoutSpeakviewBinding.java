/*
 * Holds typed references to the two ImageViews of layout_speakview, waveBack and waveFront, under
 * a ConstraintLayout root. Both inflate methods inflate without attaching and end in bind. bind
 * looks up waveBack first, then waveFront, and throws a NullPointerException naming the first that
 * is missing.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LayoutSpeakviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView waveBack;

  @NonNull
  public final ImageView waveFront;

  private LayoutSpeakviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView waveBack,
      @NonNull ImageView waveFront) {
    this.rootView = rootView;
    this.waveBack = waveBack;
    this.waveFront = waveFront;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(65465);
    ConstraintLayout it = rootView;
    MethodTracer.o(65465);
    return it;
  }

  @NonNull
  public static LayoutSpeakviewBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(65462);
    // No parent is passed, so the root's layout attributes yield no LayoutParams and the caller
    // must attach the returned root itself.
    LayoutSpeakviewBinding it = inflate(inflater, null, false);
    MethodTracer.o(65462);
    return it;
  }

  @NonNull
  public static LayoutSpeakviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(65463);
    // Passing parent with attachToRoot false lets the root take LayoutParams suited to parent. The
    // explicit addView then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_speakview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutSpeakviewBinding it = bind(root);
    MethodTracer.o(65463);
    return it;
  }

  @NonNull
  public static LayoutSpeakviewBinding bind(@NonNull View rootView) {
    MethodTracer.i(65464);
    // Each lookup records the binding name of its view, reported if that view is missing.
    String missingId;
    // If both images are missing, only "waveBack" is reported, because the break happens before
    // waveFront is looked up.
    missingId: {
      missingId = "waveBack";
      ImageView waveBack = rootView.findViewById(R.id.wave_back);
      if (waveBack == null) {
        break missingId;
      }

      missingId = "waveFront";
      ImageView waveFront = rootView.findViewById(R.id.wave_front);
      if (waveFront == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after both lookups succeed, so bind on a root of
      // another type fails with ClassCastException.
      LayoutSpeakviewBinding it = new LayoutSpeakviewBinding((ConstraintLayout) rootView, waveBack,
          waveFront);
      MethodTracer.o(65464);
      return it;
    }
    NullPointerException it = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(65464);
    throw it;
  }
}
