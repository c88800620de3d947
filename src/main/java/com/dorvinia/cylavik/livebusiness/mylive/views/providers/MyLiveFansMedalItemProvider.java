/*
 * Binds each FansMedalUser of the medal list to a MyLiveFansMedalItemView built in code rather
 * than inflated from a layout. Taps are routed to onItemClick, which does nothing unless a
 * subclass overrides it.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.providers;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.common.base.views.adapters.LayoutProvider;
import com.dorvinia.cylavik.livebusiness.common.models.bean.FansMedalUser;
import com.dorvinia.cylavik.livebusiness.mylive.views.items.MyLiveFansMedalItemView;

import me.drakeet.multitype.Item;

/** The fans medal list's rows: a {@link MyLiveFansMedalItemView} a fan; a tap goes to {@link #onItemClick}. */
public class MyLiveFansMedalItemProvider extends LayoutProvider<FansMedalUser, LayoutProvider.ViewHolder> {

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(new MyLiveFansMedalItemView(parent.getContext()));
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Item item, int position) {
        final MyLiveFansMedalItemView view = (MyLiveFansMedalItemView) holder.itemView;
        final FansMedalUser user = (FansMedalUser) item;
        ((ViewHolder) holder).setBindPosition(position);
        view.setData(position, user);
        // The listener is set again on every bind, so a recycled row reports the position and user
        // it shows now, not those it showed before.
        view.setOnClickListener(v -> onItemClick(view, position, user));
    }

    /**
     * Empty here. A subclass overrides this to act on a tap, receiving the row's view, its
     * position and its user.
     */
    protected void onItemClick(MyLiveFansMedalItemView widget, int position, FansMedalUser medalUser) {
    }
}
