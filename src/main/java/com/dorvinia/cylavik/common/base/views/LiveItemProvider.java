/*
 * Base multitype provider that wraps a view supplied by a subclass in a LiveViewHolder. On every
 * bind it wires click, long-click and double-click listeners to overridable callbacks, then passes
 * the item to the view's setData. Subclasses implement createItemView and may override
 * isClickEnabled and the three onItem callbacks, which do nothing by default. Callbacks read the
 * holder's layout position when the event fires, not when it was bound.
 */
package com.dorvinia.cylavik.common.base.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomDoubleClickLayout;
import com.dorvinia.cylavik.common.base.listeners.live.IItemView;
import com.dorvinia.cylavik.common.base.listeners.live.ILiveSeatSingleClickLayout;

import me.drakeet.multitype.Item;
import me.drakeet.multitype.ItemViewProvider;

public abstract class LiveItemProvider<C extends Item, ItemView extends View & IItemView<C>> extends ItemViewProvider<C, LiveViewHolder<ItemView>> {

    /**
     * Returning false skips the single-click and long-click listeners. Double-click is still wired
     * when the view supports it.
     */
    protected boolean isClickEnabled() {
        return true;
    }

    @Override
    protected void onBindViewHolder(LiveViewHolder<ItemView> holder, C item) {
        MethodTracer.i(56101);
        bindData(holder, item);
        MethodTracer.o(56101);
    }

    @Override
    protected LiveViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        MethodTracer.i(56102);
        LiveViewHolder holder = createHolder(inflater, parent);
        MethodTracer.o(56102);
        return holder;
    }

    protected abstract View createItemView(LayoutInflater inflater, ViewGroup parent);

    /**
     * Overridable holder factory. The view from createItemView must implement IItemView because
     * bindData casts it before calling setData.
     */
    protected LiveViewHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        MethodTracer.i(56100);
        LiveViewHolder holder = new LiveViewHolder(createItemView(inflater, parent));
        MethodTracer.o(56100);
        return holder;
    }

    protected void bindData(LiveViewHolder holder, C item) {
        MethodTracer.i(56099);
        // Listeners are set again on every bind, replacing those from the previous item, so a
        // recycled holder reports its current item.
        if (isClickEnabled()) {
            // Views with their own seat single-click hook receive it in place of a plain
            // OnClickListener. Other views get an OnLizhiClickListener, whose onNoDoubleClick
            // forwards to onItemClick.
            if (holder.getContentView() instanceof ILiveSeatSingleClickLayout) {
                ((ILiveSeatSingleClickLayout) holder.getContentView()).setOnLiveSeatSingleClickListener(view -> dispatchSeatClick(holder, item, view));
            } else {
                holder.getContentView().setOnClickListener(new OnLizhiClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        MethodTracer.i(56096);
                        onItemClick(v, holder.getLayoutPosition(), item);
                        MethodTracer.o(56096);
                    }
                });
            }
            // Returning true consumes the long press, so no click is delivered after it.
            holder.getContentView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    MethodTracer.i(56097);
                    CobraClickReport.startTrace(view);
                    onItemLongClick(view, holder.getLayoutPosition(), item);
                    CobraClickReport.reportSafely(1);
                    MethodTracer.o(56097);
                    return true;
                }
            });
        }
        // Only views implementing ICustomDoubleClickLayout get a double-click callback. The
        // setData call after it runs for every view.
        if (holder.getContentView() instanceof ICustomDoubleClickLayout)
            ((ICustomDoubleClickLayout) holder.getContentView()).setOnDoubleClickListener(new ICustomDoubleClickLayout.OnDoubleClickListener() {
                @Override
                public void onDoubleClick(View view) {
                    MethodTracer.i(56098);
                    onItemDoubleClick(view, holder.getLayoutPosition(), item);
                    MethodTracer.o(56098);
                }
            });
        ((IItemView) holder.getContentView()).setData(holder.getLayoutPosition(), item);
        MethodTracer.o(56099);
    }

    /**
     * Routes a seat single-click to onItemClick, the same target as an ordinary click.
     */
    private void dispatchSeatClick(LiveViewHolder holder, C item, View v) {
        MethodTracer.i(56103);
        onItemClick(v, holder.getLayoutPosition(), item);
        MethodTracer.o(56103);
    }

    /**
     * Default hooks do nothing, so subclasses override only the events they need.
     */
    protected void onItemClick(View view, int position, C data) {

    }

    protected void onItemLongClick(View view, int position, C data) {

    }

    protected void onItemDoubleClick(View view, int position, C data) {

    }
}
