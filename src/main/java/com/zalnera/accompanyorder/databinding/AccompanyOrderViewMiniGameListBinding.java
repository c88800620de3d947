/*
 * Binds the mini game list layout. inflate attaches it to a required parent container, and bind
 * then fetches the RecyclerView and two TextViews by id. bind throws a NullPointerException with
 * the resource name of the first id it cannot find. Only a fully resolved set of three views
 * reaches the constructor.
 */
package com.zalnera.accompanyorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.accompanyorder.R;

public final class AccompanyOrderViewMiniGameListBinding implements ViewBinding {
  /**
   * Not the layout's own top view: after inflate it is the parent that was passed in, since the
   * views were attached there.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvMiniGame;

  @NonNull
  public final TextView tvChooseGameTip;

  @NonNull
  public final TextView tvGameTip;

  private AccompanyOrderViewMiniGameListBinding(@NonNull View rootView,
      @NonNull RecyclerView rvMiniGame, @NonNull TextView tvChooseGameTip,
      @NonNull TextView tvGameTip) {
    this.rootView = rootView;
    this.rvMiniGame = rvMiniGame;
    this.tvChooseGameTip = tvChooseGameTip;
    this.tvGameTip = tvGameTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccompanyOrderViewMiniGameListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(42293);
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(42293);
      throw e;
    }
    // Because the layout is attached to parent, parent now contains the list and tip views and is
    // what bind searches.
    inflater.inflate(R.layout.accompany_order_view_mini_game_list, parent);
    AccompanyOrderViewMiniGameListBinding binding = bind(parent);
    MethodTracer.o(42293);
    return binding;
  }

  @NonNull
  public static AccompanyOrderViewMiniGameListBinding bind(@NonNull View rootView) {
    MethodTracer.i(42294);
    int id;
    // Lookups run rvMiniGame, then tvChooseGameTip, then tvGameTip. A missing tvGameTip, for
    // example, breaks out after the first two succeed and leaves id set so that the message ends
    // in id/tvGameTip.
    missingId: {
      id = R.id.rvMiniGame;
      RecyclerView rvMiniGame = ViewBindings.findChildViewById(rootView, id);
      if (rvMiniGame == null) {
        break missingId;
      }

      id = R.id.tvChooseGameTip;
      TextView tvChooseGameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseGameTip == null) {
        break missingId;
      }

      id = R.id.tvGameTip;
      TextView tvGameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTip == null) {
        break missingId;
      }

      AccompanyOrderViewMiniGameListBinding binding = new AccompanyOrderViewMiniGameListBinding(rootView, rvMiniGame, tvChooseGameTip, tvGameTip);
      MethodTracer.o(42294);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e1 = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(42294);
    throw e1;
  }
}
