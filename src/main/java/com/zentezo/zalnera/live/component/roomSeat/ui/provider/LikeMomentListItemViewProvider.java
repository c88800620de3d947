/*
 * Connects LikeMomentResult items to LikeMomentResultItemView rows in a multitype list.
 * onCreateViewHolder builds the view and wraps it in a LikeMomentViewHolder. On each bind,
 * bindViewHolder casts the holder and item, and bindItem records the position on the holder before
 * passing the position and result to the view's bindResult.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LikeMomentResultItemView;
import com.zentezo.zalnera.live.service.roomSeat.bean.LikeMomentResult;
import com.dorvinia.cylavik.common.base.views.adapters.LayoutProvider;

import me.drakeet.multitype.Item;

/**
 *  { 点赞结果列表 Item }
 */
public class LikeMomentListItemViewProvider extends LayoutProvider<LikeMomentResult, LikeMomentListItemViewProvider.LikeMomentViewHolder> {

    /**
     * The view is built from the inflater's context and is not attached to root. The holder
     * depends on it being a LikeMomentResultItemView when it casts.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup root) {
        MethodTracer.i(18824);
        LikeMomentResultItemView itemView = new LikeMomentResultItemView(inflater.getContext());
        LikeMomentViewHolder viewHolder = new LikeMomentViewHolder(itemView);
        MethodTracer.o(18824);
        return viewHolder;
    }

    /**
     * Both casts are unchecked, so this provider must be registered only for LikeMomentResult
     * items; any other item type throws a ClassCastException.
     */
    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Item item, int position) {
        MethodTracer.i(18825);
        bindItem((LikeMomentViewHolder) holder, (LikeMomentResult) item, position);
        MethodTracer.o(18825);
    }

    protected void bindItem(LikeMomentViewHolder holder, LikeMomentResult item, int position) {
        MethodTracer.i(18823);
        if (holder != null) {
            holder.setBindPosition(position);
            holder.bindData(position, item);
        }
        MethodTracer.o(18823);
    }

    class LikeMomentViewHolder extends ViewHolder {

        LikeMomentResultItemView resultView;

        LikeMomentViewHolder(View view) {
            super(view);
            this.resultView = (LikeMomentResultItemView) view;
        }

        /**
         * A null result leaves the view untouched, so a reused row keeps showing whatever it was
         * last bound with.
         */
        void bindData(int position, LikeMomentResult result) {
            MethodTracer.i(18822);
            if (resultView != null && result != null) {
                resultView.bindResult(position, result);
            }
            MethodTracer.o(18822);
        }
    }
}
