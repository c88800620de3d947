package com.dorvinia.cylavik.common.base.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.common.base.listeners.live.IItemView;

import me.drakeet.multitype.Item;
import me.drakeet.multitype.ItemViewProvider;

/**
 * A list provider whose rows are the views that {@link #onCreateView} makes: each bind hands an
 * {@link IItemView} row its position and item, and a tap on a row goes to {@link #onItemClick}.
 */
public abstract class SeatViewBinder<V extends View, C extends Item> extends ItemViewProvider<C, SeatViewBinder.Holder> {

    protected abstract View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(onCreateView(inflater, parent));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onBindViewHolder(@NonNull final Holder holder, @NonNull final C item) {
        if (holder.itemView instanceof IItemView) {
            ((IItemView) holder.itemView).setData(holder.getLayoutPosition(), item);
        }
        holder.itemView.setOnClickListener(v -> onItemClick((V) v, holder.getLayoutPosition(), item));
    }

    protected void onItemClick(V view, int position, C item) {
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
