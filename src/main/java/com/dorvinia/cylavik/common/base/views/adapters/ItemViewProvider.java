package com.dorvinia.cylavik.common.base.views.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import me.drakeet.multitype.Item;

/**
 * The older providers' form of multitype's item provider: binding gets the adapter position, and
 * the holder keeps the position it was last bound at.
 */
public abstract class ItemViewProvider<C extends Item, V extends ItemViewProvider.BaseViewHolder>
        extends me.drakeet.multitype.ItemViewProvider {

    @Override
    @SuppressWarnings("unchecked")
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Item item) {
        onBindViewHolder((V) holder, (C) item, getPosition());
    }

    protected abstract void onBindViewHolder(@NonNull V holder, @NonNull C item, int position);

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        private int position;

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
