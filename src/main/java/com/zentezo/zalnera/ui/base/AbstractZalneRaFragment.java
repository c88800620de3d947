/*
 * Adds ButterKnife view binding to the fragment base. Binding happens in onCreateView on the root
 * that the parent inflated. Unbinding happens in onDestroyView after the parent has destroyed the
 * presenter, so each view instance gets its own Unbinder.
 */
package com.zentezo.zalnera.ui.base;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;

public abstract class AbstractZalneRaFragment extends AbstractFragment {
    public Unbinder butterKnifeUnbinder;

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MethodTracer.i(1426);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the inflated root rather than the container, so only views inside this
        // fragment's layout are bound.
        butterKnifeUnbinder = ButterKnife.bind(this, view);
        MethodTracer.o(1426);
        return view;
    }

    @Override
    public void onDestroyView() {
        MethodTracer.i(1428);
        // super destroys the presenter first; views are unbound afterwards. The Unbinder is not
        // cleared and is replaced on the next onCreateView.
        super.onDestroyView();
        if (butterKnifeUnbinder != null) {
            butterKnifeUnbinder.unbind();
        }
        MethodTracer.o(1428);
    }
}
