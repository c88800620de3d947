/*
 * Wraps R.layout.live_pop_gift_box_count_layout, whose root is a LivBoxGiftCountinfoLayout and
 * which exposes no child views, so the binding holds only the root. inflate builds the layout,
 * optionally adds it to parent, and passes it to bind, which only checks for null and casts.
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
import com.zentezo.zalnera.live.component.roomGift.ui.giftbox.LivBoxGiftCountinfoLayout;
import com.dorvinia.cylavik.livebusiness.R;

public final class LivePopGiftBoxCountLayoutBinding implements ViewBinding {
  @NonNull
  private final LivBoxGiftCountinfoLayout rootView;

  private LivePopGiftBoxCountLayoutBinding(@NonNull LivBoxGiftCountinfoLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LivBoxGiftCountinfoLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePopGiftBoxCountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(96450);
    LivePopGiftBoxCountLayoutBinding livePopGiftBoxCountLayoutBinding = inflate(inflater, null, false);
    MethodTracer.o(96450);
    return livePopGiftBoxCountLayoutBinding;
  }

  @NonNull
  public static LivePopGiftBoxCountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(96451);
    View root = inflater.inflate(R.layout.live_pop_gift_box_count_layout, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    LivePopGiftBoxCountLayoutBinding livePopGiftBoxCountLayoutBinding = bind(root);
    MethodTracer.o(96451);
    return livePopGiftBoxCountLayoutBinding;
  }

  @NonNull
  public static LivePopGiftBoxCountLayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(96452);
    // With no child lookups, a null rootView is the only failure checked; it throws a
    // NullPointerException whose message is just rootView, after closing the trace.
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      MethodTracer.o(96452);
      throw exception;
    }

    // Any non-null view of another class fails this cast with ClassCastException.
    LivePopGiftBoxCountLayoutBinding livePopGiftBoxCountLayoutBinding =  new LivePopGiftBoxCountLayoutBinding((LivBoxGiftCountinfoLayout) rootView);
    MethodTracer.o(96452);
    return livePopGiftBoxCountLayoutBinding;
  }
}
