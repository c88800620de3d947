/*
 * Attaches a team-war end view to its title image, result list, empty-result tip, bottom image and
 * confirm button, all found by id under a source view. It routes debounced clicks on the confirm
 * button to the target's onSureClick. Unbind clears the fields and removes that click listener.
 * The button view is kept in its own field because the listener must still be detached after the
 * target reference is gone.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.teamwar;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveFunTeamWarEndView_ViewBinding implements Unbinder {
  private LiveFunTeamWarEndView target;

  /**
   * The same view object as the confirm-button field on the target, kept here so unbind can reach
   * it after the target is released.
   */
  private View endSureView;

  @UiThread
  public LiveFunTeamWarEndView_ViewBinding(LiveFunTeamWarEndView target) {
    this(target, target);
  }

  @UiThread
  public LiveFunTeamWarEndView_ViewBinding(final LiveFunTeamWarEndView target, View source) {
    this.target = target;

    target.mImageWarView = Utils.findRequiredViewAsType(source, R.id.team_war_title, "field 'mImageWarView'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.team_war_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mteamWarNullTip = Utils.findRequiredViewAsType(source, R.id.team_war_null_tip, "field 'mteamWarNullTip'", TextView.class);
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.team_war_bottom_image, "field 'mBottomView'", ImageView.class);
    // Looked up as a plain View first, because the listener is set on it; the typed cast comes
    // next.
    View view = Utils.findRequiredView(source, R.id.team_war_end_sure, "field 'mEndSure' and method 'onSureClick'");
    target.mEndSure = Utils.castView(view, R.id.team_war_end_sure, "field 'mEndSure'", ShapeTvTextView.class);
    endSureView = view;
    // The anonymous listener holds the final target, so it keeps the end view reachable until
    // unbind replaces it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(109084);
        target.onSureClick();
        MethodTracer.o(109084);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(94458);
    LiveFunTeamWarEndView target = this.target;
    if (target == null) {
      IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(94458);
      throw illegalStateException;
    }
    this.target = null;

    target.mImageWarView = null;
    target.mRecyclerView = null;
    target.mteamWarNullTip = null;
    target.mBottomView = null;
    target.mEndSure = null;
    // Detaching the listener drops the listener's hold on the target.
    endSureView.setOnClickListener(null);
    endSureView = null;
    MethodTracer.o(94458);
  }
}
