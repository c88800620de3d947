/*
 * Binds thirteen child views of a layout to typed fields: a ConstraintLayout, four image views,
 * seven text views in plain, icon-font and shaped forms, and one plain View. inflate inflates into
 * a non-null parent and binds that parent, so the parent is the root. bind looks the thirteen ids
 * up in declaration order and constructs the binding only when every one is found. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.zalnera.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.zalnera.music.R;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;

public final class MusicViewTreasureRankBinding implements ViewBinding {
  /**
   * A plain View with no cast, so bind places no limit on the root's type; after inflate it is the
   * parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PPIconFontTextView btnPlayState;

  @NonNull
  public final ConstraintLayout clMusicInfo;

  @NonNull
  public final ImageView ivBrand;

  @NonNull
  public final ShapeableImageView ivHeader;

  @NonNull
  public final ImageView ivItemBg;

  @NonNull
  public final ImageView ivSingerLabel;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final ShapeTvTextView tvBrand;

  @NonNull
  public final PPIconFontTextView tvMusicHot;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final PPIconFontTextView tvNo;

  @NonNull
  public final ShapeTvTextView tvStyleName;

  @NonNull
  public final View viewSingerBg;

  /**
   * Private and called only from bind, which passes the thirteen views in parameter order. This
   * parameter list must stay in step with both the fields and bind's constructor call.
   */
  private MusicViewTreasureRankBinding(@NonNull View rootView,
      @NonNull PPIconFontTextView btnPlayState, @NonNull ConstraintLayout clMusicInfo,
      @NonNull ImageView ivBrand, @NonNull ShapeableImageView ivHeader,
      @NonNull ImageView ivItemBg, @NonNull ImageView ivSingerLabel,
      @NonNull TextView tvAnchorName, @NonNull ShapeTvTextView tvBrand,
      @NonNull PPIconFontTextView tvMusicHot, @NonNull TextView tvMusicName,
      @NonNull PPIconFontTextView tvNo, @NonNull ShapeTvTextView tvStyleName,
      @NonNull View viewSingerBg) {
    this.rootView = rootView;
    this.btnPlayState = btnPlayState;
    this.clMusicInfo = clMusicInfo;
    this.ivBrand = ivBrand;
    this.ivHeader = ivHeader;
    this.ivItemBg = ivItemBg;
    this.ivSingerLabel = ivSingerLabel;
    this.tvAnchorName = tvAnchorName;
    this.tvBrand = tvBrand;
    this.tvMusicHot = tvMusicHot;
    this.tvMusicName = tvMusicName;
    this.tvNo = tvNo;
    this.tvStyleName = tvStyleName;
    this.viewSingerBg = viewSingerBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicViewTreasureRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    MethodTracer.i(43182);
    // A null parent throws a NullPointerException with message parent before any inflation, since
    // parent is the root handed to bind.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(43182);
      throw e;
    }
    // parent is non-null here, so this overload attaches the inflated views to it, and its return
    // value is not needed.
    inflater.inflate(R.layout.music_view_treasure_rank, parent);
    MusicViewTreasureRankBinding binding = bind(parent);
    MethodTracer.o(43182);
    return binding;
  }

  @NonNull
  public static MusicViewTreasureRankBinding bind(@NonNull View rootView) {
    MethodTracer.i(43183);
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if the first five are
    // found and ivSingerLabel is not, id holds R.id.ivSingerLabel and the seven later ids are
    // never searched.
    missingId: {
      id = R.id.btnPlayState;
      PPIconFontTextView btnPlayState = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayState == null) {
        break missingId;
      }

      id = R.id.clMusicInfo;
      ConstraintLayout clMusicInfo = ViewBindings.findChildViewById(rootView, id);
      if (clMusicInfo == null) {
        break missingId;
      }

      id = R.id.ivBrand;
      ImageView ivBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivBrand == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      // A view with this id that is not a ShapeableImageView makes this assignment throw
      // ClassCastException, because the generic result is cast to the declared type.
      ShapeableImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivItemBg;
      ImageView ivItemBg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBg == null) {
        break missingId;
      }

      id = R.id.ivSingerLabel;
      ImageView ivSingerLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivSingerLabel == null) {
        break missingId;
      }

      id = R.id.tvAnchorName;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tvBrand;
      ShapeTvTextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tvMusicHot;
      PPIconFontTextView tvMusicHot = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicHot == null) {
        break missingId;
      }

      id = R.id.tvMusicName;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tvNo;
      PPIconFontTextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvStyleName;
      ShapeTvTextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      id = R.id.viewSingerBg;
      View viewSingerBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSingerBg == null) {
        break missingId;
      }

      // Built only after all thirteen lookups succeed, so every field it sets is non-null, as its
      // annotation states.
      MusicViewTreasureRankBinding result = new MusicViewTreasureRankBinding(rootView, btnPlayState,
          clMusicInfo, ivBrand, ivHeader, ivItemBg, ivSingerLabel, tvAnchorName, tvBrand, tvMusicHot,
          tvMusicName, tvNo, tvStyleName, viewSingerBg);
      MethodTracer.o(43183);
      return result;
    }
    // getResourceName yields a package:type/entry string, so a missing tvNo gives a message ending
    // in id/tvNo.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(43183);
    throw e;
  }
}
