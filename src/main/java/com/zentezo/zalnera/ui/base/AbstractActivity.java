package com.zentezo.zalnera.ui.base;

import android.os.Bundle;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.component.AbstractComponent;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;

/**
 * Creates its presenter once per onCreate and hands it onDestroy when the activity is destroyed.
 */
public abstract class AbstractActivity extends BaseActivity {
    protected AbstractComponent.IPresenter presenter;

     private void initPresenter() {
         BlockTracer.start(1354);
         // createPresenter may return null; onDestroy checks for that.
         presenter = createPresenter();
         BlockTracer.end(1354);
     }

    protected abstract AbstractComponent.IPresenter createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BlockTracer.start(1347);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so createPresenter can already rely on the base activity
        // being set up.
        initPresenter();
        BlockTracer.end(1347);
    }

    @Override
    protected void onDestroy() {
        BlockTracer.start(1350);
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        BlockTracer.end(1350);
    }
}
