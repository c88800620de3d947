package com.dorvinia.cylavik.common.base.views.widget.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder for an item view that binds itself: the provider reads its itemView and nothing more.
 */
public class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
