/*
 * Inflates getLayoutId into a cached root. When the lazy-load base loads, it runs preInit,
 * initView, initListener and initData in order, and each default hook only logs through PPLogUtil.
 * It adds findView for typed lookups in that root, replaces the base's setupContent with an empty
 * body, and reports through isDataLoaded whether the lazy load has run. The root reference is not
 * cleared in onDestroyView.
 */
package com.dorvinia.cylavik.commonbusiness.base.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.views.fragment.BaseLazyFragment;

/**
 * Fragment基类，简单封装一些常用方法
 */
public abstract class BaseWrapperFragment extends BaseLazyFragment {

    /**
     * Set once per instance from the runtime class, so each subclass logs under its own simple
     * name.
     */
    protected final String logTag = getClass().getSimpleName();

    /**
     * 获取当前布局ID
     *
     * @return 布局ID
     */
    @LayoutRes
    protected abstract int getLayoutId();

    private View rootView;


    protected <T extends View> T findView(@IdRes int id) {
        MethodTracer.i(116236);
        // This searches only the root from onCreateView, so call it after the view exists.
        View view = rootView.findViewById(id);
        MethodTracer.o(116236);
        // The cast is unchecked, so a wrong type fails at the caller; e.g. assigning the result to
        // a TextView when the ID names a ListView throws ClassCastException at that assignment.
        return (T) view;
    }

    @Override
    public void lazyLoad() {
        MethodTracer.i(116234);
        preInit();
        // The hooks run in this order, so initListener can use the views that initView found.
        initView(rootView);
        initListener();
        initData();
        MethodTracer.o(116234);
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
        MethodTracer.i(116233);
        // attachToRoot is false because the framework adds the returned view to the container.
        rootView = inflater.inflate(getLayoutId(), container, false);
        MethodTracer.o(116233);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        MethodTracer.i(116235);
        PPLogUtil.logFormatted("%s onDestroyView", logTag);
        super.onDestroyView();
        MethodTracer.o(116235);
    }

    /**
     * 初始化前的预处理（不要做过多的操作，仅做一些简单的判断、兼容等）
     */
    protected void preInit() {
        MethodTracer.i(116239);
        PPLogUtil.logFormatted("%s preInit", logTag);
        MethodTracer.o(116239);
    }

    /**
     * 初始化布局，获取控件的实例，不要设置点击事件
     *
     * @param rootView 布局的顶层View
     */
    protected void initView(View rootView) {
        MethodTracer.i(116240);
        PPLogUtil.logFormatted("%s initView", logTag);
        MethodTracer.o(116240);
    }

    /**
     * 初始化监听，为各个控件设置监听、点击事件等
     */
    protected void initListener() {
        MethodTracer.i(116242);
        PPLogUtil.logFormatted("%s initListener", logTag);
        MethodTracer.o(116242);
    }

    /**
     * The wrapper loads its content through initView, initListener and initData, so the base
     * fragment's content hook has nothing more to do here.
     */
    @Override
    protected void setupContent() {
    }

    /**
     * 初始化数据前，需要判断引用是否可用
     */
    protected void initData() {
        MethodTracer.i(116241);
        PPLogUtil.logFormatted("%s initData", logTag);
        MethodTracer.o(116241);
    }

    public boolean isDataLoaded() {
        // Returns true from the end of lazyLoad until onDestroyView resets it; after a view
        // rebuild it reads false until the base loads again.
        return lazyLoaded;
    }

}
