/*
 * Runs a fixed setup once the view exists. onCreateView inflates getLayoutId with no parent and
 * caches the result as the root. onViewCreated then calls initView with that view, creates the
 * presenter and calls initData with the saved state. onDestroyView calls the presenter's onDestroy
 * when one was created.
 */
package com.dorvinia.cylavik.commonbusiness.base.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.zentezo.zalnera.component.AbstractComponent;

/**
 * 带Presenter的Fragment基类，视图销毁时释放Presenter
 */
public abstract class AbstractFragment extends BaseFragment {

    protected AbstractComponent.IPresenter presenter;

    private View rootView;


    protected abstract int getLayoutId();

    protected abstract void initView(@Nullable View rootView);

    protected abstract AbstractComponent.IPresenter createPresenter();

    protected abstract void initData(@Nullable Bundle savedInstanceState);

    private void initPresenter() {
        MethodTracer.i(116176);
        presenter = createPresenter();
        MethodTracer.o(116176);
    }

    public View getRootView() {
        return rootView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MethodTracer.i(116173);
        // With a null parent, the root tag's layout params are not resolved against any container.
        rootView = inflater.inflate(getLayoutId(), null);
        MethodTracer.o(116173);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        MethodTracer.i(116174);
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // The presenter is created after initView, so initView cannot use it, while initData can.
        initPresenter();
        initData(savedInstanceState);
        MethodTracer.o(116174);
    }

    @Override
    public void onDestroyView() {
        MethodTracer.i(116175);
        super.onDestroyView();
        // createPresenter may return null, and then there is nothing to destroy.
        if (presenter != null) {
            presenter.onDestroy();
        }
        MethodTracer.o(116175);
    }
}
