/*
 * Binds a single PPRecyclerBannerView child under a root view. inflate places the layout's views
 * directly into a required, non-null parent and binds that parent, so getRoot returns the parent.
 * bind throws a NullPointerException naming rbBanner's id when the child cannot be found.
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
import com.zalnera.common.widget.banner.PPRecyclerBannerView;
import com.zalnera.music.R;

public final class MusicViewTreasureMusicTopBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PPRecyclerBannerView rbBanner;

  private MusicViewTreasureMusicTopBannerBinding(@NonNull View rootView,
      @NonNull PPRecyclerBannerView rbBanner) {
    this.rootView = rootView;
    this.rbBanner = rbBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicViewTreasureMusicTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    MethodTracer.i(43178);
    // A null parent is rejected before inflating, with the message parent, since that parent is
    // the root that bind receives.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(43178);
      throw e;
    }
    inflater.inflate(R.layout.music_view_treasure_music_top_banner, parent);
    MusicViewTreasureMusicTopBannerBinding binding = bind(parent);
    MethodTracer.o(43178);
    return binding;
  }

  @NonNull
  public static MusicViewTreasureMusicTopBannerBinding bind(@NonNull View rootView) {
    MethodTracer.i(43179);
    int id;
    missingId: {
      // With only one required view, id can only be R.id.rbBanner when the labeled block is left
      // early, so the error message always names it.
      id = R.id.rbBanner;
      PPRecyclerBannerView rbBanner = ViewBindings.findChildViewById(rootView, id);
      if (rbBanner == null) {
        break missingId;
      }

      MusicViewTreasureMusicTopBannerBinding result = new MusicViewTreasureMusicTopBannerBinding(
          rootView, rbBanner);
      MethodTracer.o(43179);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(43179);
    throw e;
  }
}
