/*
 * Binds the view_live_hit_lizhi content, which is inflated straight into a caller-supplied parent,
 * and exposes eleven required views: two FrameLayouts, a LiveHitCircleView, a LiveHitRingView, a
 * LiveLizhiText and six star ImageViews. inflate adds the content to parent and binds against
 * parent itself, so getRoot returns that parent. bind resolves each view by id in declaration
 * order, stops at the first that is absent, and reports its binding name. MethodTracer.i and
 * MethodTracer.o wrap every method with a shared id, and o is also called before each throw.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.component.roomGift.ui.widget.LiveHitCircleView;
import com.zentezo.zalnera.live.component.roomGift.ui.widget.LiveHitRingView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.LiveLizhiText;

public final class ViewLiveHitLizhiBinding implements ViewBinding {
  /**
   * When the binding is built through inflate, this is the parent that was passed in, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout liveHitCircleLayout;

  @NonNull
  public final LiveHitCircleView liveHitCircleView;

  @NonNull
  public final LiveHitRingView liveHitRingView;

  @NonNull
  public final FrameLayout liveHitView;

  @NonNull
  public final LiveLizhiText liveLizhiNumTv;

  @NonNull
  public final ImageView liveStar1;

  @NonNull
  public final ImageView liveStar2;

  @NonNull
  public final ImageView liveStar3;

  @NonNull
  public final ImageView liveStar4;

  @NonNull
  public final ImageView liveStar5;

  @NonNull
  public final ImageView liveStar6;

  /**
   * Parameters follow the same order as the lookups in bind. Swapping two same-typed ImageView or
   * FrameLayout arguments would still compile but would put views in the wrong fields.
   */
  private ViewLiveHitLizhiBinding(@NonNull View rootView,
      @NonNull FrameLayout liveHitCircleLayout, @NonNull LiveHitCircleView liveHitCircleView,
      @NonNull LiveHitRingView liveHitRingView, @NonNull FrameLayout liveHitView,
      @NonNull LiveLizhiText liveLizhiNumTv, @NonNull ImageView liveStar1,
      @NonNull ImageView liveStar2, @NonNull ImageView liveStar3, @NonNull ImageView liveStar4,
      @NonNull ImageView liveStar5, @NonNull ImageView liveStar6) {
    this.rootView = rootView;
    this.liveHitCircleLayout = liveHitCircleLayout;
    this.liveHitCircleView = liveHitCircleView;
    this.liveHitRingView = liveHitRingView;
    this.liveHitView = liveHitView;
    this.liveLizhiNumTv = liveLizhiNumTv;
    this.liveStar1 = liveStar1;
    this.liveStar2 = liveStar2;
    this.liveStar3 = liveStar3;
    this.liveStar4 = liveStar4;
    this.liveStar5 = liveStar5;
    this.liveStar6 = liveStar6;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveHitLizhiBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(29469);
    // The parent check throws with message "parent" before anything is inflated, despite the
    // NonNull annotation.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      MethodTracer.o(29469);
      throw nullPointerException;
    }
    // With a non-null root and no attach flag, this inflate overload attaches the views to parent,
    // so no addView is needed.
    inflater.inflate(R.layout.view_live_hit_lizhi, parent);
    // Binding against parent means findViewById searches the whole subtree of parent, including
    // any views parent already held.
    ViewLiveHitLizhiBinding bind = bind(parent);
    MethodTracer.o(29469);
    return bind;
  }

  @NonNull
  public static ViewLiveHitLizhiBinding bind(@NonNull View rootView) {
    MethodTracer.i(29470);
    // idName holds the binding name of the first required view that is missing.
    int id;
    String idName;
    missingId: {
      id = R.id.live_hit_circle_layout;
      idName = "liveHitCircleLayout";
      // Every lookup follows this pattern: set id and idName, look up the view, and break out of
      // the labelled block on null, so idName always names the view that failed. For example, if
      // only live_star_4 is absent, the first eight lookups succeed and the exception reads
      // "Missing required view with ID: liveStar4".
      FrameLayout liveHitCircleLayout = (FrameLayout) rootView.findViewById(id);
      if (liveHitCircleLayout == null) {
        break missingId;
      }

      id = R.id.live_hit_circle_view;
      idName = "liveHitCircleView";
      LiveHitCircleView liveHitCircleView = (LiveHitCircleView) rootView.findViewById(id);
      if (liveHitCircleView == null) {
        break missingId;
      }

      id = R.id.live_hit_ring_view;
      idName = "liveHitRingView";
      LiveHitRingView liveHitRingView = (LiveHitRingView) rootView.findViewById(id);
      if (liveHitRingView == null) {
        break missingId;
      }

      id = R.id.live_hit_view;
      idName = "liveHitView";
      FrameLayout liveHitView = (FrameLayout) rootView.findViewById(id);
      if (liveHitView == null) {
        break missingId;
      }

      id = R.id.live_lizhi_num_tv;
      idName = "liveLizhiNumTv";
      LiveLizhiText liveLizhiNumTv = (LiveLizhiText) rootView.findViewById(id);
      if (liveLizhiNumTv == null) {
        break missingId;
      }

      id = R.id.live_star_1;
      idName = "liveStar1";
      ImageView liveStar1 = (ImageView) rootView.findViewById(id);
      if (liveStar1 == null) {
        break missingId;
      }

      id = R.id.live_star_2;
      idName = "liveStar2";
      ImageView liveStar2 = (ImageView) rootView.findViewById(id);
      if (liveStar2 == null) {
        break missingId;
      }

      id = R.id.live_star_3;
      idName = "liveStar3";
      ImageView liveStar3 = (ImageView) rootView.findViewById(id);
      if (liveStar3 == null) {
        break missingId;
      }

      id = R.id.live_star_4;
      idName = "liveStar4";
      ImageView liveStar4 = (ImageView) rootView.findViewById(id);
      if (liveStar4 == null) {
        break missingId;
      }

      id = R.id.live_star_5;
      idName = "liveStar5";
      ImageView liveStar5 = (ImageView) rootView.findViewById(id);
      if (liveStar5 == null) {
        break missingId;
      }

      id = R.id.live_star_6;
      idName = "liveStar6";
      ImageView liveStar6 = (ImageView) rootView.findViewById(id);
      if (liveStar6 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      ViewLiveHitLizhiBinding binding = new ViewLiveHitLizhiBinding(rootView, liveHitCircleLayout,
          liveHitCircleView, liveHitRingView, liveHitView, liveLizhiNumTv, liveStar1, liveStar2,
          liveStar3, liveStar4, liveStar5, liveStar6);
      MethodTracer.o(29470);
      return binding;
    }
    // This point is reachable only through a break, and each break follows an assignment of
    // idName.
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: "
        .concat(idName));
    MethodTracer.o(29470);
    throw nullPointerException;
  }
}
