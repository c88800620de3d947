/*
 * Gives activities a presenter whose lifetime follows the activity. The presenter is built once in
 * onCreate from the subclass's createPresenter and released through its onDestroy when the
 * activity is destroyed.
 */
package com.zentezo.zalnera.ui.base;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.os.Bundle;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.component.AbstractComponent;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;

public abstract class AbstractActivity extends BaseActivity {
    protected AbstractComponent.IPresenter presenter;

     private void initPresenter() {
         MethodTracer.i(1354);
         presenter = createPresenter();
         MethodTracer.o(1354);
     }

    protected abstract AbstractComponent.IPresenter createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(1347);
        super.onCreate(savedInstanceState);
        // The presenter is created only after super.onCreate returns, so anything BaseActivity
        // runs during its own onCreate still sees presenter as null.
        initPresenter();
        MethodTracer.o(1347);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(1350);
        super.onDestroy();
        // Covers a createPresenter that returned null, and a destroy that comes before onCreate
        // assigned the field.
        if (presenter != null) {
            presenter.onDestroy();
        }
        MethodTracer.o(1350);
    }
}
