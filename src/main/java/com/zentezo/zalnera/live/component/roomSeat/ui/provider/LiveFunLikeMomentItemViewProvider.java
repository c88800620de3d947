/*
 * Shows LiveFunLikeMomentItem entries in a list, using MyFunLikeMomentItemView rows. The provider
 * creates the view and its holder. On bind it casts the generic holder and item, stores the
 * position on the holder, and then calls setData on the view. The position stays on the holder
 * only; the view receives just the item.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.MyFunLikeMomentItemView;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunLikeMomentItem;
import com.dorvinia.cylavik.common.base.views.adapters.LayoutProvider;

import me.drakeet.multitype.Item;

/**
 *  娱乐模式点赞列表 Item
 */
public class LiveFunLikeMomentItemViewProvider extends
        LayoutProvider<LiveFunLikeMomentItem, LiveFunLikeMomentItemViewProvider.LiveFunLikeMomentViewHolder> {

    /**
     * The view comes from the inflater's context and root is not used. The holder casts it back to
     * MyFunLikeMomentItemView.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup root) {
        MethodTracer.i(18832);
        MyFunLikeMomentItemView itemView = new MyFunLikeMomentItemView(inflater.getContext());
        LiveFunLikeMomentViewHolder viewHolder = new LiveFunLikeMomentViewHolder(itemView);
        MethodTracer.o(18832);
        return viewHolder;
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Item item, int position) {
        MethodTracer.i(18833);
        // The casts are unchecked, so only LiveFunLikeMomentItem items may reach this provider.
        bindItem((LiveFunLikeMomentViewHolder) holder, (LiveFunLikeMomentItem) item, position);
        MethodTracer.o(18833);
    }

    protected void bindItem(LiveFunLikeMomentViewHolder holder, LiveFunLikeMomentItem momentItem, int position) {
        MethodTracer.i(18831);
        if (holder != null) {
            holder.setBindPosition(position);
            holder.bindData(momentItem);
        }
        MethodTracer.o(18831);
    }

    class LiveFunLikeMomentViewHolder extends ViewHolder {
        MyFunLikeMomentItemView momentView;

        LiveFunLikeMomentViewHolder(View view) {
            super(view);
            this.momentView = (MyFunLikeMomentItemView) view;
        }

        /**
         * A null item is skipped, so a recycled row keeps its previous data.
         */
        void bindData(LiveFunLikeMomentItem item) {
            MethodTracer.i(18830);
            if (momentView != null && item != null) {
                momentView.setData(item);
            }
            MethodTracer.o(18830);
        }
    }
}
