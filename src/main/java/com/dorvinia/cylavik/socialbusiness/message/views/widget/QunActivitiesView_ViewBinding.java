/*
 * Binds QunActivitiesView's pager and indicator fields from a source view and routes clicks on the
 * close control through a debouncing listener to target.onClick. The close view has no field on
 * the target, so its reference is kept here for unbind. unbind clears both fields and that
 * listener, and throws if it is called again.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.socialbusiness.R;

public class QunActivitiesView_ViewBinding implements Unbinder {
  private QunActivitiesView target;

  private View closeClickView;

  @UiThread
  public QunActivitiesView_ViewBinding(QunActivitiesView target, View source) {
    this.target = target;

    View view;
    target.activitiesViewPager = Utils.findRequiredViewAsType(source, R.id.activities_view_pager, "field 'activitiesViewPager'", ViewPager.class);
    target.activitiesIndacatorLayout = Utils.findRequiredViewAsType(source, R.id.activities_indacator_layout, "field 'activitiesIndacatorLayout'", LinearLayout.class);
    // Still required although no field receives it, so a layout without this id fails binding
    // here.
    view = Utils.findRequiredView(source, R.id.activities_close_view, "method 'onClick'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
      NBSActionInstrumentation.onClickEventEnter(clicked,this);
        target.onClick(clicked);
      NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QunActivitiesView target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activitiesViewPager = null;
    target.activitiesIndacatorLayout = null;

    // Removing the listener stops clicks from reaching a target whose fields are now null.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
