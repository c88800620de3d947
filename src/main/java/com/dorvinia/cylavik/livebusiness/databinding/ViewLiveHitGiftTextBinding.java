/*
 * Wraps the view_live_hit_gift_text layout, whose root is a LiveLizhiText with no required
 * children, so the binding holds only that root. inflate(inflater) calls the three-argument form
 * with a null parent and no attaching. That form inflates the layout, optionally adds the root to
 * parent, and hands it to bind, which only checks for null and casts.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.LiveLizhiText;

public final class ViewLiveHitGiftTextBinding implements ViewBinding {
  @NonNull
  private final LiveLizhiText rootView;

  private ViewLiveHitGiftTextBinding(@NonNull LiveLizhiText rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LiveLizhiText getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveHitGiftTextBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(91260);
    ViewLiveHitGiftTextBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(91260);
    return inflate;
  }

  @NonNull
  public static ViewLiveHitGiftTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(91261);
    // attachToRoot is false, so the view is not attached during inflation. attachToParent true
    // needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.view_live_hit_gift_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewLiveHitGiftTextBinding bind = bind(root);
    MethodTracer.o(91261);
    return bind;
  }

  @NonNull
  public static ViewLiveHitGiftTextBinding bind(@NonNull View rootView) {
    MethodTracer.i(91262);
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");
      MethodTracer.o(91262);
      throw nullPointerException;
    }
    // The cast throws ClassCastException if the view passed in is not a LiveLizhiText.
    ViewLiveHitGiftTextBinding binding = new ViewLiveHitGiftTextBinding((LiveLizhiText) rootView);
    MethodTracer.o(91262);
    return binding;
  }
}
