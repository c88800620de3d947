/*
 * Binds eight child views of the recommend-entrance layout to final fields: the avatar, its mask
 * and ring, the background, two effect views, and the content and username text. inflate adds the
 * layout's views into the given parent and then calls bind on that parent, so the parent becomes
 * the binding's root. bind looks up each child by id in a fixed order and builds the binding only
 * when all of them are found. A missing child ends the lookup and raises a NullPointerException
 * naming that id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveHomeRecommendEntranceBinding implements ViewBinding {
  private final View rootView;

  public final AppCompatImageView avatar;

  public final AppCompatImageView avatarMask;

  public final View avatarRing;

  public final AppCompatImageView background;

  public final CommonEffectWalrusView hiEffect;

  public final AppCompatTextView content;

  public final AppCompatTextView username;

  public final CommonEffectWalrusView waveEffect;

  /**
   * The arguments come in a different order from the field declarations, with waveEffect before
   * content and avatarRing last, so callers must follow this parameter order, as bind does.
   */
  private ViewLiveHomeRecommendEntranceBinding(View rootView, AppCompatImageView avatar,
      AppCompatImageView avatarMask, AppCompatImageView background, CommonEffectWalrusView hiEffect,
      CommonEffectWalrusView waveEffect, AppCompatTextView content, AppCompatTextView username,
      View avatarRing) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarMask = avatarMask;
    this.background = background;
    this.hiEffect = hiEffect;
    this.waveEffect = waveEffect;
    this.content = content;
    this.username = username;
    this.avatarRing = avatarRing;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveHomeRecommendEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The matching MethodTracer.o call with the same number is made on every exit path, before the
    // throw as well as before the return.
    MethodTracer.i(22584);
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      MethodTracer.o(22584);
      throw exception;
    } else {
      // The two-argument inflate attaches the inflated views to parent, so bind runs on parent
      // instead of on a returned root.
      inflater.inflate(R.layout.view_live_home_recommend_entrance, parent);
      ViewLiveHomeRecommendEntranceBinding binding = bind(parent);
      MethodTracer.o(22584);
      return binding;
    }
  }

  @NonNull
  public static ViewLiveHomeRecommendEntranceBinding bind(@NonNull View rootView) {
    MethodTracer.i(22585);
    // id always holds the id of the view looked up last, so when a lookup returns null it names
    // the first missing view; if avatar is found but avatarMask is not, the message ends with the
    // resource name of ivEntranceAvatarMask.
    int id = R.id.civEntranceAvatar;
    AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
    if (avatar != null) {
      id = R.id.ivEntranceAvatarMask;
      AppCompatImageView avatarMask = ViewBindings.findChildViewById(rootView, id);
      if (avatarMask != null) {
        id = R.id.ivEntranceBg;
        AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
        if (background != null) {
          id = R.id.svgaHi;
          CommonEffectWalrusView hiEffect = ViewBindings.findChildViewById(rootView, id);
          if (hiEffect != null) {
            id = R.id.svgaWave;
            CommonEffectWalrusView waveEffect = ViewBindings.findChildViewById(rootView, id);
            if (waveEffect != null) {
              id = R.id.tvEntranceContent;
              AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
              if (content != null) {
                id = R.id.tvEntranceUsername;
                AppCompatTextView username = ViewBindings.findChildViewById(rootView, id);
                if (username != null) {
                  id = R.id.viewAvatarRing;
                  View avatarRing = ViewBindings.findChildViewById(rootView, id);
                  if (avatarRing != null) {
                    ViewLiveHomeRecommendEntranceBinding binding = new ViewLiveHomeRecommendEntranceBinding(rootView, avatar, avatarMask, background, hiEffect, waveEffect, content, username, avatarRing);
                    MethodTracer.o(22585);
                    return binding;
                  }
                }
              }
            }
          }
        }
      }
    }

    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22585);
    throw exception;
  }
}
