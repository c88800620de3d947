/*
 * Binds the immersive video item layout, rooted in a ConstraintLayout, and exposes eight child
 * views as final fields: a TXCloudVideoView, a frame image, an empty-state panel with its icon and
 * hint text, and a speed panel with its animation and long-press area. inflate builds the tree
 * from R.layout.trend_item_view_immersive_video and passes the root to bind. bind resolves the
 * children by ID one after another and builds the binding only when all eight were found. The
 * first absent child stops the search and is reported in a NullPointerException.
 */
package com.zentezo.zalnera.trend.databinding;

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

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class TrendItemViewImmersiveVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout emptyView;

  @NonNull
  public final PPIconFontTextView iconEmptyWarning;

  @NonNull
  public final AppCompatImageView ivVideoFrame;

  /**
   * Typed as a plain View, so any view class in the layout satisfies the lookup for this ID.
   */
  @NonNull
  public final View longPressSpeedArea;

  @NonNull
  public final RoundConstraintLayout speedLayout;

  @NonNull
  public final AppCompatTextView tvEmptyHint;

  @NonNull
  public final TXCloudVideoView videoView;

  @NonNull
  public final WalrusAnimView walrusAnimSpeed;

  /**
   * Private; bind is its only caller, and it passes only views it has already checked for null.
   */
  private TrendItemViewImmersiveVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout emptyView, @NonNull PPIconFontTextView iconEmptyWarning,
      @NonNull AppCompatImageView ivVideoFrame, @NonNull View longPressSpeedArea,
      @NonNull RoundConstraintLayout speedLayout, @NonNull AppCompatTextView tvEmptyHint,
      @NonNull TXCloudVideoView videoView, @NonNull WalrusAnimView walrusAnimSpeed) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.iconEmptyWarning = iconEmptyWarning;
    this.ivVideoFrame = ivVideoFrame;
    this.longPressSpeedArea = longPressSpeedArea;
    this.speedLayout = speedLayout;
    this.tvEmptyHint = tvEmptyHint;
    this.videoView = videoView;
    this.walrusAnimSpeed = walrusAnimSpeed;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(39764);
    ConstraintLayout root = getRootView();
    MethodTracer.o(39764);
    return root;
  }

  @NonNull
  public static TrendItemViewImmersiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(39762);
    // Inflates against parent for layout params without attaching; attachment happens only through
    // the addView below, when attachToParent is true.
    View root = inflater.inflate(R.layout.trend_item_view_immersive_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    TrendItemViewImmersiveVideoBinding binding = bind(root);
    MethodTracer.o(39762);
    return binding;
  }

  @NonNull
  public static TrendItemViewImmersiveVideoBinding bind(@NonNull View rootView) {
    MethodTracer.i(39763);
    int id;
    // id is overwritten before every lookup, so after a break it holds the ID of the first missing
    // view and later views are not searched. For example, if speedLayout is absent, the first four
    // lookups succeed, id ends as R.id.speedLayout, and tvEmptyHint, videoView and walrusAnimSpeed
    // are never looked up.
    missingId: {
      id = R.id.emptyView;
      RoundConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iconEmptyWarning;
      PPIconFontTextView iconEmptyWarning = ViewBindings.findChildViewById(rootView, id);
      if (iconEmptyWarning == null) {
        break missingId;
      }

      id = R.id.ivVideoFrame;
      AppCompatImageView ivVideoFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFrame == null) {
        break missingId;
      }

      id = R.id.longPressSpeedArea;
      View longPressSpeedArea = ViewBindings.findChildViewById(rootView, id);
      if (longPressSpeedArea == null) {
        break missingId;
      }

      id = R.id.speedLayout;
      RoundConstraintLayout speedLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) {
        break missingId;
      }

      id = R.id.tvEmptyHint;
      AppCompatTextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      id = R.id.videoView;
      TXCloudVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.walrusAnimSpeed;
      WalrusAnimView walrusAnimSpeed = ViewBindings.findChildViewById(rootView, id);
      if (walrusAnimSpeed == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast still needs the root to be
      // a ConstraintLayout or it throws ClassCastException.
      TrendItemViewImmersiveVideoBinding binding = new TrendItemViewImmersiveVideoBinding((ConstraintLayout) rootView, emptyView, iconEmptyWarning, ivVideoFrame, longPressSpeedArea, speedLayout, tvEmptyHint, videoView, walrusAnimSpeed);
      MethodTracer.o(39763);
      return binding;
    }
    // Converts the numeric ID left in id into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Every exit path, this throw included, calls MethodTracer.o with the same number used by
    // MethodTracer.i at entry.
    MethodTracer.o(39763);
    throw exception;
  }
}
