/*
 * Binds a LiveFansMedalGuideView. It fills the label field and gives three required views click
 * listeners that call buyMedal or aboutMedal on the target. Each call is bracketed by
 * NBSActionInstrumentation enter and exit calls. The clickable views are kept in fields of this
 * binding, because unbind must detach their listeners and the target has no fields for them.
 */
package com.dorvinia.cylavik.livebusiness.live.views;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveFansMedalGuideView_ViewBinding implements Unbinder {
  private LiveFansMedalGuideView target;

  /**
   * Held only so unbind can remove the click listener; the target itself never sees this view.
   */
  private View guideBuyBtn;

  private View aboutIconView;

  private View aboutView;

  @UiThread
  public LiveFansMedalGuideView_ViewBinding(final LiveFansMedalGuideView target, View source) {
    this.target = target;

    View view;
    target.mGuideLabel = Utils.findRequiredViewAsType(source, R.id.medal_guide_label, "field 'mGuideLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.guide_buy_btn, "method 'buyMedal'");
    guideBuyBtn = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks. The exit call only runs
    // if buyMedal returns normally.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.buyMedal();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // A second view routed to aboutMedal; it gets its own listener instance, and its own field so
    // it can be detached separately.
    view = Utils.findRequiredView(source, R.id.medal_guide_about_icon, "method 'aboutMedal'");
    aboutIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.aboutMedal();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.medal_guide_about, "method 'aboutMedal'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.aboutMedal();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFansMedalGuideView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideLabel = null;

    // Listeners are removed so these views stop calling into a target whose fields have just been
    // nulled.
    guideBuyBtn.setOnClickListener(null);
    guideBuyBtn = null;
    aboutIconView.setOnClickListener(null);
    aboutIconView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
