/*
 * Binds a PPIconFontTextView and a CommonEffectWalrusView found under a root view. inflate adds
 * the layout's views to a non-null parent and binds that parent, which becomes the root. bind
 * checks btnPlayState first and cewBg second, and throws a NullPointerException naming whichever
 * lookup fails first.
 */
package com.zalnera.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.zalnera.music.R;

public final class MusicViewTreasureMusicTopBinding implements ViewBinding {
  /**
   * Kept as a plain View with no cast, so any root that holds both ids can be bound.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PPIconFontTextView btnPlayState;

  @NonNull
  public final CommonEffectWalrusView cewBg;

  private MusicViewTreasureMusicTopBinding(@NonNull View rootView,
      @NonNull PPIconFontTextView btnPlayState, @NonNull CommonEffectWalrusView cewBg) {
    this.rootView = rootView;
    this.btnPlayState = btnPlayState;
    this.cewBg = cewBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicViewTreasureMusicTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    MethodTracer.i(43180);
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(43180);
      throw e;
    }
    // Attaches into parent because parent is non-null, so the views are then found under parent
    // rather than under a separate inflated root.
    inflater.inflate(R.layout.music_view_treasure_music_top, parent);
    MusicViewTreasureMusicTopBinding binding = bind(parent);
    MethodTracer.o(43180);
    return binding;
  }

  @NonNull
  public static MusicViewTreasureMusicTopBinding bind(@NonNull View rootView) {
    MethodTracer.i(43181);
    int id;
    missingId: {
      id = R.id.btnPlayState;
      PPIconFontTextView btnPlayState = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayState == null) {
        break missingId;
      }

      // Reached only after btnPlayState was found, so if cewBg is missing, id now holds R.id.cewBg
      // for the error message.
      id = R.id.cewBg;
      CommonEffectWalrusView cewBg = ViewBindings.findChildViewById(rootView, id);
      if (cewBg == null) {
        break missingId;
      }

      MusicViewTreasureMusicTopBinding result = new MusicViewTreasureMusicTopBinding(rootView,
          btnPlayState, cewBg);
      MethodTracer.o(43181);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    // MethodTracer.o is called with the same number as the entry call before the throw, keeping
    // the pair balanced on failure.
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(43181);
    throw e;
  }
}
