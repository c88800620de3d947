/*
 * Supplies a multitype adapter with rows for count items. Each holder wraps a UserSearchSumView
 * built in code, and each bind passes the holder's adapter position and the item to that view.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.providers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.holder.SimpleViewHolder;
import com.dorvinia.cylavik.commonbusiness.search.views.items.UserSearchSumItem;
import com.dorvinia.cylavik.commonbusiness.search.views.widget.UserSearchSumView;

import me.drakeet.multitype.Item;
import me.drakeet.multitype.ItemViewProvider;

/**
 * Binds UserSearchSumItem rows to UserSearchSumView holders. The adapter hooks delegate to
 * bindItem and createHolder.
 */
public class UserSearchSumProvider extends ItemViewProvider<UserSearchSumItem, SimpleViewHolder> {
    @Override
    protected void onBindViewHolder(SimpleViewHolder holder, UserSearchSumItem item) {
        MethodTracer.i(52028);
        bindItem(holder, item);
        MethodTracer.o(52028);
    }

    protected void bindItem(SimpleViewHolder viewHolder, UserSearchSumItem item) {
        MethodTracer.i(52027);
        View view = viewHolder.itemView;
        // A holder whose itemView is any other view type is skipped without binding.
        // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while adapter updates are
        // pending.
        if (view instanceof UserSearchSumView) {
            ((UserSearchSumView) view).bind(viewHolder.getAdapterPosition(), item);
        }
        MethodTracer.o(52027);
    }

    protected SimpleViewHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        MethodTracer.i(52026);
        // The inflater goes unused. The view is constructed directly with the parent's context and
        // is not added to the parent here.
        SimpleViewHolder viewHolder = new SimpleViewHolder(new UserSearchSumView(parent.getContext()));
        MethodTracer.o(52026);
        return viewHolder;
    }

    @Override
    protected SimpleViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        MethodTracer.i(52029);
        SimpleViewHolder viewHolder = createHolder(inflater, parent);
        MethodTracer.o(52029);
        return viewHolder;
    }
}
