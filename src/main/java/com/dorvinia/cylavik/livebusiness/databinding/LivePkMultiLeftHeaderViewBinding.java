/*
 * Holds typed references to the thirteen child views of the live_pk_multi_left_header_view layout,
 * plus its ConstraintLayout root. Both inflate overloads end in bind, which resolves each view by
 * id once and passes them to the private constructor, so an instance exists only when every view
 * was found. After that the fields are final, and reads go straight to the held references with no
 * further lookups. Every public method calls MethodTracer.i on entry and MethodTracer.o with the
 * same value before it returns or throws.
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

public final class LivePkMultiLeftHeaderViewBinding implements ViewBinding {
  /**
   * Holds the same View object that was passed to bind, cast to ConstraintLayout; it is private,
   * so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind needs this id to resolve to a LivePkContributeLeftView, because the generic findViewById
   * result is cast to the variable's type, and a different widget type in the layout throws
   * ClassCastException.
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
   * This and the next SVGAImageView come from the SVGA player library; like every field here, they
   * are non-null once construction succeeds.
   */
  @NonNull
  public final SVGAImageView markTimeLeftHeaderSvga;

  @NonNull
  public final SVGAImageView markTimeLeftSvga;

  @NonNull
  public final TextView markTimeLeftTimeTv;

  /**
   * A nested ConstraintLayout inside the root, held separately from rootView, so layout changes to
   * it do not touch the root reference.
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

  private LivePkMultiLeftHeaderViewBinding(@NonNull ConstraintLayout rootView,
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
    // The tracer entry and exit use the same value, so the plain field read is bracketed as one
    // traced call.
    MethodTracer.i(86639);
    ConstraintLayout root = this.rootView;
    MethodTracer.o(86639);
    return root;
  }

  @NonNull
  public static LivePkMultiLeftHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(86635);
    // A null parent means the root gets default layout params and is not attached; the caller must
    // add getRoot() to a hierarchy itself.
    LivePkMultiLeftHeaderViewBinding binding = inflate(inflater, null, false);
    MethodTracer.o(86635);
    return binding;
  }

  @NonNull
  public static LivePkMultiLeftHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(86636);
    // attachToRoot is false on purpose: the parent, when given, only lets the inflater build
    // layout params for the root from its XML attributes, and attaching is done by hand just
    // below.
    View root = inflater.inflate(R.layout.live_pk_multi_left_header_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }

    // bind throws NullPointerException if any required id is absent, so a layout edit that drops
    // or renames one of these views fails here at inflation time.
    LivePkMultiLeftHeaderViewBinding binding = bind(root);
    MethodTracer.o(86636);
    return binding;
  }

  // Looks up every required child view; throws naming the first one that is missing.
  @NonNull
  public static LivePkMultiLeftHeaderViewBinding bind(@NonNull View rootView) {
    // Set only by the first else branch that runs, and read only on the failure path after the
    // nested checks.
    String missingId;
    MethodTracer.i(86638);
    // The checks run in field-declaration order, and the first miss ends the chain. For example,
    // if mMultiLeftRoomName and mineWaveFront are both absent, only mMultiLeftRoomName is
    // reported.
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
                    // From here the resource ids are snake_case, while the names put in missingId
                    // stay camelCase, so the error text names the field rather than the literal
                    // id.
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
                              // The root cast assumes the bound view is a ConstraintLayout; a
                              // different root type throws ClassCastException here, after all
                              // thirteen children were already found.
                              LivePkMultiLeftHeaderViewBinding binding = new LivePkMultiLeftHeaderViewBinding((ConstraintLayout) rootView, mMultiLeftContributeLayout, mMultiLeftResultFrame, mMultiLeftRoomCover, mMultiLeftRoomCoverBg, mMultiLeftRoomName, markTimeLeftHeaderSvga, markTimeLeftSvga, markTimeLeftTimeTv, mineAvatarCl, minePlayerRankTipsTv, mineRankCl, mineWaveBack, mineWaveFront);
                              // This exit call sits before the return, and a second one sits
                              // before the throw, so each path leaves the tracer exactly once.
                              MethodTracer.o(86638);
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
    // For example, with only mMultiLeftRoomCover missing, the message reads "Missing required view
    // with ID: mMultiLeftRoomCover".
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(86638);
    throw exception;
  }
}
