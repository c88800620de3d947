/*
 * Binds the game anchors page to a ConstraintLayout root and five typed child views. inflate
 * builds the view and passes its root to bind. bind checks btnClose, emptyLayout, refreshLayout,
 * rvGameAccompany and sortTab in that order and throws a NullPointerException with the resource
 * name of the first one absent, so a returned binding never holds a null view.
 */
package com.zalnera.accompanyorder.databinding;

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

import com.dorvinia.cylavik.common.base.views.widget.FadeRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalnera.accompanyorder.R;
import com.zalnera.common.widget.GenderSwitch;

/**
 * The game anchors page: close, the gender tab, the refreshable list and the empty notice.
 */
public final class AccompanyOrderFragmentGameAnchorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView emptyLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FadeRecyclerView rvGameAccompany;

  @NonNull
  public final GenderSwitch sortTab;

  /**
   * Private, so every instance comes through bind with its views already found.
   */
  private AccompanyOrderFragmentGameAnchorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView emptyLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull FadeRecyclerView rvGameAccompany,
      @NonNull GenderSwitch sortTab) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.emptyLayout = emptyLayout;
    this.refreshLayout = refreshLayout;
    this.rvGameAccompany = rvGameAccompany;
    this.sortTab = sortTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccompanyOrderFragmentGameAnchorsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root element are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccompanyOrderFragmentGameAnchorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params for the root; attaching happens in the next
    // step, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.accompany_order_fragment_game_anchors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccompanyOrderFragmentGameAnchorsBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return and reaches the throw with id holding the
    // lookup that failed.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.emptyLayout;
      TextView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.rvGameAccompany;
      FadeRecyclerView rvGameAccompany = ViewBindings.findChildViewById(rootView, id);
      if (rvGameAccompany == null) {
        break missingId;
      }
      // Example: if the layout had no sortTab, the four earlier lookups succeed, this one returns
      // null, and the message ends with the sortTab resource name.
      id = R.id.sortTab;
      GenderSwitch sortTab = ViewBindings.findChildViewById(rootView, id);
      if (sortTab == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws instead of the missing-view
      // error.
      return new AccompanyOrderFragmentGameAnchorsBinding((ConstraintLayout) rootView, btnClose,
          emptyLayout, refreshLayout, rvGameAccompany, sortTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
