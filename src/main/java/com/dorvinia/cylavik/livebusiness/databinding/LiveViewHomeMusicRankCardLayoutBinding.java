/*
 * Binds the live_view_home_music_rank_card_layout layout to eighteen typed fields: images and
 * backgrounds, containers, three singer rank views and one treasure rank view. inflate attaches
 * the layout's views to a required parent and binds from that parent, so the parent is the root.
 * bind fetches each view by id in a fixed order inside a labeled block. A full set builds the
 * binding, and the first missing id ends in a NullPointerException naming that resource.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeMusicSingerRankView;
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeMusicTreasureRankView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewHomeMusicRankCardLayoutBinding implements ViewBinding {
  /**
   * The root given to bind; after inflate this is the caller's parent.
   */
  private final View rootView;

  public final ImageView cacheImage;

  public final ConstraintLayout musicLabelContainer;

  /**
   * labelAvatar01 to 03 are bound from ids spelled ivLabelAvtar01 to 03, and several other fields
   * also differ from their ids, so search the layout by the id used in bind, not by field name.
   */
  public final ImageView labelAvatar01;

  public final ImageView labelAvatar02;

  public final ImageView labelAvatar03;

  /**
   * labelBg, singerRankBg and treasureRankBg are typed ShapeableImageView, a subclass of
   * ImageView, so the layout must declare that class or a subclass for these ids.
   */
  public final ShapeableImageView labelBg;

  public final ShapeableImageView singerRankBg;

  public final ImageView singerRankCard;

  public final ImageView titleBg;

  public final ShapeableImageView treasureRankBg;

  public final ImageView treasureRankCardBg;

  public final ImageView treasureRankTitle;

  public final LiveHomeMusicSingerRankView rankNo1;

  public final LiveHomeMusicSingerRankView rankNo2;

  public final LiveHomeMusicSingerRankView rankNo3;

  public final ConstraintLayout rightContainer;

  public final ConstraintLayout singerContainer;

  public final LiveHomeMusicTreasureRankView treasureRank;

  private LiveViewHomeMusicRankCardLayoutBinding(View rootView,
      ImageView cacheImage, ConstraintLayout musicLabelContainer,
      ImageView labelAvatar01, ImageView labelAvatar02,
      ImageView labelAvatar03, ShapeableImageView labelBg,
      ShapeableImageView singerRankBg, ImageView singerRankCard,
      ImageView titleBg, ShapeableImageView treasureRankBg,
      ImageView treasureRankCardBg, ImageView treasureRankTitle,
      LiveHomeMusicSingerRankView rankNo1, LiveHomeMusicSingerRankView rankNo2,
      LiveHomeMusicSingerRankView rankNo3, ConstraintLayout rightContainer,
      ConstraintLayout singerContainer, LiveHomeMusicTreasureRankView treasureRank) {
    this.rootView = rootView;
    this.cacheImage = cacheImage;
    this.musicLabelContainer = musicLabelContainer;
    this.labelAvatar01 = labelAvatar01;
    this.labelAvatar02 = labelAvatar02;
    this.labelAvatar03 = labelAvatar03;
    this.labelBg = labelBg;
    this.singerRankBg = singerRankBg;
    this.singerRankCard = singerRankCard;
    this.titleBg = titleBg;
    this.treasureRankBg = treasureRankBg;
    this.treasureRankCardBg = treasureRankCardBg;
    this.treasureRankTitle = treasureRankTitle;
    this.rankNo1 = rankNo1;
    this.rankNo2 = rankNo2;
    this.rankNo3 = rankNo3;
    this.rightContainer = rightContainer;
    this.singerContainer = singerContainer;
    this.treasureRank = treasureRank;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LiveViewHomeMusicRankCardLayoutBinding inflate(
      LayoutInflater inflater, ViewGroup parent) {
    MethodTracer.i(22299);
    // Unlike bind, this path needs a non-null parent, because the layout's views are attached to
    // it and parent itself becomes the root.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(22299);
      throw e;
    }
    // Inflating with a non-null root attaches the new views to parent, so bind(parent) finds them
    // among parent's children.
    inflater.inflate(R.layout.live_view_home_music_rank_card_layout, parent);
    LiveViewHomeMusicRankCardLayoutBinding binding = bind(parent);
    MethodTracer.o(22299);
    return binding;
  }

  public static LiveViewHomeMusicRankCardLayoutBinding bind(View rootView) {
    MethodTracer.i(22300);
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup jumps past the constructor to the shared error code below, with id left
    // at the missing view; only a complete set of eighteen views reaches the constructor.
    missingId: {
      id = R.id.cacheImage;
      // findChildViewById is generic, so its result is cast to the declared local type; a view
      // that has this id but another class causes a ClassCastException, not the missing-view error
      // below.
      ImageView cacheImage = ViewBindings.findChildViewById(rootView, id);
      if (cacheImage == null) {
        break missingId;
      }

      id = R.id.clMusicLabelContainer;
      ConstraintLayout musicLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (musicLabelContainer == null) {
        break missingId;
      }

      id = R.id.ivLabelAvtar01;
      ImageView labelAvatar01 = ViewBindings.findChildViewById(rootView, id);
      if (labelAvatar01 == null) {
        break missingId;
      }

      id = R.id.ivLabelAvtar02;
      ImageView labelAvatar02 = ViewBindings.findChildViewById(rootView, id);
      if (labelAvatar02 == null) {
        break missingId;
      }

      id = R.id.ivLabelAvtar03;
      ImageView labelAvatar03 = ViewBindings.findChildViewById(rootView, id);
      if (labelAvatar03 == null) {
        break missingId;
      }

      id = R.id.ivLabelBg;
      ShapeableImageView labelBg = ViewBindings.findChildViewById(rootView, id);
      if (labelBg == null) {
        break missingId;
      }

      id = R.id.ivSingerRankBg;
      ShapeableImageView singerRankBg = ViewBindings.findChildViewById(rootView, id);
      if (singerRankBg == null) {
        break missingId;
      }

      id = R.id.ivSingerRankCard;
      ImageView singerRankCard = ViewBindings.findChildViewById(rootView, id);
      if (singerRankCard == null) {
        break missingId;
      }

      id = R.id.ivTitleBg;
      ImageView titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.ivTreasureRankBg;
      ShapeableImageView treasureRankBg = ViewBindings.findChildViewById(rootView, id);
      if (treasureRankBg == null) {
        break missingId;
      }

      id = R.id.ivTreasureRankCardBg;
      ImageView treasureRankCardBg = ViewBindings.findChildViewById(rootView, id);
      if (treasureRankCardBg == null) {
        break missingId;
      }

      id = R.id.ivTreasureRankTitle;
      ImageView treasureRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (treasureRankTitle == null) {
        break missingId;
      }

      id = R.id.rankNo1;
      LiveHomeMusicSingerRankView rankNo1 = ViewBindings.findChildViewById(rootView, id);
      if (rankNo1 == null) {
        break missingId;
      }

      id = R.id.rankNo2;
      LiveHomeMusicSingerRankView rankNo2 = ViewBindings.findChildViewById(rootView, id);
      if (rankNo2 == null) {
        break missingId;
      }

      id = R.id.rankNo3;
      LiveHomeMusicSingerRankView rankNo3 = ViewBindings.findChildViewById(rootView, id);
      if (rankNo3 == null) {
        break missingId;
      }

      id = R.id.rightContainer;
      ConstraintLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.singerContainer;
      ConstraintLayout singerContainer = ViewBindings.findChildViewById(rootView, id);
      if (singerContainer == null) {
        break missingId;
      }

      id = R.id.treasureRank;
      LiveHomeMusicTreasureRankView treasureRank = ViewBindings.findChildViewById(rootView, id);
      if (treasureRank == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many share the type ImageView,
      // ShapeableImageView or ConstraintLayout, so a swap would still compile but would wire the
      // wrong view to a field.
      LiveViewHomeMusicRankCardLayoutBinding binding = new LiveViewHomeMusicRankCardLayoutBinding(rootView, cacheImage, musicLabelContainer,
          labelAvatar01, labelAvatar02, labelAvatar03, labelBg, singerRankBg, singerRankCard,
          titleBg, treasureRankBg, treasureRankCardBg, treasureRankTitle, rankNo1, rankNo2,
          rankNo3, rightContainer, singerContainer, treasureRank);
      MethodTracer.o(22300);
      return binding;
    }
    // For example, if every view up to rankNo1 is present but rankNo2 is not, id holds
    // R.id.rankNo2, the message is the fixed prefix followed by the full resource name ending in
    // id/rankNo2, and rankNo3 and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit trace call precedes the throw, so this failing path is paired with the entry call
    // just like the successful return.
    MethodTracer.o(22300);
    throw e;
  }
}
