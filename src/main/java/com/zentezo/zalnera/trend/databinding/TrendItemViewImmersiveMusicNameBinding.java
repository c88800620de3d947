/*
 * Binds the music name layout: a FrameLayout root holding one required text view found by id.
 * inflate creates the layout detached, adds it to parent only on request, and calls bind. bind
 * fails with a NullPointerException naming the id when the view is absent.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;

public final class TrendItemViewImmersiveMusicNameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeTvTextView tvMusicName;

  private TrendItemViewImmersiveMusicNameBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeTvTextView tvMusicName) {
    this.rootView = rootView;
    this.tvMusicName = tvMusicName;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(39744);
    // Returns the root FrameLayout through getRootView, not the tvMusicName child.
    FrameLayout frameLayout = getRootView();
    MethodTracer.o(39744);
    return frameLayout;
  }

  @NonNull
  public static TrendItemViewImmersiveMusicNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(39742);
    // Inflated against parent for layout parameters but not attached. The explicit addView below
    // runs only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.trend_item_view_immersive_music_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    TrendItemViewImmersiveMusicNameBinding bind = bind(root);
    MethodTracer.o(39742);
    return bind;
  }

  @NonNull
  public static TrendItemViewImmersiveMusicNameBinding bind(@NonNull View rootView) {
    MethodTracer.i(39743);
    // With a single lookup there is no labelled block; the check and the error path sit inline.
    int id = R.id.tvMusicName;
    ShapeTvTextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
    if (tvMusicName == null) {
      // Builds the message from the full resource name of the missing id, for example ending in
      // id/tvMusicName.
      String missingId = rootView.getResources().getResourceName(id);
      NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
      MethodTracer.o(39743);
      throw nullPointerException;
    }

    // The root is cast only after the child is found. A missing child is therefore reported first,
    // while a root that is not a FrameLayout fails here with ClassCastException.
    TrendItemViewImmersiveMusicNameBinding binding = new TrendItemViewImmersiveMusicNameBinding((FrameLayout) rootView,
        tvMusicName);
    MethodTracer.o(39743);
    return binding;
  }

/**
 * Returns the root with its concrete FrameLayout type; getRoot widens it to View.
 */
public FrameLayout getRootView() {
    return rootView;
  }
}
