/*
 * Exposes the MusicTreasureRankItemView held in rootView through getRoot, the only method
 * ViewBinding declares, reading the field between a MethodTracer.i and MethodTracer.o pair sharing
 * one number.
 */
package com.zalnera.music.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.music.ui.widget.MusicTreasureRankItemView;

public final class MusicItemViewMusicTreasureRankBinding implements ViewBinding {
  @NonNull
  private MusicTreasureRankItemView rootView;

  @Override
  @NonNull
  public MusicTreasureRankItemView getRoot() {
    MethodTracer.i(43139);
    MusicTreasureRankItemView view = rootView;
    MethodTracer.o(43139);
    return view;
  }

}
