/*
 * Binds the music search item layout. inflate builds the view tree and passes its root to bind.
 * bind looks up eight child views by id in a fixed order and keeps them, with the root
 * ConstraintLayout, in final fields that callers read directly instead of searching the tree
 * again. If the layout lacks any of these views, bind throws a NullPointerException that names the
 * first missing id. Each public method except getRootLayout opens with a MethodTracer.i call and
 * closes with a MethodTracer.o call that uses the same tag.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;

/**
 * 搜索-音乐模块UI实现
 */
public final class SearchItemViewSearchMusicBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final IconFontTextView btnPlayState;

  @NonNull
  public final AppCompatImageView ivIconDisc;

  @NonNull
  public final ShapeableImageView ivMusicCover;

  @NonNull
  public final ShapeableImageView ivPaletteBg;

  @NonNull
  public final AppCompatTextView tvMusicDuration;

  @NonNull
  public final AppCompatTextView tvMusicName;

  @NonNull
  public final ShapeTvTextView tvMusicStyle;

  @NonNull
  public final AppCompatTextView tvUsername;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of the fields
   * is ever null.
   */
  private SearchItemViewSearchMusicBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull IconFontTextView btnPlayState, @NonNull AppCompatImageView ivIconDisc,
      @NonNull ShapeableImageView ivMusicCover, @NonNull ShapeableImageView ivPaletteBg,
      @NonNull AppCompatTextView tvMusicDuration, @NonNull AppCompatTextView tvMusicName,
      @NonNull ShapeTvTextView tvMusicStyle, @NonNull AppCompatTextView tvUsername) {
    this.rootLayout = rootLayout;
    this.btnPlayState = btnPlayState;
    this.ivIconDisc = ivIconDisc;
    this.ivMusicCover = ivMusicCover;
    this.ivPaletteBg = ivPaletteBg;
    this.tvMusicDuration = tvMusicDuration;
    this.tvMusicName = tvMusicName;
    this.tvMusicStyle = tvMusicStyle;
    this.tvUsername = tvUsername;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The tracer pair wraps the root access here; getRootLayout returns the same object without
    // tracing.
    MethodTracer.i(35849);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(35849);
    return layout;
  }

  @NonNull
  public static SearchItemViewSearchMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(35847);
    // Passing parent lets the inflater build the root's layout params from that parent, and false
    // keeps the root detached until the next step. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.search_item_view_search_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SearchItemViewSearchMusicBinding binding = bind(root);
    MethodTracer.o(35847);
    return binding;
  }

  @NonNull
  public static SearchItemViewSearchMusicBinding bind(@NonNull View rootView) {
    MethodTracer.i(35848);
    // id holds the view being looked up, so a missing one can be reported by name
    int id = R.id.btnPlayState;
    // Each cast fixes the type the layout must declare for that id. A view of a different type
    // throws ClassCastException here instead of failing the null check.
    IconFontTextView btnPlayState = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
    if (btnPlayState != null) {
      id = R.id.ivIconDisc;
      AppCompatImageView ivIconDisc = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconDisc != null) {
        id = R.id.ivMusicCover;
        ShapeableImageView ivMusicCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivMusicCover != null) {
          id = R.id.ivPaletteBg;
          ShapeableImageView ivPaletteBg = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
          if (ivPaletteBg != null) {
            id = R.id.tvMusicDuration;
            AppCompatTextView tvMusicDuration = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMusicDuration != null) {
              id = R.id.tvMusicName;
              AppCompatTextView tvMusicName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
              if (tvMusicName != null) {
                id = R.id.tvMusicStyle;
                ShapeTvTextView tvMusicStyle = (ShapeTvTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvMusicStyle != null) {
                  id = R.id.tvUsername;
                  AppCompatTextView tvUsername = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                  if (tvUsername != null) {
                    // Reached only when all eight lookups succeeded. The cast of rootView throws
                    // ClassCastException if the given view is not a ConstraintLayout.
                    SearchItemViewSearchMusicBinding binding = new SearchItemViewSearchMusicBinding((ConstraintLayout) rootView, btnPlayState, ivIconDisc, ivMusicCover, ivPaletteBg, tvMusicDuration, tvMusicName, tvMusicStyle, tvUsername);
                    MethodTracer.o(35848);
                    return binding;
                  }
                }
              }
            }
          }
        }
      }
    }

    // id still holds the first id whose lookup returned null. For example, if tvMusicName is
    // absent, the five earlier lookups pass and the message ends with the resource name of
    // R.id.tvMusicName.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    // The tracer is closed before the throw so that the entry and exit calls stay paired on the
    // failure path as well.
    MethodTracer.o(35848);
    throw exception;
  }
}
