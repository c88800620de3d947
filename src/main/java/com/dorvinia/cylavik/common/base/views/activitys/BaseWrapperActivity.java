package com.dorvinia.cylavik.common.base.views.activitys;

import android.os.Bundle;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Activity基类，简单封装一些常用方法
 */
public abstract class BaseWrapperActivity extends BaseActivity {

    /**
     * 获取当前布局ID
     *
     * @return 布局ID
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * BaseActivity's hooks run inside super.onCreate, before the layout is set: the wrapper's pages
     * use the hooks below, which take the saved state and run once the layout is set.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    /**
     * Runs after super.onCreate but before the content view is set, so no views exist yet at this
     * point.
     */
    protected void onPreCreate(Bundle savedInstanceState) {

    }

    protected void initView(Bundle savedInstanceState) {

    }

    protected void initListener(Bundle savedInstanceState) {

    }

    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(87241);
        super.onBackPressed();
        // The back press is reported only after the default handling has run.
        CobraClickReport.reportOnBackPressed();
        MethodTracer.o(87241);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(87238);
        super.onCreate(savedInstanceState);
        onPreCreate(savedInstanceState);
        // A layout ID of zero or below skips setContentView, so a subclass can build its own view
        // instead.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            // The views a page marks with @BindView are looked up once its layout is set.
            ButterKnife.bind(this);
        }
        // The order is view, then data, then listeners. Data is loaded before click handlers are
        // attached.
        initView(savedInstanceState);
        initData(savedInstanceState);
        initListener(savedInstanceState);
        MethodTracer.o(87238);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(87239);
        super.onDestroy();
        MethodTracer.o(87239);
    }



}
