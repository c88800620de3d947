/*
 * Base provider that binds in bindViewHolder, with the adapter position, which LZMultiTypeAdapter
 * calls; the library's two-argument onBindViewHolder is left empty.
 */
package com.dorvinia.cylavik.common.base.views.adapters;

import androidx.recyclerview.widget.RecyclerView;

import me.drakeet.multitype.Item;
import me.drakeet.multitype.ItemViewProvider;

public abstract class LZItemViewProvider<C extends Item, V extends RecyclerView.ViewHolder> extends
        ItemViewProvider {

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Item item) {
    }

    protected abstract void bindViewHolder(RecyclerView.ViewHolder vh, Item item, int position);
}
