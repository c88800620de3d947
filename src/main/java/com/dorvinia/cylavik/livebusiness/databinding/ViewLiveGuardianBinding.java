/*
 * Binds the view_live_guardian layout, whose root is an ImageView, to a typed holder that exposes
 * that root and the view found by the live_guardian_medal_img id. The one-argument inflate
 * delegates to the three-argument inflate with no parent. That method inflates the layout,
 * optionally attaches it, and passes the root to bind, which does the lookup and builds the
 * instance through the private constructor. Each public static method is wrapped in MethodTracer.i
 * and MethodTracer.o calls that share one id, and the o call also runs on the throwing path.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveGuardianBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView liveGuardianMedalImg;

  private ViewLiveGuardianBinding(@NonNull ImageView rootView,
      @NonNull ImageView liveGuardianMedalImg) {
    this.rootView = rootView;
    this.liveGuardianMedalImg = liveGuardianMedalImg;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveGuardianBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(107922);
    ViewLiveGuardianBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(107922);
    return inflate;
  }

  @NonNull
  public static ViewLiveGuardianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(107923);
    // Inflating with attachToRoot false lets parent supply layout params without attaching the
    // view. Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_live_guardian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewLiveGuardianBinding bind = bind(root);
    MethodTracer.o(107923);
    return bind;
  }

  @NonNull
  public static ViewLiveGuardianBinding bind(@NonNull View rootView) {
    MethodTracer.i(107924);
    // idName holds the binding name of the first required view that is missing.
    int id;
    String idName;
    missingId: {
      id = R.id.live_guardian_medal_img;
      idName = "liveGuardianMedalImg";
      ImageView liveGuardianMedalImg = (ImageView) rootView.findViewById(id);
      if (liveGuardianMedalImg == null) {
        break missingId;
      }

      // Casting the root to ImageView throws ClassCastException if the layout root is some other
      // type.
      ViewLiveGuardianBinding binding = new ViewLiveGuardianBinding((ImageView) rootView,
          liveGuardianMedalImg);
      MethodTracer.o(107924);
      return binding;
    }
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: "
        .concat(idName));
    MethodTracer.o(107924);
    throw nullPointerException;
  }
}
