package com.dorvinia.cylavik.plugin.imagepicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.List;

/**
 * {@link RecyclingPagerAdapter} which makes use of the view holder pattern
 * in order to optimize the recycling of {@link View}s.
 */
public abstract class ViewHolderRecyclingPagerAdapter<VH extends ViewHolderRecyclingPagerAdapter.ViewHolder, T> extends RecyclingPagerAdapter {

    private LayoutInflater layoutInflater;
    protected List<T> dataList;
    private Context context;

    /**
     * The list is kept as given. getCount reads its size live, so changing the list needs
     * notifyDataSetChanged.
     */
    public ViewHolderRecyclingPagerAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MethodTracer.i(72683);

        VH holder;

        // A new view gets its holder stored as the tag. A recycled view is assumed to carry the
        // holder set here.
        if (view == null) {
            holder = createView(parent, position);
            holder.itemView.setTag(holder);
        } else
            holder = (VH) view.getTag();

        // bindView runs for new and recycled views alike, so it must set every field the page
        // shows.
        bindView(holder, position);

        View itemView = holder.itemView;
        MethodTracer.o(72683);
        return itemView;
    }

    @Override
    public int getCount() {
        MethodTracer.i(72684);

        // A null dataList makes this throw.
        int count = dataList.size();

        MethodTracer.o(72684);
        return count;
    }

    /**
     * Creates a {@link ViewHolderRecyclingPagerAdapter.ViewHolder} for the given position.
     *
     * @param position the position at which the viewHolder is created
     * @return the cell view holder
     * @see android.widget.BaseAdapter#getView(int, View, android.view.ViewGroup)
     */
    public abstract VH createView(ViewGroup parent, final int position);

    /**
     * Binds a {@link ViewHolderRecyclingPagerAdapter.ViewHolder} to the given position. This method should be
     * implemented so that the {@link ViewHolderRecyclingPagerAdapter.ViewHolder} reflects the current data model at this position.
     * <p/>
     * In order to avoid leaks, custom click listeners cannot be bound in this method, but instead must be bound in
     * {@link #createView(android.view.ViewGroup, int)}.
     *
     * @param holder   the cell view holder
     * @param position the position at which the {@link ViewHolderRecyclingPagerAdapter.ViewHolder} must be bound
     * @see android.widget.BaseAdapter#getView(int, View, android.view.ViewGroup)
     */
    public abstract void bindView(VH holder, int position);


    public List<T> getDataList() {
        return dataList;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public static class ViewHolder {

        View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
