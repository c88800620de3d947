/*
 * Binds AddToPlaylistView's fields to views found by id under a source view, and fails if any
 * required view is missing. Four of those views get debounced click listeners that all forward the
 * clicked view to target.onViewClicked, wrapped in instrumentation enter and exit calls. The
 * clickable views are also kept in fields of this binding, so unbind can remove their listeners.
 * unbind then clears every bound field on the target, and it may run only once.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRecyclerView;

public class AddToPlaylistView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it first and uses that null to reject a
   * second unbind.
   */
  private AddToPlaylistView target;

  /**
   * Kept only so unbind can detach this view's click listener; the other three view fields serve
   * the same purpose.
   */
  private View viewBg;

  private View viewBgCard;

  private View viewNetError;

  private View viewCreatePlaylist;

  @UiThread
  public AddToPlaylistView_ViewBinding(final AddToPlaylistView target, View source) {
    this.target = target;

    View view;
    // These two views are looked up and cast only; they get no click handling.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.list_footer_layout, "field 'loadingView'", FrameLayout.class);
    // The description string is used in the error message if the id is not found under source.
    view = Utils.findRequiredView(source, R.id.view_add_to_playlist_bg_card, "field 'viewAddToPlaylistBgCard' and method 'onViewClicked'");
    target.viewAddToPlaylistBgCard = Utils.castView(view, R.id.view_add_to_playlist_bg_card, "field 'viewAddToPlaylistBgCard'", RelativeLayout.class);
    viewBgCard = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, then forwards to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
          // Each of the four listeners passes the clicked view itself into the same target method.
          target.onViewClicked(clicked);
          NBSActionInstrumentation.onClickEventExit();

      }
    });
    view = Utils.findRequiredView(source, R.id.view_add_to_playlist_bg, "field 'viewAddToPlaylistBg' and method 'onViewClicked'");
    target.viewAddToPlaylistBg = Utils.castView(view, R.id.view_add_to_playlist_bg, "field 'viewAddToPlaylistBg'", RelativeLayout.class);
    viewBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_playlist, "field 'btnCreatePlaylist' and method 'onViewClicked'");
    target.btnCreatePlaylist = Utils.castView(view, R.id.btn_create_playlist, "field 'btnCreatePlaylist'", CreateNewPlaylistItemView.class);
    viewCreatePlaylist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
    view = Utils.findRequiredView(source, R.id.net_error, "field 'netErrorView' and method 'onViewClicked'");
    target.netErrorView = Utils.castView(view, R.id.net_error, "field 'netErrorView'", LinearLayout.class);
    viewNetError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();

      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddToPlaylistView target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the target's view fields so the target no longer references the bound views.
    target.recyclerView = null;
    target.loadingView = null;
    target.viewAddToPlaylistBgCard = null;
    target.viewAddToPlaylistBg = null;
    target.btnCreatePlaylist = null;
    target.netErrorView = null;

    // Removes the listeners, which hold a reference to target, before dropping this binding's own
    // references to the views.
    viewBgCard.setOnClickListener(null);
    viewBgCard = null;
    viewBg.setOnClickListener(null);
    viewBg = null;
    viewCreatePlaylist.setOnClickListener(null);
    viewCreatePlaylist = null;
    viewNetError.setOnClickListener(null);
    viewNetError = null;
  }
}
