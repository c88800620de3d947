/*
 * Binds a RelativeLayout root to five required children: a delete icon, a portrait image and three
 * text views. bind casts the root, then looks up iconDelete, ivLightUserPortrait, tvLiveDes,
 * tvNickName and tvUnReadCount in that order, and builds the holder only when all are found. The
 * first absent id ends the search with a NullPointerException naming it.
 * ViewHomeLiveTrendEntranceBinding.bind calls this on its layoutLightContainer child.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.FontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewHomeLiveTrendEntranceLightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Refers to the same RelativeLayout as rootLayout, since bind passes the cast root view for
   * both.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FontTextView iconDelete;

  @NonNull
  public final ShapeableImageView lightUserPortrait;

  @NonNull
  public final TextView liveDes;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView unReadCount;

  private ViewHomeLiveTrendEntranceLightBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout contentLayout, @NonNull FontTextView iconDelete,
      @NonNull ShapeableImageView lightUserPortrait, @NonNull TextView liveDes,
      @NonNull TextView nickName, @NonNull TextView unReadCount) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.iconDelete = iconDelete;
    this.lightUserPortrait = lightUserPortrait;
    this.liveDes = liveDes;
    this.nickName = nickName;
    this.unReadCount = unReadCount;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(118724);
    RelativeLayout layout = getRootLayout();
    MethodTracer.o(118724);
    return layout;
  }

  @NonNull
  public static ViewHomeLiveTrendEntranceLightBinding bind(@NonNull View rootView) {
    MethodTracer.i(118723);
    // Each lookup stores its id first so a missing child can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.iconDelete;
      // findChildViewById is generic and returns the type of the receiving variable; a view of
      // another class under this id fails with ClassCastException on assignment.
      FontTextView iconDelete = ViewBindings.findChildViewById(rootView, id);
      if (iconDelete == null) {
        break missingId;
      }

      id = R.id.ivLightUserPortrait;
      ShapeableImageView lightUserPortrait = ViewBindings.findChildViewById(rootView, id);
      if (lightUserPortrait == null) {
        break missingId;
      }

      id = R.id.tvLiveDes;
      TextView liveDes = ViewBindings.findChildViewById(rootView, id);
      if (liveDes == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.tvUnReadCount;
      TextView unReadCount = ViewBindings.findChildViewById(rootView, id);
      // Example: with tvUnReadCount absent, the first four lookups pass, id is left at
      // R.id.tvUnReadCount and the message names that entry.
      if (unReadCount == null) {
        break missingId;
      }

      ViewHomeLiveTrendEntranceLightBinding binding = new ViewHomeLiveTrendEntranceLightBinding((RelativeLayout) rootView,
          contentLayout, iconDelete, lightUserPortrait, liveDes, nickName, unReadCount);
      MethodTracer.o(118723);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The matching MethodTracer.o runs before the throw, so both exit paths close the call opened
    // with the same number.
    MethodTracer.o(118723);
    throw e;

  }
}
