/*
 * Exposes the MusicTreasureMusicTopView held in rootView through getRoot, the only method
 * ViewBinding declares, reading the field between a MethodTracer.i and MethodTracer.o pair sharing
 * one number.
 */
package com.zalnera.music.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.music.ui.widget.MusicTreasureMusicTopView;

public final class MusicItemViewTreasureMusicTopBinding implements ViewBinding {
  @NonNull
  private MusicTreasureMusicTopView rootView;

  @Override
  @NonNull
  public MusicTreasureMusicTopView getRoot() {
    MethodTracer.i(43143);
    MusicTreasureMusicTopView view = rootView;
    MethodTracer.o(43143);
    return view;
  }

}
