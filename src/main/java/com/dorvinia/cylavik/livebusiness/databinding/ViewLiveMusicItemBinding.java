/*
 * Binds a music list item whose RelativeLayout root holds a play icon, a vector drawable image, a
 * song progress bar, and song name and time text. inflate creates the layout detached from parent
 * and optionally adds it. bind then finds the five children by id and casts the root to
 * RelativeLayout. A missing child raises a NullPointerException that names its id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.VectorDrawableImageView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveMusicItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final VectorDrawableImageView drawableImage;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ProgressBar songProgress;

  @NonNull
  public final TextView songName;

  @NonNull
  public final TextView songTime;

  private ViewLiveMusicItemBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView playIcon,
      @NonNull VectorDrawableImageView drawableImage, @NonNull ProgressBar songProgress,
      @NonNull TextView songName, @NonNull TextView songTime) {
    this.rootLayout = rootLayout;
    this.playIcon = playIcon;
    this.drawableImage = drawableImage;
    this.songProgress = songProgress;
    this.songName = songName;
    this.songTime = songTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    // getRoot returns the same RelativeLayout as getRootLayout, wrapped in a tracer pair.
    MethodTracer.i(22625);
    RelativeLayout layout = getRootLayout();
    MethodTracer.o(22625);
    return layout;
  }

  @NonNull
  public static ViewLiveMusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(22623);
    // Passing false stops inflate from attaching the view, so parent only supplies layout
    // parameters; when attachToParent is true the view is added with addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_live_music_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ViewLiveMusicItemBinding binding = bind(root);
    MethodTracer.o(22623);
    return binding;
  }

  @NonNull
  public static ViewLiveMusicItemBinding bind(@NonNull View rootView) {
    MethodTracer.i(22624);
    // id tracks the current lookup, so the error names the first absent child; a missing
    // tvSongName, for example, gives the message prefix plus that id's resource name.
    int id = R.id.mPlayIcon;
    ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
    if (playIcon != null) {
      id = R.id.mVectorDrawableImageView;
      VectorDrawableImageView drawableImage = ViewBindings.findChildViewById(rootView, id);
      if (drawableImage != null) {
        id = R.id.pbSongProgress;
        ProgressBar songProgress = ViewBindings.findChildViewById(rootView, id);
        if (songProgress != null) {
          id = R.id.tvSongName;
          TextView songName = ViewBindings.findChildViewById(rootView, id);
          if (songName != null) {
            id = R.id.tvSongTime;
            TextView songTime = ViewBindings.findChildViewById(rootView, id);
            if (songTime != null) {
              // The cast requires rootView to be a RelativeLayout, and any other root type fails
              // here with ClassCastException.
              ViewLiveMusicItemBinding binding = new ViewLiveMusicItemBinding((RelativeLayout)rootView, playIcon, drawableImage, songProgress, songName, songTime);
              MethodTracer.o(22624);
              return binding;
            }
          }
        }
      }
    }

    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22624);
    throw exception;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }
}
