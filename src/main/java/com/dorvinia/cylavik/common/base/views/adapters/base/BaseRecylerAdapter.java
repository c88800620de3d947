/*
 * Adapts a list to a RecyclerView, building each row as an RVHolder around the view from the
 * subclass's createItemView. Binding passes the row's cached ViewHolder, its position and its item
 * to convert. All rows share one view type, the default from RecyclerView.Adapter. When an
 * AdapterView.OnItemClickListener is set, each bind installs a click handler on the row view that
 * forwards clicks to it. setItems swaps the contents in place and refreshes the whole list.
 */
package com.dorvinia.cylavik.common.base.views.adapters.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.ArrayList;
import java.util.List;

/**
 * Base RecyclerView adapter that binds items through RVHolder, with an optional item click listener
 */
public abstract class BaseRecylerAdapter<T> extends RecyclerView.Adapter {

    /**
     * Holds the constructor's list itself, not a copy, or a new empty list when null is given.
     * setItems clears and refills this same object, so a list the caller passed in is changed too.
     */
    public List items;

    private AdapterView.OnItemClickListener itemClickListener;

    public BaseRecylerAdapter(List<T> items) {
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
    }

    public Object getItem(int i) {
        MethodTracer.i(56158);
        // Negative or out-of-range positions give null instead of throwing, so convert may receive
        // a null item.
        if (items == null || i < 0 || i >= items.size()) {
            MethodTracer.o(56158);
            return null;
        }
        Object item = items.get(i);
        MethodTracer.o(56158);
        return item;
    }

    public abstract void convert(ViewHolder holder, int position, Object item);

    public abstract View createItemView(ViewGroup parent, int viewType);

    public View getItemView(RVHolder holder) {
        return holder.itemView;
    }

    public void bindViewHolder(final RVHolder holder, final int position) {
        MethodTracer.i(56156);
        convert(holder.getViewHolder(), position, getItem(position));
        View view = getItemView(holder);
        // The handler is installed during binding, so a listener set later reaches a row only when
        // that row is bound again.
        if (itemClickListener != null && view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(56152);
                    CobraClickReport.startTrace(v);
                    // Passes null for the AdapterView argument, the position captured at bind
                    // time, and the holder's item id.
                    itemClickListener.onItemClick(null, v, position, holder.getItemId());
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(56152);
                }
            });
        }
        MethodTracer.o(56156);
    }

    public RVHolder createHolder(ViewGroup parent, int viewType) {
        MethodTracer.i(56154);
        View itemView = createItemView(parent, viewType);
        RVHolder holder = new RVHolder(itemView);
        MethodTracer.o(56154);
        return holder;
    }

    @Override
    public int getItemCount() {
        MethodTracer.i(56157);
        int count = items == null ? 0 : items.size();
        MethodTracer.o(56157);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        MethodTracer.i(56153);
        // The default type is 0 for every position, which is the viewType createItemView receives.
        int itemViewType = super.getItemViewType(position);
        MethodTracer.o(56153);
        return itemViewType;
    }

    public void recycleHolder(RVHolder holder) {
        MethodTracer.i(56155);
        // Calls the superclass directly, because calling onViewRecycled here would loop back
        // through the override below.
        super.onViewRecycled(holder);
        MethodTracer.o(56155);
    }

    public void setItems(List items) {
        MethodTracer.i(56159);
        // Clears first, so this adapter's own items list is copied before it is emptied.
        if (items == this.items) {
            items = new ArrayList(items);
        }
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
        MethodTracer.o(56159);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MethodTracer.i(56161);
        bindViewHolder((RVHolder) holder, position);
        MethodTracer.o(56161);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MethodTracer.i(56162);
        RVHolder holder = createHolder(parent, viewType);
        MethodTracer.o(56162);
        return holder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        MethodTracer.i(56160);
        recycleHolder((RVHolder) holder);
        MethodTracer.o(56160);
    }
}
