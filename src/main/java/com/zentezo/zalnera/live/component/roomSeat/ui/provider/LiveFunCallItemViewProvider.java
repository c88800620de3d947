/*
 * Builds and binds the call rows for entertainment mode: each EntModeCall item is shown by a
 * LiveFunCallItemView held in a LiveFunCallViewHolder. The two listeners are stored on the
 * provider through its setters and handed to each view when that view is created. Binding records
 * the position on the holder and then passes the position and call to the view's bindData.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveFunCallItemView;
import com.zentezo.zalnera.live.service.roomToolbar.bean.EntModeCall;
import com.dorvinia.cylavik.common.base.views.adapters.LayoutProvider;

import me.drakeet.multitype.Item;

/**
 * 叫麦单元
 */
public class LiveFunCallItemViewProvider extends LayoutProvider<EntModeCall, LiveFunCallItemViewProvider.LiveFunCallViewHolder> {
    /**
     * Both listeners are read only in onCreateViewHolder, so setting them after rows exist does
     * not reach those rows. If they are still null, views are created with null listeners.
     */
    private LiveFunCallItemView.OnLiveFunCallItemListener itemListener;
    private LiveFunCallItemView.OnConnectChangedClickListener connectChangedListener;
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup root) {
        MethodTracer.i(18828);
        LiveFunCallItemView itemView = new LiveFunCallItemView(inflater.getContext());
        itemView.setOnConnectChangedClickListener(connectChangedListener);
        itemView.setItemListener(itemListener);
        LiveFunCallViewHolder viewHolder = new LiveFunCallViewHolder(itemView);
        MethodTracer.o(18828);
        return viewHolder;
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Item item, int position) {
        MethodTracer.i(18829);
        // The casts are unchecked, so this provider must receive only EntModeCall items.
        bindItem((LiveFunCallViewHolder) holder, (EntModeCall) item, position);
        MethodTracer.o(18829);
    }

    protected void bindItem(LiveFunCallViewHolder holder, EntModeCall item, int position) {
        MethodTracer.i(18827);
        if (holder != null) {
            holder.setBindPosition(position);
            holder.bindData(position, item);
        }
        MethodTracer.o(18827);
    }

    class LiveFunCallViewHolder extends ViewHolder {

        LiveFunCallItemView callView;

        LiveFunCallViewHolder(View view) {
            super(view);
            this.callView = (LiveFunCallItemView) view;
        }

        /**
         * A null call is skipped, which leaves the view with its previous content.
         */
        void bindData(int position, EntModeCall mode) {
            MethodTracer.i(18826);
            if (callView != null && mode != null) {
                callView.bindData(position, mode);
            }
            MethodTracer.o(18826);
        }
    }


    /**
     * Call this and setConnectChangedClickListener before the list creates its rows, because only
     * views created afterwards receive the listener.
     */
    public void setItemListener(LiveFunCallItemView.OnLiveFunCallItemListener listener) {
        itemListener = listener;
    }

    public void setConnectChangedClickListener(LiveFunCallItemView.OnConnectChangedClickListener listener) {
        connectChangedListener = listener;
    }
}
