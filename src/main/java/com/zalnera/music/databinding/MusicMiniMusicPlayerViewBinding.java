/*
 * Exposes the MiniMusicPlayerView held in rootView through getRoot, the only method ViewBinding
 * declares, with the read wrapped in a MethodTracer.i and MethodTracer.o pair under one number.
 */
package com.zalnera.music.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.music.ui.widget.MiniMusicPlayerView;

public final class MusicMiniMusicPlayerViewBinding implements ViewBinding {
  @NonNull
  private MiniMusicPlayerView rootView;

  @Override
  @NonNull
  public MiniMusicPlayerView getRoot() {
    MethodTracer.i(43147);
    MiniMusicPlayerView view = rootView;
    MethodTracer.o(43147);
    return view;
  }

}
