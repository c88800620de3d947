/*
 * View binding whose root is the mini music player view kept in its private field; getRoot hands
 * back that view between a matching pair of tracer calls.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.profile.ui.widget.UserMiniMusicPlayerView;

public final class UserLayoutMiniMusicPlayerViewBinding implements ViewBinding {
  @NonNull
  private UserMiniMusicPlayerView playerView;

  @NonNull
  public UserMiniMusicPlayerView getPlayerView() {
    return playerView;
  }

  @NonNull
  @Override
  public View getRoot() {
    MethodTracer.i(71729);
    // getRoot and getPlayerView return the same object, so either can be used.
    UserMiniMusicPlayerView view = getPlayerView();
    MethodTracer.o(71729);
    return view;
  }
}
