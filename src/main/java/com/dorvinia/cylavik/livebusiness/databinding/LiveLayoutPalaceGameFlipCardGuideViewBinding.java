/*
 * Binds R.layout.live_layout_palace_game_flip_card_guide_view, whose root is a
 * LivePalaceGameFlipCardGuideView, and exposes one required view of that same class. inflate
 * builds the layout with the parent used only for layout params, optionally attaches it, and calls
 * bind. bind looks up R.id.mLivePalaceGameFlipCardGuideView and fails with a NullPointerException
 * naming that id when it is absent.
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
import com.zentezo.zalnera.live.component.roomGame.widget.LivePalaceGameFlipCardGuideView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveLayoutPalaceGameFlipCardGuideViewBinding implements ViewBinding {
  @NonNull
  private final LivePalaceGameFlipCardGuideView rootView;

  /**
   * findViewById also checks the view it is called on, so when the root itself carries this id,
   * this field and rootView refer to the same object.
   */
  @NonNull
  public final LivePalaceGameFlipCardGuideView livePalaceGameFlipCardGuideView;

  private LiveLayoutPalaceGameFlipCardGuideViewBinding(
      @NonNull LivePalaceGameFlipCardGuideView rootView,
      @NonNull LivePalaceGameFlipCardGuideView livePalaceGameFlipCardGuideView) {
    this.rootView = rootView;
    this.livePalaceGameFlipCardGuideView = livePalaceGameFlipCardGuideView;
  }

  @Override
  @NonNull
  public LivePalaceGameFlipCardGuideView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLayoutPalaceGameFlipCardGuideViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    MethodTracer.i(80143);
    LiveLayoutPalaceGameFlipCardGuideViewBinding liveLayoutPalaceGameFlipCardGuideViewBinding = inflate(inflater, null, false);
    MethodTracer.o(80143);
    return liveLayoutPalaceGameFlipCardGuideViewBinding;
  }

  @NonNull
  public static LiveLayoutPalaceGameFlipCardGuideViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(80144);
    View root = inflater.inflate(R.layout.live_layout_palace_game_flip_card_guide_view, parent, false);
    // parent must be non-null here; it may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    LiveLayoutPalaceGameFlipCardGuideViewBinding liveLayoutPalaceGameFlipCardGuideViewBinding = bind(root);
    MethodTracer.o(80144);
    return liveLayoutPalaceGameFlipCardGuideViewBinding;
  }

  @NonNull
  public static LiveLayoutPalaceGameFlipCardGuideViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(80145);
    // The entry trace id is closed on both the throw path and the return path below.
    LivePalaceGameFlipCardGuideView livePalaceGameFlipCardGuideView = (LivePalaceGameFlipCardGuideView) rootView.findViewById(R.id.mLivePalaceGameFlipCardGuideView);
    if (livePalaceGameFlipCardGuideView == null) {
      NullPointerException exception = new NullPointerException("Missing required view with ID: "
          .concat("mLivePalaceGameFlipCardGuideView"));
      MethodTracer.o(80145);
      throw exception;
    }
    // The root is cast on its own, so it must be a LivePalaceGameFlipCardGuideView or
    // ClassCastException is thrown even after the lookup succeeded.
    LiveLayoutPalaceGameFlipCardGuideViewBinding liveLayoutPalaceGameFlipCardGuideViewBinding =  new LiveLayoutPalaceGameFlipCardGuideViewBinding((LivePalaceGameFlipCardGuideView) rootView,
        livePalaceGameFlipCardGuideView);
    MethodTracer.o(80145);
    return liveLayoutPalaceGameFlipCardGuideViewBinding;
  }
}
