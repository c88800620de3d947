/*
 * Wraps a RecyclerView row and obtains its ViewHolder once at construction, so binding reuses that
 * row's view lookup cache.
 */
package com.dorvinia.cylavik.common.base.views.adapters.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RVHolder extends RecyclerView.ViewHolder {
    private ViewHolder viewHolder;

    public RVHolder(View itemView) {
        super(itemView);
        viewHolder = ViewHolder.obtain(itemView);
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }
}
