/*
 * Wraps another RecyclerView adapter and adds an optional header row before its items, an optional
 * footer row after them, and an empty view shown when it has no items. getItemCount and
 * getItemViewType lay out these rows. onCreateViewHolder builds an ExtraViewHolder for any extra
 * row. Positions are shifted by one for the header before they are passed on to the wrapped
 * adapter. Extra views can be set either as a view or as a layout resource.
 */
package com.zentezo.zalnera.live.component.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class WrapperRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements IWrapperRecyclerAdapter {

    /**
     * A wrapped view type equal to one of these values gets an extra view's holder whenever that
     * extra view is set.
     */
    final static int VIEW_TYPE_NORMAL = 0X0000000A;
    final static int VIEW_TYPE_FOOTER = 0X0000000B;
    final static int VIEW_TYPE_HEADER = 0X0000000C;
    final static int VIEW_TYPE_EMPTY = 0X0000000D;

    private Context context;
    private RecyclerView.Adapter adapter;
    private View emptyView;
    private View footerView;
    private View headerView;

    public WrapperRecyclerAdapter(Context context, RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void addEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public void addFooterView(View footerView) {
        this.footerView = footerView;
    }

    @Override
    public void addHeaderView(View headerView) {
        this.headerView = headerView;
    }


    @Override
    public int getItemCount() {
        MethodTracer.i(17127);
        int count = adapter.getItemCount();
        // When the wrapped list is empty, one row is reported for the extra view, if any is set.
        if (count <= 0) {
            MethodTracer.o(17127);
            return (emptyView != null || headerView != null || footerView != null) ? 1 : 0;
        }
        // With items present, 5 wrapped items plus a header and a footer report 7 rows.
        if (footerView != null && count > 0) {
            ++count;
        }
        if (headerView != null && count > 0) {
            ++count;
        }
        MethodTracer.o(17127);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        MethodTracer.i(17126);
        // The empty view is shown only when the wrapped list has no items.
        if (emptyView != null && adapter.getItemCount() <= 0) {
            MethodTracer.o(17126);
            return VIEW_TYPE_EMPTY;
        }
        // With 5 items, a header and a footer, position 0 is the header and 6 is the footer, and
        // position 3 maps to wrapped position 2.
        if (headerView != null && position == 0) {
            MethodTracer.o(17126);
            return VIEW_TYPE_HEADER;
        }
        // Compares against getItemCount, so the footer takes the last reported row. It is also the
        // single row when the list is empty and only a footer is set.
        if (footerView != null && getItemCount() - 1 == position) {
            MethodTracer.o(17126);
            return VIEW_TYPE_FOOTER;
        }
        int i = adapter.getItemViewType(headerView != null ? position - 1 : position);
        MethodTracer.o(17126);
        return i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MethodTracer.i(17125);
        // Extra rows show their views as given and are not bound.
        if (holder instanceof ExtraViewHolder) {
            MethodTracer.o(17125);
            return;
        }
        // Position is shifted back by one when a header is set, so the wrapped adapter receives
        // its own positions.
        adapter.onBindViewHolder(holder, headerView != null ? position - 1 : position);
        MethodTracer.o(17125);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MethodTracer.i(17124);
        // Each branch also checks that its view is set, so a wrapped type equal to one of these
        // constants falls through to the wrapped adapter when that extra view is absent.
        if (viewType == VIEW_TYPE_HEADER && headerView != null) {
            ExtraViewHolder holder = new ExtraViewHolder(headerView);
            MethodTracer.o(17124);
            return holder;
        }
        if (viewType == VIEW_TYPE_FOOTER && footerView != null) {
            ExtraViewHolder holder = new ExtraViewHolder(footerView);
            MethodTracer.o(17124);
            return holder;
        }
        if (viewType == VIEW_TYPE_EMPTY && emptyView != null) {
            ExtraViewHolder holder = new ExtraViewHolder(emptyView);
            MethodTracer.o(17124);
            return holder;
        }
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, viewType);
        MethodTracer.o(17124);
        return holder;
    }

    /**
     * A plain holder around a header, footer or empty view.
     */
    class ExtraViewHolder extends RecyclerView.ViewHolder {

        public ExtraViewHolder(View itemView) {
            super(itemView);
        }

    }

    @Override
    public void addEmptyView(int viewSource) {
        MethodTracer.i(17130);
        // Inflated with no parent, so the layout root's layout_ attributes are not applied. The
        // result is then stored like a view passed in directly.
        this.addEmptyView(LayoutInflater.from(context).inflate(viewSource, null, false));
        MethodTracer.o(17130);
    }

    @Override
    public void addFooterView(int viewSource) {
        MethodTracer.i(17129);
        this.addFooterView(LayoutInflater.from(context).inflate(viewSource, null, false));
        MethodTracer.o(17129);
    }

    @Override
    public void addHeaderView(int viewSource) {
        MethodTracer.i(17128);
        this.addHeaderView(LayoutInflater.from(context).inflate(viewSource, null, false));
        MethodTracer.o(17128);
    }


}
