/*
 * Passes onCreateView and onDestroyView straight through to AbstractFragment, adding only tracer
 * calls around them. A subclass keeps the parent's inflation, setup order and presenter teardown.
 */
package com.dorvinia.cylavik.commonbusiness.base.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Wrap the base fragment class
 */
public abstract class AbstractZalneRaFragment extends AbstractFragment {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MethodTracer.i(116187);
        // The returned view is the one AbstractFragment inflated and cached as its root.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        MethodTracer.o(116187);
        return view;
    }

    @Override
    public void onDestroyView() {
        MethodTracer.i(116188);
        super.onDestroyView();
        MethodTracer.o(116188);
    }

}
