/*
 * Holds typed references to the root ConstraintLayout of R.layout.live_fragment_sing_stage and
 * twenty of its child views, so callers reach them through fields instead of repeated lookups. The
 * one-argument inflate delegates to the three-argument inflate, which inflates the layout,
 * optionally adds it to the parent, and passes the root to bind. bind looks up every child by id
 * in a fixed order and only then calls the private constructor, which just stores the references,
 * so a binding exists only when all twenty views were found. Every public method opens with
 * MethodTracer.i and closes with MethodTracer.o under the same numeric id, the throwing path
 * included.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.component.roomSing.widget.LiveSingCheersProgress;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.BorderTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.MarqueeControlTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.svga.widget.LiveSvgaImageView;

public final class LiveFragmentSingStageBinding implements ViewBinding {
  /**
   * The inflated layout root; bind casts the view it is given to ConstraintLayout, so a root of
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final, assigned once by the constructor from a non-null lookup in
   * bind, and points into the tree under rootView, so holding the binding keeps those views
   * reachable.
   */
  @NonNull
  public final AppCompatImageView btnAnchorGiftPanelEnter;

  @NonNull
  public final AppCompatImageView btnCheersClickArea;

  @NonNull
  public final AppCompatImageView btnGiftPanelEnter;

  @NonNull
  public final AppCompatImageView btnSingRecordList;

  @NonNull
  public final AppCompatImageView ivSingerAvatar;

  @NonNull
  public final LinearLayoutCompat layoutCheersHint;

  @NonNull
  public final FrameLayout layoutOthersCheers;

  @NonNull
  public final LiveSingCheersProgress scCheersProgress;

  @NonNull
  public final View singStageBgHolder;

  @NonNull
  public final View singStageViewHolder;

  @NonNull
  public final View singStageViewHolder02;

  @NonNull
  public final LiveSvgaImageView svgaCheersGift;

  @NonNull
  public final LiveSvgaImageView svgaHitBtn;

  @NonNull
  public final LiveSvgaImageView svgaHitWave;

  @NonNull
  public final LiveSvgaImageView svgaOthersCheers;

  @NonNull
  public final LiveSvgaImageView svgaSingWave;

  @NonNull
  public final AppCompatTextView tvCheersProgress;

  @NonNull
  public final BorderTextView tvMyselfNum;

  @NonNull
  public final PPIconFontTextView tvOtherCheers;

  @NonNull
  public final MarqueeControlTextView tvSingingInfo;

  /**
   * Only stores its arguments; all checking happens in bind, its only caller in this class, so
   * every argument arrives non-null.
   */
  private LiveFragmentSingStageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnAnchorGiftPanelEnter,
      @NonNull AppCompatImageView btnCheersClickArea, @NonNull AppCompatImageView btnGiftPanelEnter,
      @NonNull AppCompatImageView btnSingRecordList, @NonNull AppCompatImageView ivSingerAvatar,
      @NonNull LinearLayoutCompat layoutCheersHint, @NonNull FrameLayout layoutOthersCheers,
      @NonNull LiveSingCheersProgress scCheersProgress, @NonNull View singStageBgHolder,
      @NonNull View singStageViewHolder, @NonNull View singStageViewHolder02,
      @NonNull LiveSvgaImageView svgaCheersGift, @NonNull LiveSvgaImageView svgaHitBtn,
      @NonNull LiveSvgaImageView svgaHitWave, @NonNull LiveSvgaImageView svgaOthersCheers,
      @NonNull LiveSvgaImageView svgaSingWave, @NonNull AppCompatTextView tvCheersProgress,
      @NonNull BorderTextView tvMyselfNum, @NonNull PPIconFontTextView tvOtherCheers,
      @NonNull MarqueeControlTextView tvSingingInfo) {
    this.rootView = rootView;
    this.btnAnchorGiftPanelEnter = btnAnchorGiftPanelEnter;
    this.btnCheersClickArea = btnCheersClickArea;
    this.btnGiftPanelEnter = btnGiftPanelEnter;
    this.btnSingRecordList = btnSingRecordList;
    this.ivSingerAvatar = ivSingerAvatar;
    this.layoutCheersHint = layoutCheersHint;
    this.layoutOthersCheers = layoutOthersCheers;
    this.scCheersProgress = scCheersProgress;
    this.singStageBgHolder = singStageBgHolder;
    this.singStageViewHolder = singStageViewHolder;
    this.singStageViewHolder02 = singStageViewHolder02;
    this.svgaCheersGift = svgaCheersGift;
    this.svgaHitBtn = svgaHitBtn;
    this.svgaHitWave = svgaHitWave;
    this.svgaOthersCheers = svgaOthersCheers;
    this.svgaSingWave = svgaSingWave;
    this.tvCheersProgress = tvCheersProgress;
    this.tvMyselfNum = tvMyselfNum;
    this.tvOtherCheers = tvOtherCheers;
    this.tvSingingInfo = tvSingingInfo;
  }

  /**
   * Returns the stored root, the same instance on every call, with all bound fields among its
   * descendants.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must add it somewhere itself.
   */
  @NonNull
  public static LiveFragmentSingStageBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(109302);
    LiveFragmentSingStageBinding liveFragmentSingStageBinding = inflate(inflater, null, false);
    MethodTracer.o(109302);
    return liveFragmentSingStageBinding;
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * called on it without a check.
   */
  @NonNull
  public static LiveFragmentSingStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(109303);
    // Passing parent while always giving false lets LayoutInflater build layout params from the
    // parent without attaching; the attach, if asked for, happens just below with addView.
    View root = inflater.inflate(R.layout.live_fragment_sing_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the root is already in parent
    // when the exception is thrown.
    LiveFragmentSingStageBinding liveFragmentSingStageBinding = bind(root);
    MethodTracer.o(109303);
    return liveFragmentSingStageBinding;
  }

  /**
   * Works on any view whose tree holds the expected ids, not only one from inflate, but rootView
   * must itself be a ConstraintLayout.
   */
  @NonNull
  public static LiveFragmentSingStageBinding bind(@NonNull View rootView) {
    MethodTracer.i(109304);
    // Each lookup records the view name so that a missing view can be reported.
    String missingName;
    // Any failed lookup breaks out of this labeled block, skipping the constructor call and
    // reaching the exception after the block, with missingName holding the name set just before
    // that lookup. For example, if R.id.tv_myself_num is absent, the first seventeen lookups
    // succeed, missingName is tvMyselfNum, and the message reads Missing required view with ID:
    // tvMyselfNum.
    missingId: {
      missingName = "btnAnchorGiftPanelEnter";
      // findViewById searches rootView and all its descendants; if the id exists on a view of
      // another class the cast throws ClassCastException instead, and that case is not reported
      // through missingName.
      AppCompatImageView btnAnchorGiftPanelEnter = (AppCompatImageView) rootView.findViewById(R.id.btn_anchor_gift_panel_enter);
      if (btnAnchorGiftPanelEnter == null) {
        break missingId;
      }

      missingName = "btnCheersClickArea";
      AppCompatImageView btnCheersClickArea = (AppCompatImageView) rootView.findViewById(R.id.btn_cheers_click_area);
      if (btnCheersClickArea == null) {
        break missingId;
      }

      missingName = "btnGiftPanelEnter";
      AppCompatImageView btnGiftPanelEnter = (AppCompatImageView) rootView.findViewById(R.id.btn_gift_panel_enter);
      if (btnGiftPanelEnter == null) {
        break missingId;
      }

      missingName = "btnSingRecordList";
      AppCompatImageView btnSingRecordList = (AppCompatImageView) rootView.findViewById(R.id.btn_sing_record_list);
      if (btnSingRecordList == null) {
        break missingId;
      }

      missingName = "ivSingerAvatar";
      AppCompatImageView ivSingerAvatar = (AppCompatImageView) rootView.findViewById(R.id.iv_singer_avatar);
      if (ivSingerAvatar == null) {
        break missingId;
      }

      missingName = "layoutCheersHint";
      LinearLayoutCompat layoutCheersHint = (LinearLayoutCompat) rootView.findViewById(R.id.layout_cheers_hint);
      if (layoutCheersHint == null) {
        break missingId;
      }

      missingName = "layoutOthersCheers";
      FrameLayout layoutOthersCheers = (FrameLayout) rootView.findViewById(R.id.layout_others_cheers);
      if (layoutOthersCheers == null) {
        break missingId;
      }

      missingName = "scCheersProgress";
      LiveSingCheersProgress scCheersProgress = (LiveSingCheersProgress) rootView.findViewById(R.id.sc_cheers_progress);
      if (scCheersProgress == null) {
        break missingId;
      }

      missingName = "singStageBgHolder";
      // The three holder lookups keep the plain View type, so no cast can fail for them; only a
      // missing id stops the bind.
      View singStageBgHolder = rootView.findViewById(R.id.sing_stage_bg_holder);
      if (singStageBgHolder == null) {
        break missingId;
      }

      missingName = "singStageViewHolder";
      View singStageViewHolder = rootView.findViewById(R.id.sing_stage_view_holder);
      if (singStageViewHolder == null) {
        break missingId;
      }

      missingName = "singStageViewHolder02";
      View singStageViewHolder02 = rootView.findViewById(R.id.sing_stage_view_holder02);
      if (singStageViewHolder02 == null) {
        break missingId;
      }

      missingName = "svgaCheersGift";
      LiveSvgaImageView svgaCheersGift = (LiveSvgaImageView) rootView.findViewById(R.id.svga_cheers_gift);
      if (svgaCheersGift == null) {
        break missingId;
      }

      missingName = "svgaHitBtn";
      LiveSvgaImageView svgaHitBtn = (LiveSvgaImageView) rootView.findViewById(R.id.svga_hit_btn);
      if (svgaHitBtn == null) {
        break missingId;
      }

      missingName = "svgaHitWave";
      LiveSvgaImageView svgaHitWave = (LiveSvgaImageView) rootView.findViewById(R.id.svga_hit_wave);
      if (svgaHitWave == null) {
        break missingId;
      }

      missingName = "svgaOthersCheers";
      LiveSvgaImageView svgaOthersCheers = (LiveSvgaImageView) rootView.findViewById(R.id.svga_others_cheers);
      if (svgaOthersCheers == null) {
        break missingId;
      }

      missingName = "svgaSingWave";
      LiveSvgaImageView svgaSingWave = (LiveSvgaImageView) rootView.findViewById(R.id.svga_sing_wave);
      if (svgaSingWave == null) {
        break missingId;
      }

      missingName = "tvCheersProgress";
      AppCompatTextView tvCheersProgress = (AppCompatTextView) rootView.findViewById(R.id.tv_cheers_progress);
      if (tvCheersProgress == null) {
        break missingId;
      }

      missingName = "tvMyselfNum";
      BorderTextView tvMyselfNum = (BorderTextView) rootView.findViewById(R.id.tv_myself_num);
      if (tvMyselfNum == null) {
        break missingId;
      }

      missingName = "tvOtherCheers";
      PPIconFontTextView tvOtherCheers = (PPIconFontTextView) rootView.findViewById(R.id.tv_other_cheers);
      if (tvOtherCheers == null) {
        break missingId;
      }

      missingName = "tvSingingInfo";
      MarqueeControlTextView tvSingingInfo = (MarqueeControlTextView) rootView.findViewById(R.id.tv_singing_info);
      if (tvSingingInfo == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the argument order must match the
      // constructor's parameter order exactly, since many parameters share a type and a swap would
      // still compile.
      LiveFragmentSingStageBinding liveFragmentSingStageBinding =  new LiveFragmentSingStageBinding((ConstraintLayout) rootView,
          btnAnchorGiftPanelEnter, btnCheersClickArea, btnGiftPanelEnter, btnSingRecordList,
          ivSingerAvatar, layoutCheersHint, layoutOthersCheers, scCheersProgress, singStageBgHolder,
          singStageViewHolder, singStageViewHolder02, svgaCheersGift, svgaHitBtn, svgaHitWave,
          svgaOthersCheers, svgaSingWave, tvCheersProgress, tvMyselfNum, tvOtherCheers,
          tvSingingInfo);
      // The exit trace runs before the return so the id opened at entry is closed on the success
      // path.
      MethodTracer.o(109304);
      return liveFragmentSingStageBinding;
    }
    // Reached only through a break; the trace is closed before throwing so the exit call still
    // pairs with the entry.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingName));
    MethodTracer.o(109304);
    throw exception;
  }
}
