/*
 * Serves one fixed header view to a multi-type list and acts as both the list item and its
 * provider, which LZMultiTypeWithHeaderAdapter needs from header entries. The holder created in
 * the constructor is returned on every create call. Binding goes through bindHeaderView, which
 * does nothing unless a subclass overrides it.
 */
package com.dorvinia.cylavik.common.base.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import me.drakeet.multitype.Item;

/**
 * 带有一个HeaderView的ItemProvider，将onCreateViewHolder接口封装到数据结构对象内部，不让诸多子card实现。bindViewHolder和onBindViewHolder则交给子Card实现。
 * 1。onCreateViewHolder为返回一个ViewHolder
 * 2。bindViewHolder为绑定数据
 */
public class LZHeaderViewProvider extends LayoutProvider<LZHeaderViewProvider, LZHeaderViewProvider.HeaderViewHolder> implements Item {
    HeaderViewHolder headerHolder;

    public LZHeaderViewProvider(View headerView) {
        headerHolder = new HeaderViewHolder(headerView);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // No inflation happens here, so every request for this provider's type gets the same
        // holder and the same view.
        return headerHolder;
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Item item, int position) {
        MethodTracer.i(56116);
        // The casts assume this provider only receives its own holder and itself as the item.
        bindHeaderView((HeaderViewHolder) holder, (LZHeaderViewProvider) item, position);
        MethodTracer.o(56116);
    }

    protected void bindHeaderView(HeaderViewHolder vh, LZHeaderViewProvider item, int position) {
    }


    class HeaderViewHolder extends ViewHolder {

        public HeaderViewHolder(View headerView) {
            super(headerView);
        }
    }
}
