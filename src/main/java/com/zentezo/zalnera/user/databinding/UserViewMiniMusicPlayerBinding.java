/*
 * Binds a mini music player made of six required child views. inflate adds the layout into a
 * caller-supplied parent and then binds that parent, so the root here is the caller's ViewGroup,
 * not a view the inflater created. bind looks up each child in a fixed order and either builds the
 * binding or throws, naming the first missing ID. The root is kept as a plain View, so no cast is
 * needed.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zalnera.common.widget.CommonMarqueeTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;

public final class UserViewMiniMusicPlayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeTextView btnNext;

  @NonNull
  public final ShapeTextView btnPlayState;

  @NonNull
  public final ShapeableImageView musicCover;

  @NonNull
  public final AppCompatTextView musicDuration;

  @NonNull
  public final CommonMarqueeTextView musicName;

  @NonNull
  public final AppCompatTextView musicTotalDuration;

  /**
   * Private; instances come only from bind, which passes views it has already checked for null.
   */
  private UserViewMiniMusicPlayerBinding(@NonNull View rootView, @NonNull ShapeTextView btnNext,
      @NonNull ShapeTextView btnPlayState, @NonNull ShapeableImageView musicCover,
      @NonNull AppCompatTextView musicDuration, @NonNull CommonMarqueeTextView musicName,
      @NonNull AppCompatTextView musicTotalDuration) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPlayState = btnPlayState;
    this.musicCover = musicCover;
    this.musicDuration = musicDuration;
    this.musicName = musicName;
    this.musicTotalDuration = musicTotalDuration;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the stored root directly, with no tracer calls.
    return rootView;
  }

  @NonNull
  public static UserViewMiniMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    MethodTracer.i(73954);
    // A parent is required; a null one is rejected with a NullPointerException naming "parent",
    // after the tracer exit is recorded.
    if (root == null) {
      MethodTracer.o(73954);
      throw new NullPointerException("parent");
    }
    // The layout is inflated straight into the parent, which is then bound as the root
    inflater.inflate(R.layout.user_view_mini_music_player, root);
    // The return value of inflate is ignored; the children just added under root are found by
    // searching root itself.
    UserViewMiniMusicPlayerBinding tmpValue =  bind(root);
    MethodTracer.o(73954);
    return tmpValue;
  }

  @NonNull
  public static UserViewMiniMusicPlayerBinding bind(@NonNull View rootView) {
    MethodTracer.i(73955);
    int id;
    // Each ID is set before its lookup, so when a lookup returns null, id names the missing view
    // and control jumps to the error path.
    missingId: {
      id = R.id.btnNext;
      ShapeTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPlayState;
      ShapeTextView btnPlayState = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayState == null) {
        break missingId;
      }

      id = R.id.ivMusicCover;
      ShapeableImageView musicCover = ViewBindings.findChildViewById(rootView, id);
      if (musicCover == null) {
        break missingId;
      }

      id = R.id.tvMusicDuration;
      AppCompatTextView musicDuration = ViewBindings.findChildViewById(rootView, id);
      if (musicDuration == null) {
        break missingId;
      }

      id = R.id.tvMusicName;
      CommonMarqueeTextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.tvMusicTotalDuration;
      AppCompatTextView musicTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (musicTotalDuration == null) {
        break missingId;
      }

      // This point is reached only after all six views were found; rootView is stored as given.
      UserViewMiniMusicPlayerBinding tmpValue =  new UserViewMiniMusicPlayerBinding(rootView, btnNext, btnPlayState,
          musicCover, musicDuration, musicName, musicTotalDuration);
      MethodTracer.o(73955);
      return tmpValue;
    }
    // Example: if tvMusicDuration is absent, the four earlier lookups succeed, id stays at
    // R.id.tvMusicDuration, and the exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    MethodTracer.o(73955);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
