/*
 * Inflates getLayoutId into a cached root. When the lazy-load base decides to load, it runs
 * preInit, initView with that root, initListener and initData in that order. Each default hook
 * only logs its step with the class name, so subclasses override them to do real work.
 * onDestroyView drops the root before the base resets its load flags, so a new view gets a fresh
 * root and a fresh load.
 */
package com.dorvinia.cylavik.common.trend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.fragment.BaseLazyFragment;
import com.dorvinia.cylavik.lzlogan.Logz;

/**
 * Fragment基类，简单封装一些常用方法
 */
public abstract class BaseWrapperFragment extends BaseLazyFragment {

    /**
     * Taken from the runtime class, so each subclass logs under its own simple name.
     */
    protected String logTag = getClass().getSimpleName();

    /**
     * 获取当前布局ID
     *
     * @return 布局ID
     */
    @LayoutRes
    protected abstract int getLayoutId();

    private View rootView;

    @Override
    public void lazyLoad() {
        MethodTracer.i(105285);
        preInit();
        // When the base's readiness check calls this, onActivityCreated has already run after
        // onCreateView, so rootView holds the current view.
        initView(rootView);
        initListener();
        initData();
        MethodTracer.o(105285);
    }

    /**
     * 缓存布局
     *
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return 返回View
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MethodTracer.i(105284);
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        MethodTracer.o(105284);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        MethodTracer.i(105286);
        Logz.d("%s onDestroyView", logTag);
        // The reference is cleared before super, so the destroyed view is no longer held here.
        rootView = null;
        super.onDestroyView();
        MethodTracer.o(105286);
    }

    /**
     * 初始化前的预处理（不要做过多的操作，仅做一些简单的判断、兼容等）
     */
    protected void preInit() {
        MethodTracer.i(105290);
        Logz.d("%s preInit", logTag);
        MethodTracer.o(105290);
    }

    /**
     * 初始化布局，获取控件的实例，不要设置点击事件
     *
     * @param rootView 布局的顶层View
     */
    protected void initView(View rootView) {
        MethodTracer.i(105291);
        Logz.d("%s initView", logTag);
        MethodTracer.o(105291);
    }

    /**
     * 初始化监听，为各个控件设置监听、点击事件等
     */
    protected void initListener() {
        MethodTracer.i(105293);
        Logz.d("%s initListener", logTag);
        MethodTracer.o(105293);
    }

    /**
     * 初始化数据前，需要判断引用是否可用
     */
    protected void initData() {
        MethodTracer.i(105292);
        Logz.d("%s initData", logTag);
        MethodTracer.o(105292);
    }
}
