/*
 * A ViewHolder that stores its item view, typed as both a View and an IItemView, and returns it as
 * a plain View through getContentView.
 */
package com.dorvinia.cylavik.common.base.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.common.base.listeners.live.IItemView;

public class LiveViewHolder<T extends View & IItemView> extends RecyclerView.ViewHolder{
    private View contentView;

    public LiveViewHolder(T itemView) {
        super(itemView);
        this.contentView = itemView;
    }

    public View getContentView() {
        return contentView;
    }
}
