/*
 * Gives typed access to the six children of the live_vote_view_multi_camps_item_view layout,
 * including a LiveVoteCampsListView. inflate attaches the layout to the given parent and binds
 * against that parent, which becomes the binding's root. bind looks children up by id in a fixed
 * order. It either returns a binding with all fields set or throws a NullPointerException naming
 * the first missing id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.ZalneRaMarqueeTextView;
import com.zentezo.zalnera.live.component.roomVote.widget.LiveVoteCampsListView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveVoteViewMultiCampsItemViewBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, stored without a cast; via inflate this is the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivCampScoreBg;

  @NonNull
  public final AppCompatImageView ivScoreStatusIcon;

  @NonNull
  public final LiveVoteCampsListView liveVoteCampsListView;

  @NonNull
  public final PPIconFontTextView tvCampScore;

  @NonNull
  public final ZalneRaMarqueeTextView tvCampTitle;

  @NonNull
  public final PPIconFontTextView tvJoinCamp;

  private LiveVoteViewMultiCampsItemViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivCampScoreBg, @NonNull AppCompatImageView ivScoreStatusIcon,
      @NonNull LiveVoteCampsListView liveVoteCampsListView, @NonNull PPIconFontTextView tvCampScore,
      @NonNull ZalneRaMarqueeTextView tvCampTitle, @NonNull PPIconFontTextView tvJoinCamp) {
    this.rootView = rootView;
    this.ivCampScoreBg = ivCampScoreBg;
    this.ivScoreStatusIcon = ivScoreStatusIcon;
    this.liveVoteCampsListView = liveVoteCampsListView;
    this.tvCampScore = tvCampScore;
    this.tvCampTitle = tvCampTitle;
    this.tvJoinCamp = tvJoinCamp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveVoteViewMultiCampsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(22444);
    // parent is checked at runtime despite @NonNull, with the tracer exit recorded before the
    // throw.
    if (parent == null) {
    NullPointerException nullPointerException = new NullPointerException("parent");
      MethodTracer.o(22444);
      throw nullPointerException;
    }
    // Inflating into parent puts the children under it, which is where bind looks for them.
    inflater.inflate(R.layout.live_vote_view_multi_camps_item_view, parent);
    LiveVoteViewMultiCampsItemViewBinding view = bind(parent);
  MethodTracer.o(22444);
    return view;

  }

  @NonNull
  public static LiveVoteViewMultiCampsItemViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(22445);
    // id keeps the last looked-up view id so a missing one can be named.
    int id;
    // Example: with ivCampScoreBg, ivScoreStatusIcon and liveVoteCampsListView present but
    // tvCampScore absent, id stays at R.id.tvCampScore, and tvCampTitle and tvJoinCamp are not
    // searched.
    missingId: {
      id = R.id.ivCampScoreBg;
      AppCompatImageView ivCampScoreBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCampScoreBg == null) {
        break missingId;
      }

      id = R.id.ivScoreStatusIcon;
      AppCompatImageView ivScoreStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivScoreStatusIcon == null) {
        break missingId;
      }

      id = R.id.liveVoteCampsListView;
      // The layout must hold a LiveVoteCampsListView or subclass under this id; a different view
      // class fails with ClassCastException on assignment.
      LiveVoteCampsListView liveVoteCampsListView = ViewBindings.findChildViewById(rootView, id);
      if (liveVoteCampsListView == null) {
        break missingId;
      }

      id = R.id.tvCampScore;
      PPIconFontTextView tvCampScore = ViewBindings.findChildViewById(rootView, id);
      if (tvCampScore == null) {
        break missingId;
      }

      id = R.id.tvCampTitle;
      ZalneRaMarqueeTextView tvCampTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCampTitle == null) {
        break missingId;
      }

      id = R.id.tvJoinCamp;
      PPIconFontTextView tvJoinCamp = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinCamp == null) {
        break missingId;
      }

      // Reached only after all six lookups return views, so none of the constructor arguments is
      // null.
      LiveVoteViewMultiCampsItemViewBinding view = new LiveVoteViewMultiCampsItemViewBinding(rootView, ivCampScoreBg,
          ivScoreStatusIcon, liveVoteCampsListView, tvCampScore, tvCampTitle, tvJoinCamp);
      MethodTracer.o(22445);
      return view;
    }
    // getResourceName converts the failed int id into its resource name for the exception message;
    // the tracer exit is logged before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    MethodTracer.o(22445);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
