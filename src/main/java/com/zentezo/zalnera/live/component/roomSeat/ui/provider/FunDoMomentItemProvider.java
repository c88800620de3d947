/*
 * Supplies the item view for the entertainment-mode seat list: each item is a newly built
 * FunDoMomentIemView, made by newItemView, which createItemView delegates to.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunDoMomentIemView;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat;
import com.dorvinia.cylavik.common.base.views.LiveItemProvider;

/**
 * 娱乐模式坑位列表 Item
 */
public class FunDoMomentItemProvider extends LiveItemProvider<LiveFunSeat, FunDoMomentIemView> {

    /**
     * Uses only the parent's context and ignores the inflater, since the view sets its own layout
     * parameters when constructed. A subclass that overrides this changes the view that
     * createItemView returns.
     */
    protected FunDoMomentIemView newItemView(LayoutInflater inflater, ViewGroup parent) {
        MethodTracer.i(18820);
        FunDoMomentIemView itemView = new FunDoMomentIemView(parent.getContext());
        MethodTracer.o(18820);
        return itemView;
    }

    @Override
    protected View createItemView(LayoutInflater inflater, ViewGroup parent) {
        MethodTracer.i(18821);
        FunDoMomentIemView itemView = newItemView(inflater, parent);
        MethodTracer.o(18821);
        return itemView;
    }

}
