/*
 * Gives fragments a layout and a presenter tied to the view's lifetime. onCreateView inflates
 * getLayoutId and keeps the root, and onViewCreated then creates the presenter before calling
 * initViews. onDestroyView tells that presenter to destroy itself. Since onViewCreated assigns a
 * new presenter each time the view is rebuilt, every view instance gets its own presenter.
 */
package com.zentezo.zalnera.ui.base;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.component.AbstractComponent;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;

public abstract class AbstractFragment extends BaseFragment {
    private View rootView;
    protected AbstractComponent.IPresenter presenter;

    private void initPresenter() {
        MethodTracer.i(1606);
        presenter = createPresenter();
        MethodTracer.o(1606);
    }

    /**
     * Null until onCreateView has run.
     */
    public View getRootView() {
        return rootView;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MethodTracer.i(1575);
        // Inflating with a null parent means the root element's layout_ attributes are not
        // applied. The framework attaches the returned view to container itself.
        rootView = inflater.inflate(getLayoutId(), null);
        MethodTracer.o(1575);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        MethodTracer.i(1599);
        super.onDestroyView();
        if (presenter != null) {
            presenter.onDestroy();
        }
        MethodTracer.o(1599);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        MethodTracer.i(1588);
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created first so that initViews can already use it.
        initPresenter();
        initViews(savedInstanceState);
        MethodTracer.o(1588);
    }

    /**
     * Used by onCreateView; it must be a valid layout resource, since no zero check is made here.
     */
    protected abstract int getLayoutId();

    protected abstract AbstractComponent.IPresenter createPresenter();

    protected abstract void initViews(@Nullable Bundle savedInstanceState);
}
