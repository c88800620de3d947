/*
 * Connects MyLiveFunActivity's annotated fields and click handler to views in its layout: the
 * constructor looks up the content panel, tab strip and pager by id and routes the background
 * view's click to onBgClick, and unbind clears them again. Each required lookup fails at bind time
 * if the id is missing or the view has the wrong type.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.funmode.view.widget.LiveFunDialogTabTitleView;

public class MyLiveFunActivity_ViewBinding implements Unbinder {
  private MyLiveFunActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View bgView;

  @UiThread
  public MyLiveFunActivity_ViewBinding(final MyLiveFunActivity target, View source) {
    this.target = target;

    View view;
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_live_fun_dialog_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_fun_dialog, "field 'mTabLayout'", LiveFunDialogTabTitleView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.my_entlive_mode, "method 'onBgClick'");
    bgView = view;
    // The debouncing listener keeps rapid repeated taps from calling onBgClick several times in
    // quick succession; the NBS calls bracket the handler for the monitoring agent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onBgClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLiveFunActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    bgView.setOnClickListener(null);
    bgView = null;
  }
}
