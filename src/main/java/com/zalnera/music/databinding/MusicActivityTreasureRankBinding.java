/*
 * Binds a layout whose ConstraintLayout root holds a Header, a PPEmptyView, a RecyclerView, a
 * SmartRefreshLayout and a PPIconFontTextView. The one-argument inflate delegates to the
 * three-argument form with no parent, which inflates the layout and hands the root to bind. bind
 * collects the five children by id or throws an exception naming the first one that is absent.
 * MethodTracer.o is called on every exit, before returning or throwing.
 */
package com.zalnera.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPEmptyView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.zalnera.music.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public final class MusicActivityTreasureRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Header header;

  @NonNull
  public final PPEmptyView llEmptyLayout;

  @NonNull
  public final RecyclerView rvTreasureRank;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final PPIconFontTextView tvHeaderRight;

  private MusicActivityTreasureRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull Header header, @NonNull PPEmptyView llEmptyLayout,
      @NonNull RecyclerView rvTreasureRank, @NonNull SmartRefreshLayout srlRefresh,
      @NonNull PPIconFontTextView tvHeaderRight) {
    this.rootView = rootView;
    this.header = header;
    this.llEmptyLayout = llEmptyLayout;
    this.rvTreasureRank = rvTreasureRank;
    this.srlRefresh = srlRefresh;
    this.tvHeaderRight = tvHeaderRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(43127);
    ConstraintLayout view = rootView;
    MethodTracer.o(43127);
    return view;
  }

  @NonNull
  public static MusicActivityTreasureRankBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(43124);
    // A null parent works here because attachToParent is false, so addView is never reached; the
    // inflated root gets no layout parameters from a parent.
    MusicActivityTreasureRankBinding binding = inflate(inflater, null, false);
    MethodTracer.o(43124);
    return binding;
  }

  @NonNull
  public static MusicActivityTreasureRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(43125);
    // Inflates without attaching and then attaches by hand, so bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.music_activity_treasure_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    MusicActivityTreasureRankBinding binding = bind(root);
    MethodTracer.o(43125);
    return binding;
  }

  @NonNull
  public static MusicActivityTreasureRankBinding bind(@NonNull View rootView) {
    MethodTracer.i(43126);
    // Breaks out with the id of the first missing child view.
    int id;
    // The five lookups run in field order. The first null result breaks out of the block with id
    // still set to that view's id, and the remaining lookups are skipped.
    missingId: {
      id = R.id.header;
      Header header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.llEmptyLayout;
      PPEmptyView llEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyLayout == null) {
        break missingId;
      }

      id = R.id.rvTreasureRank;
      RecyclerView rvTreasureRank = ViewBindings.findChildViewById(rootView, id);
      if (rvTreasureRank == null) {
        break missingId;
      }

      id = R.id.srlRefresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tvHeaderRight;
      PPIconFontTextView tvHeaderRight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderRight == null) {
        break missingId;
      }

      // Reached only when all five children were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      MusicActivityTreasureRankBinding binding = new MusicActivityTreasureRankBinding(
          (ConstraintLayout) rootView, header, llEmptyLayout, rvTreasureRank, srlRefresh,
          tvHeaderRight);
      MethodTracer.o(43126);
      return binding;
    }
    // For example, a tree lacking srlRefresh passes the header, llEmptyLayout and rvTreasureRank
    // lookups and then breaks with id equal to R.id.srlRefresh. The message then carries the
    // resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(43126);
    throw e;
  }
}
