/*
 * Extends the multi-type adapter so that providers built on LZItemViewProvider or LayoutProvider
 * are bound with the row position, and LayoutProvider holders get attach and detach callbacks.
 * Other providers fall back to the library's own binding. Each override catches exceptions and
 * logs them through Logz, so a failing provider does not stop the list.
 */
package com.dorvinia.cylavik.common.base.views.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.List;

import me.drakeet.multitype.Item;
import me.drakeet.multitype.ItemViewProvider;
import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.TypePool;

public class LZMultiTypeAdapter extends MultiTypeAdapter {
    public LZMultiTypeAdapter(@NonNull List<? extends Item> items) {
        super(items);
    }

    public LZMultiTypeAdapter(@NonNull List<? extends Item> items, TypePool typePool) {
        super(items, typePool);
    }

    /**
     * LZMultiTypeWithHeaderAdapter overrides this, answering header positions itself and passing
     * the rest here shifted down by the header count.
     */
    public Item getItem(int position) {
        MethodTracer.i(56118);
        Item item = (Item) a.get(position);
        MethodTracer.o(56118);
        return item;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MethodTracer.i(56117);
        try {
            // The view type is also passed as the provider index, so the provider found is the one
            // for this row's type.
            final int itemViewType = getItemViewType(position);
            Item item = getItem(position);
            ItemViewProvider tmp = getProviderByIndex(itemViewType);
            // Both bases are checked because they are unrelated classes that each declare
            // bindViewHolder with a position; the else branch uses the library path, which has no
            // position.
            if (tmp instanceof LZItemViewProvider) {
                ((LZItemViewProvider) getProviderByIndex(itemViewType)).bindViewHolder(
                        holder, onFlattenItem(item), position);
            } else if (tmp instanceof LayoutProvider) {
                ((LayoutProvider) getProviderByIndex(itemViewType)).bindViewHolder(
                        holder, onFlattenItem(item), position);
            } else {
                super.onBindViewHolder(holder, position);
            }
        } catch (Exception e) {
            // The exception is only logged, so the row keeps whatever it showed before.
            Logz.e(e);
        }
        MethodTracer.o(56117);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        MethodTracer.i(56119);
        super.onViewAttachedToWindow(holder);
        try {
            // Only LayoutProvider holders carry a bind position. It starts at -1, so a holder
            // whose position was never set fails the range check against a.size() and gets no
            // callback.
            if (holder != null && holder instanceof LayoutProvider.ViewHolder) {
                int position = ((LayoutProvider.ViewHolder) holder).getBindPosition();
                if (position >= 0 && position < a.size()) {
                    ItemViewProvider tmp = getProviderByIndex(getItemViewType(position));
                    if (tmp != null && tmp instanceof LayoutProvider) {
                        ((LayoutProvider) tmp).onViewAttached(holder);
                    }
                }
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(56119);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        MethodTracer.i(56120);
        super.onViewDetachedFromWindow(holder);
        try {
            if (holder != null && holder instanceof LayoutProvider.ViewHolder) {
                int position = ((LayoutProvider.ViewHolder) holder).getBindPosition();
                if (position >= 0 && position < a.size()) {
                    ItemViewProvider tmp = getProviderByIndex(getItemViewType(position));
                    if (tmp != null && tmp instanceof LayoutProvider) {
                        ((LayoutProvider) tmp).onViewDetached(holder);
                    }
                }
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(56120);
    }


}
