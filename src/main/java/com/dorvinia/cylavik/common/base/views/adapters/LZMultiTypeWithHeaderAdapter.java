/*
 * Puts the entries of headers in front of the list rows: positions below the header count map to
 * headers, and later positions shift down into the base adapter. View types 0 to count-1 belong to
 * headers and body types are raised by the count. Each header entry must therefore be both an Item
 * and an ItemViewProvider, as LZHeaderViewProvider is.
 */
package com.dorvinia.cylavik.common.base.views.adapters;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Item;
import me.drakeet.multitype.ItemViewProvider;
import me.drakeet.multitype.TypePool;

public class LZMultiTypeWithHeaderAdapter extends LZMultiTypeAdapter {

    /**
     * While empty, every override reduces to the base adapter's behaviour.
     */
    private List headers = new ArrayList<>();

    public LZMultiTypeWithHeaderAdapter(@NonNull List<? extends Item> list) {
        super(list);
    }

    public LZMultiTypeWithHeaderAdapter(@NonNull List<? extends Item> list, TypePool typePool) {
        super(list, typePool);
    }

    @Override
    public Item getItem(int position) {
        MethodTracer.i(56124);
        if (position < headers.size()) {
            Item item = (Item) headers.get(position);
            MethodTracer.o(56124);
            return item;
        }

        Item item = super.getItem(position - headers.size());
        MethodTracer.o(56124);
        return item;
    }

    @Override
    public int getItemCount() {
        MethodTracer.i(56123);
        int itemCount = super.getItemCount() + headers.size();
        MethodTracer.o(56123);
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        MethodTracer.i(56122);
        if (position < headers.size()) {
            MethodTracer.o(56122);
            return position;
        }

        // E.g. with 2 headers, position 3 reads base position 1; a body type 0 is returned as 2,
        // and getProviderByIndex(2) subtracts 2 again to reach base provider 0.
        int itemViewType = super.getItemViewType(position - headers.size()) + headers.size();
        MethodTracer.o(56122);
        return itemViewType;
    }

    @Override
    public ItemViewProvider getProviderByIndex(int index) {
        MethodTracer.i(56125);
        if (index < headers.size()) {
            ItemViewProvider itemViewProvider = (ItemViewProvider) headers.get(index);
            MethodTracer.o(56125);
            return itemViewProvider;
        }

        ItemViewProvider itemViewProviderByIndex = super.getProviderByIndex(index - headers.size());
        MethodTracer.o(56125);
        return itemViewProviderByIndex;
    }
}
