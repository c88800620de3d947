/*
 * Holds typed references to the thirteen child views of the live_pk_single_left_header_view layout
 * and its ConstraintLayout root. The set of ids and field names matches
 * LivePkMultiLeftHeaderViewBinding, but it inflates a different layout file, so both layouts must
 * keep these ids. The inflate overloads feed bind, which resolves each view once and constructs
 * the binding only when all are present. Every public method calls MethodTracer.i on entry and
 * MethodTracer.o with the same value before returning or throwing.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.component.roomPk.widget.LivePkContributeLeftView;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LivePkSingleLeftHeaderViewBinding implements ViewBinding {
  /**
   * The root passed to bind, kept privately and returned by getRoot; it is not looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field keeps the mMultiLeft prefix while bound against the single-left layout, so this id
   * must exist there too, typed as LivePkContributeLeftView.
   */
  @NonNull
  public final LivePkContributeLeftView mMultiLeftContributeLayout;

  @NonNull
  public final ImageView mMultiLeftResultFrame;

  @NonNull
  public final ImageView mMultiLeftRoomCover;

  @NonNull
  public final ImageView mMultiLeftRoomCoverBg;

  @NonNull
  public final TextView mMultiLeftRoomName;

  /**
   * One of two SVGAImageView fields; the layout must declare this id with that type or a subclass,
   * or the typed lookup throws ClassCastException.
   */
  @NonNull
  public final SVGAImageView markTimeLeftHeaderSvga;

  @NonNull
  public final SVGAImageView markTimeLeftSvga;

  @NonNull
  public final TextView markTimeLeftTimeTv;

  /**
   * A nested ConstraintLayout that is separate from the root, though of the same type.
   */
  @NonNull
  public final ConstraintLayout mineAvatarCl;

  @NonNull
  public final TextView minePlayerRankTipsTv;

  @NonNull
  public final ConstraintLayout mineRankCl;

  @NonNull
  public final ImageView mineWaveBack;

  @NonNull
  public final ImageView mineWaveFront;

  /**
   * Only bind constructs instances, after checking every argument, so all thirteen fields are
   * non-null for the binding's lifetime.
   */
  private LivePkSingleLeftHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LivePkContributeLeftView mMultiLeftContributeLayout,
      @NonNull ImageView mMultiLeftResultFrame, @NonNull ImageView mMultiLeftRoomCover,
      @NonNull ImageView mMultiLeftRoomCoverBg, @NonNull TextView mMultiLeftRoomName,
      @NonNull SVGAImageView markTimeLeftHeaderSvga, @NonNull SVGAImageView markTimeLeftSvga,
      @NonNull TextView markTimeLeftTimeTv, @NonNull ConstraintLayout mineAvatarCl,
      @NonNull TextView minePlayerRankTipsTv, @NonNull ConstraintLayout mineRankCl,
      @NonNull ImageView mineWaveBack, @NonNull ImageView mineWaveFront) {
    this.rootView = rootView;
    this.mMultiLeftContributeLayout = mMultiLeftContributeLayout;
    this.mMultiLeftResultFrame = mMultiLeftResultFrame;
    this.mMultiLeftRoomCover = mMultiLeftRoomCover;
    this.mMultiLeftRoomCoverBg = mMultiLeftRoomCoverBg;
    this.mMultiLeftRoomName = mMultiLeftRoomName;
    this.markTimeLeftHeaderSvga = markTimeLeftHeaderSvga;
    this.markTimeLeftSvga = markTimeLeftSvga;
    this.markTimeLeftTimeTv = markTimeLeftTimeTv;
    this.mineAvatarCl = mineAvatarCl;
    this.minePlayerRankTipsTv = minePlayerRankTipsTv;
    this.mineRankCl = mineRankCl;
    this.mineWaveBack = mineWaveBack;
    this.mineWaveFront = mineWaveFront;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The read is bracketed by tracer calls carrying one shared value.
    MethodTracer.i(105103);
    ConstraintLayout root = this.rootView;
    MethodTracer.o(105103);
    return root;
  }

  @NonNull
  public static LivePkSingleLeftHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(105100);
    // A null parent leaves the root without parent layout params and unattached; the caller adds
    // it to a hierarchy.
    LivePkSingleLeftHeaderViewBinding binding = inflate(inflater, null, false);
    MethodTracer.o(105100);
    return binding;
  }

  @NonNull
  public static LivePkSingleLeftHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(105101);
    // The parent is passed only so the inflater can derive layout params for the root;
    // attachToRoot is false, and attaching is handled by the branch below.
    View root = inflater.inflate(R.layout.live_pk_single_left_header_view, parent, false);
    // With attachToParent true, parent must not be null, because addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }

    // bind throws if the single-left layout lacks any of the thirteen ids, so edits to that layout
    // are checked here at inflation.
    LivePkSingleLeftHeaderViewBinding binding = bind(root);
    MethodTracer.o(105101);
    return binding;
  }

  // Looks up every required child view; throws naming the first one that is missing.
  @NonNull
  public static LivePkSingleLeftHeaderViewBinding bind(@NonNull View rootView) {
    // Holds the name of the first view found missing; it is written on failure paths only.
    String missingId;
    MethodTracer.i(105102);
    // The order of lookups follows field declaration, and the first absent view stops the chain.
    // For example, if mMultiLeftResultFrame and mineRankCl are both missing, only
    // mMultiLeftResultFrame is named.
    LivePkContributeLeftView mMultiLeftContributeLayout = rootView.findViewById(R.id.mMultiLeftContributeLayout);
    if (mMultiLeftContributeLayout != null) {
      ImageView mMultiLeftResultFrame = rootView.findViewById(R.id.mMultiLeftResultFrame);
      if (mMultiLeftResultFrame != null) {
        ImageView mMultiLeftRoomCover = rootView.findViewById(R.id.mMultiLeftRoomCover);
        if (mMultiLeftRoomCover != null) {
          ImageView mMultiLeftRoomCoverBg = rootView.findViewById(R.id.mMultiLeftRoomCoverBg);
          if (mMultiLeftRoomCoverBg != null) {
            TextView mMultiLeftRoomName = rootView.findViewById(R.id.mMultiLeftRoomName);
            if (mMultiLeftRoomName != null) {
              SVGAImageView markTimeLeftHeaderSvga = rootView.findViewById(R.id.markTimeLeftHeaderSvga);
              if (markTimeLeftHeaderSvga != null) {
                SVGAImageView markTimeLeftSvga = rootView.findViewById(R.id.markTimeLeftSvga);
                if (markTimeLeftSvga != null) {
                  TextView markTimeLeftTimeTv = rootView.findViewById(R.id.markTimeLeftTimeTv);
                  if (markTimeLeftTimeTv != null) {
                    // The remaining ids are snake_case, but the error names below are the
                    // camelCase field names.
                    ConstraintLayout mineAvatarCl = rootView.findViewById(R.id.mine_avatar_cl);
                    if (mineAvatarCl != null) {
                      TextView minePlayerRankTipsTv = rootView.findViewById(R.id.mine_player_rank_tips_tv);
                      if (minePlayerRankTipsTv != null) {
                        ConstraintLayout mineRankCl = rootView.findViewById(R.id.mine_rank_cl);
                        if (mineRankCl != null) {
                          ImageView mineWaveBack = rootView.findViewById(R.id.mine_wave_back);
                          if (mineWaveBack != null) {
                            ImageView mineWaveFront = rootView.findViewById(R.id.mine_wave_front);
                            if (mineWaveFront != null) {
                              // The cast requires the bound root to be a ConstraintLayout;
                              // otherwise ClassCastException is thrown after every child lookup
                              // has succeeded.
                              LivePkSingleLeftHeaderViewBinding binding = new LivePkSingleLeftHeaderViewBinding((ConstraintLayout) rootView, mMultiLeftContributeLayout, mMultiLeftResultFrame, mMultiLeftRoomCover, mMultiLeftRoomCoverBg, mMultiLeftRoomName, markTimeLeftHeaderSvga, markTimeLeftSvga, markTimeLeftTimeTv, mineAvatarCl, minePlayerRankTipsTv, mineRankCl, mineWaveBack, mineWaveFront);
                              // This is the exit for the success path; the throw path has its own
                              // exit, so the tracer is left once either way.
                              MethodTracer.o(105102);
                              return binding;
                            } else {
                              missingId = "mineWaveFront";
                            }
                          } else {
                            missingId = "mineWaveBack";
                          }
                        } else {
                          missingId = "mineRankCl";
                        }
                      } else {
                        missingId = "minePlayerRankTipsTv";
                      }
                    } else {
                      missingId = "mineAvatarCl";
                    }
                  } else {
                    missingId = "markTimeLeftTimeTv";
                  }
                } else {
                  missingId = "markTimeLeftSvga";
                }
              } else {
                missingId = "markTimeLeftHeaderSvga";
              }
            } else {
              missingId = "mMultiLeftRoomName";
            }
          } else {
            missingId = "mMultiLeftRoomCoverBg";
          }
        } else {
          missingId = "mMultiLeftRoomCover";
        }
      } else {
        missingId = "mMultiLeftResultFrame";
      }
    } else {
      missingId = "mMultiLeftContributeLayout";
    }
    // For example, with only mineWaveBack absent, the message becomes "Missing required view with
    // ID: mineWaveBack".
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(105102);
    throw exception;
  }
}
