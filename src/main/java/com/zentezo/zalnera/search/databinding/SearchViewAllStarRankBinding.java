/*
 * Binds the all-star rank layout. inflate builds the view tree and bind finds three children, a
 * background ImageView, a RecyclerView and a PPEmptyView, which it stores with the root
 * ConstraintLayout in final fields for callers. A missing child makes bind throw a
 * NullPointerException naming its id.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;
import com.zalnera.component.ui.widget.PPEmptyView;

public final class SearchViewAllStarRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivAllStarRankBg;

  @NonNull
  public final RecyclerView rvAllStarRank;

  @NonNull
  public final PPEmptyView tvEmptyTip;

  /**
   * Called from bind only after all three lookups have succeeded.
   */
  private SearchViewAllStarRankBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivAllStarRankBg, @NonNull RecyclerView rvAllStarRank,
      @NonNull PPEmptyView tvEmptyTip) {
    this.rootLayout = rootLayout;
    this.ivAllStarRankBg = ivAllStarRankBg;
    this.rvAllStarRank = rvAllStarRank;
    this.tvEmptyTip = tvEmptyTip;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(35865);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(35865);
    return layout;
  }

  @NonNull
  public static SearchViewAllStarRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(35863);
    // The root is inflated unattached and added to parent only when attachToParent is true; that
    // case requires parent to be non-null.
    View root = inflater.inflate(R.layout.search_view_all_star_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SearchViewAllStarRankBinding binding = bind(root);
    MethodTracer.o(35863);
    return binding;
  }

  @NonNull
  public static SearchViewAllStarRankBinding bind(@NonNull View rootView) {
    MethodTracer.i(35864);
    // id holds the view being looked up, so a missing one can be reported by name
    int id = R.id.ivAllStarRankBg;
    // Three lookups run in sequence, and any null result jumps to the exception below.
    ImageView ivAllStarRankBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (ivAllStarRankBg != null) {
      id = R.id.rvAllStarRank;
      RecyclerView rvAllStarRank = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAllStarRank != null) {
        id = R.id.tvEmptyTip;
        PPEmptyView tvEmptyTip = (PPEmptyView) ViewBindings.findChildViewById(rootView, id);
        if (tvEmptyTip != null) {
          SearchViewAllStarRankBinding binding = new SearchViewAllStarRankBinding((ConstraintLayout) rootView, ivAllStarRankBg, rvAllStarRank, tvEmptyTip);
          MethodTracer.o(35864);
          return binding;
        }
      }
    }

    // id is the first id that failed. For example, if rvAllStarRank is absent, the message names
    // R.id.rvAllStarRank and tvEmptyTip is never looked up.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    // Closing the tracer before the throw keeps it paired with the entry call in bind.
    MethodTracer.o(35864);
    throw exception;
  }
}
