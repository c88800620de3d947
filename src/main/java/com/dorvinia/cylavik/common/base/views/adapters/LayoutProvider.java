/*
 * Base provider that binds through bindViewHolder with a position. LZMultiTypeAdapter calls its
 * attach and detach hooks, which are empty unless overridden. Its ViewHolder records a bind
 * position, -1 until set, which the adapter uses to find the provider for those hooks.
 */
package com.dorvinia.cylavik.common.base.views.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.drakeet.multitype.Item;
import me.drakeet.multitype.ItemViewProvider;

public abstract class LayoutProvider<T extends Item, VH extends RecyclerView.ViewHolder> extends
        ItemViewProvider {

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Item item) {
    }

    protected void onViewAttached(RecyclerView.ViewHolder holder) {

    }

    protected void onViewDetached(RecyclerView.ViewHolder holder) {
    }

    protected abstract void bindViewHolder(RecyclerView.ViewHolder vh, Item item, int position);

    /**
     * Inner rather than static, so each holder is created through a provider instance, as
     * LZHeaderViewProvider's holder is.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private int bindPosition = -1;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public int getBindPosition() {
            return bindPosition;
        }

        public void setBindPosition(int bindPosition) {
            this.bindPosition = bindPosition;
        }
    }

}
