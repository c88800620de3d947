/*
 * Connects LiveFunTeamWarEndView's fields to views found by id in the source view. Clicks on the
 * confirm button go through a debouncing listener, wrapped in instrumentation enter and exit
 * calls, to onSureClick. unbind clears every field and the click listener. A second call to unbind
 * throws IllegalStateException.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveFunTeamWarEndView_ViewBinding implements Unbinder {
  private LiveFunTeamWarEndView target;

  /**
   * Kept so unbind can detach the click listener from the confirm button.
   */
  private View endSureView;

  @UiThread
  public LiveFunTeamWarEndView_ViewBinding(final LiveFunTeamWarEndView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has another type. The description
    // string names the field in that error.
    target.mImageWarView = Utils.findRequiredViewAsType(source, R.id.team_war_title, "field 'mImageWarView'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.team_war_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mteamWarNullTip = Utils.findRequiredViewAsType(source, R.id.team_war_null_tip, "field 'mteamWarNullTip'", TextView.class);
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.team_war_bottom_image, "field 'mBottomView'", ImageView.class);
    // One lookup serves both roles: it is cast for the mEndSure field and also used as the click
    // target.
    view = Utils.findRequiredView(source, R.id.team_war_end_sure, "field 'mEndSure' and method 'onSureClick'");
    target.mEndSure = Utils.castView(view, R.id.team_war_end_sure, "field 'mEndSure'", ShapeTvTextView.class);
    endSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onSureClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFunTeamWarEndView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails fast at the check above.
    this.target = null;

    target.mImageWarView = null;
    target.mRecyclerView = null;
    target.mteamWarNullTip = null;
    target.mBottomView = null;
    target.mEndSure = null;

    endSureView.setOnClickListener(null);
    endSureView = null;
  }
}
