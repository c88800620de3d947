/*
 * Supplies BaseRecylerAdapter with item views by inflating the single layout from getLayoutId for
 * every view type, leaving convert to subclasses.
 */
package com.dorvinia.cylavik.common.base.views.adapters.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.List;

public abstract class AbsRecylerAdapter<T> extends BaseRecylerAdapter<T> {

    public AbsRecylerAdapter(List<T> data) {
        super(data);
    }

    public abstract int getLayoutId();

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        MethodTracer.i(56148);
        // Inflates against parent so its layout params apply, but with attachToRoot false, since
        // RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        MethodTracer.o(56148);
        return view;
    }
}
