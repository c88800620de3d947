/*
 * Keeps a presenter for its subclasses: onCreate runs the superclass setup and then stores
 * whatever createPresenter returns, and onDestroy calls that presenter's onDestroy. The view,
 * listener and data hooks are empty so subclasses override only the ones they need.
 */
package com.dorvinia.cylavik.commonbusiness.base.views.activitys;

import android.os.Bundle;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.zentezo.zalnera.component.AbstractComponent;

@Deprecated
public abstract class AbstractActivity extends BaseActivity {
  protected AbstractComponent.IPresenter presenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    MethodTracer.i(51607);
    super.onCreate(savedInstanceState);
    initPresenter();
    MethodTracer.o(51607);
  }

  protected abstract AbstractComponent.IPresenter createPresenter();

  private void initPresenter() {
    MethodTracer.i(51609);
    presenter = createPresenter();
    MethodTracer.o(51609);
  }

  @Override protected void onDestroy() {
    MethodTracer.i(51608);
    super.onDestroy();

    // createPresenter may return null, so a presenter is released only when one was created.
    if (presenter != null) {
      presenter.onDestroy();
    }
    MethodTracer.o(51608);
  }

  @Override protected void initView() {

  }

  @Override protected void initListener() {

  }

  @Override protected void initData() {

  }
}
