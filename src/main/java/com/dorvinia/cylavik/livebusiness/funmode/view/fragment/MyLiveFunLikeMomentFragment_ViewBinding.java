/*
 * ButterKnife binder for MyLiveFunLikeMomentFragment. The constructor finds the three required
 * views in the source view and attaches debouncing click listeners that call the fragment's
 * package-private handlers between instrumentation enter and exit calls. unbind reverses this by
 * clearing the listeners and references, and it can run only once.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.livebusiness.R;

public class MyLiveFunLikeMomentFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and used there as the already-unbound marker.
   */
  private MyLiveFunLikeMomentFragment target;

  private View likeMomentView;

  private View teamWarView;

  private View clearCharmView;

  @UiThread
  public MyLiveFunLikeMomentFragment_ViewBinding(final MyLiveFunLikeMomentFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.fun_mode_like_moment, "method 'onLikeMomentClick'");
    likeMomentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          NBSActionInstrumentation.onClickEventEnter(v, this);
          target.onLikeMomentClick();
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.fun_mode_team_war, "method 'onTeamWarClick'");
    teamWarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          NBSActionInstrumentation.onClickEventEnter(v, this);
          target.onTeamWarClick();
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.live_fun_clear_charm, "method 'clearCharmClick'");
    clearCharmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          NBSActionInstrumentation.onClickEventEnter(v, this);
          target.clearCharmClick();
          NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes, which capture target, from the views.
    likeMomentView.setOnClickListener(null);
    likeMomentView = null;
    teamWarView.setOnClickListener(null);
    teamWarView = null;
    clearCharmView.setOnClickListener(null);
    clearCharmView = null;
  }
}
