/*
 * Wraps the view_live_hit_layout_new layout, whose root is a LiveHitLayout and which declares no
 * required child views, so the holder keeps just the root. The no-parent inflate delegates to the
 * three-argument inflate. That method inflates the view detached, adds the root to parent when
 * asked, and passes it to bind for a null check and cast.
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
import com.zentezo.zalnera.live.component.roomGift.ui.widget.LiveHitLayout;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveHitLayoutNewBinding implements ViewBinding {
  @NonNull
  private final LiveHitLayout rootView;

  private ViewLiveHitLayoutNewBinding(@NonNull LiveHitLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LiveHitLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveHitLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(97652);
    ViewLiveHitLayoutNewBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(97652);
    return inflate;
  }

  @NonNull
  public static ViewLiveHitLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(97653);
    // Inflation never attaches the view. The manual addView below runs only when attachToParent is
    // true and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_live_hit_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewLiveHitLayoutNewBinding bind = bind(root);
    MethodTracer.o(97653);
    return bind;
  }

  @NonNull
  public static ViewLiveHitLayoutNewBinding bind(@NonNull View rootView) {
    MethodTracer.i(97654);
    // A null rootView throws with message "rootView". A non-null view of another type throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");
      MethodTracer.o(97654);
      throw nullPointerException;
    }
    ViewLiveHitLayoutNewBinding binding = new ViewLiveHitLayoutNewBinding((LiveHitLayout) rootView);
    MethodTracer.o(97654);
    return binding;
  }
}
