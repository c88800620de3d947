/*
 * Connects the views of LiveDoFunActivity's layout to the activity's fields and routes clicks on
 * the give-up view to onGiveUpclick. unbind undoes this by nulling the fields and removing the
 * click listener.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveDoFunActivity_ViewBinding implements Unbinder {
  private LiveDoFunActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view later.
   */
  private View giveUpView;

  @UiThread
  public LiveDoFunActivity_ViewBinding(final LiveDoFunActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.live_fun_do_like_moment_none, "field 'mShapeTextView' and method 'onGiveUpclick'");
    target.mShapeTextView = Utils.castView(view, R.id.live_fun_do_like_moment_none, "field 'mShapeTextView'", ShapeTvTextView.class);
    giveUpView = view;
    // The debouncing listener drops rapid repeat clicks. Monitoring enter and exit calls wrap the
    // give-up call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onGiveUpclick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mDoLikeMomentTittle = Utils.findRequiredViewAsType(source, R.id.live_fun_do_like_moment_tittle, "field 'mDoLikeMomentTittle'", TextView.class);
    target.mMomentTip = Utils.findRequiredViewAsType(source, R.id.live_fun_do_like_moment_tip, "field 'mMomentTip'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_fun_do_like_moment_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Bound as a plain View because the activity only reads its background drawable.
    target.mBackground = Utils.findRequiredView(source, R.id.fun_do_like_moment_background, "field 'mBackground'");
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.fun_do_like_moment, "field 'mConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDoFunActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShapeTextView = null;
    target.mDoLikeMomentTittle = null;
    target.mMomentTip = null;
    target.mRecyclerView = null;
    target.mBackground = null;
    target.mConstraintLayout = null;

    // Removing the listener stops the view from keeping a reference to the activity after
    // unbinding.
    giveUpView.setOnClickListener(null);
    giveUpView = null;
  }
}
