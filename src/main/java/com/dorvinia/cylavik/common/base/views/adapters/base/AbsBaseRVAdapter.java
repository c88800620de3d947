/*
 * Adapts a list of items to a RecyclerView and appends one footer row after the data. The
 * constructor copies the items into its own list and builds the footer hidden. getItemCount adds
 * one row for the footer, and getItemViewType marks the last position as the footer. Creating and
 * binding go through createHolder and bindViewHolder to the subclass's createItemView, getLayoutId
 * and convert. setLoading shows or hides the footer without changing the row count.
 */
package com.dorvinia.cylavik.common.base.views.adapters.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.ListLoadingFooterView;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.List;

/**
 * Define an basic adapter of RecyclerView, with a loading footer shown as the last item
 */
public abstract class AbsBaseRVAdapter<T> extends RecyclerView.Adapter {

    /**
     * Owned by the adapter; the constructor copies into it, so later changes to the caller's list
     * are not seen here.
     */
    protected List dataList = new ArrayList();
    protected ListLoadingFooterView loadingFooterView;

    protected Context context;
    protected boolean isLoading;
    protected OnRVClickListener clickListener;


    public AbsBaseRVAdapter(Context context, List<T> data, OnRVClickListener clickListener) {
        this.context = context;
        if (data != null && !data.isEmpty()) {
            this.dataList.clear();
            this.dataList.addAll(data);
        }
        this.clickListener = clickListener;
        loadingFooterView = new ListLoadingFooterView(context);
        loadingFooterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The footer starts GONE until loading is set to true.
        setLoading(false);
    }

    /**
     * Layout resource inflated only when createItemView returns null; it returns 0 unless a
     * subclass overrides it.
     */
    protected int getLayoutId(int type) {
        return 0;
    }

    public boolean isLastItem(int position) {
        MethodTracer.i(56140);
        // With three items the count is 4, so position 3, the footer, is the only last item.
        boolean isLast = position == getItemCount() - 1;
        MethodTracer.o(56140);
        return isLast;
    }

    public void bindViewHolder(BaseRViewHolder holder, int i) {
        MethodTracer.i(56137);
        holder.setPosition(i);
        // Skips convert for the footer, whose position equals dataList.size(); with three items,
        // position 3 only gets setPosition.
        if (i < dataList.size()) {
            convert(holder, dataList.get(i), i);
        }
        MethodTracer.o(56137);
    }

    // view type 1: normal item, 2: loading footer
    public BaseRViewHolder createHolder(ViewGroup parent, int type) {
        MethodTracer.i(56136);
        View itemView = null;
        BaseRViewHolder holder = null;
        // Type 1 and any unlisted type take the same path, while type 2 wraps the one shared
        // footer view instead of inflating a new one.
        switch (type) {
            case 1:
                itemView = createItemView(parent, type);
                if (itemView != null) {
                    holder = BaseRViewHolder.create(context, parent, itemView);
                } else {
                    holder = BaseRViewHolder.inflate2(context, parent, getLayoutId(type));
                }
                break;
            case 2:
                holder = BaseRViewHolder.create(context, parent, loadingFooterView);
                break;
            default:
                itemView = createItemView(parent, type);
                if (itemView != null) {
                    holder = BaseRViewHolder.create(context, parent, itemView);
                } else {
                    holder = BaseRViewHolder.inflate2(context, parent, getLayoutId(type));
                }
                break;
        }
        MethodTracer.o(56136);
        return holder;
    }

    public abstract void convert(BaseRViewHolder helper, Object item, int position);

    public abstract View createItemView(ViewGroup parent, int type);

    /**
     * Changes visibility only; the footer keeps its row position, but a GONE view takes no space.
     */
    public void setLoading(boolean isLoading) {
        MethodTracer.i(56139);
        this.isLoading = isLoading;
        if (loadingFooterView != null) {
            loadingFooterView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        } else {
            Logz.w("%s , mListLoadingFooterView is null", getClass().getName());
        }
        MethodTracer.o(56139);
    }

    public interface OnRVClickListener<T> {
        void onItemClickListener(ViewGroup parent, View itemView, T item, int i);
    }

    @Override
    public int getItemCount() {
        MethodTracer.i(56138);
        // An empty list gives 0 rows, so the footer is never shown on its own.
        int count = dataList != null && !dataList.isEmpty() ? 1 + dataList.size() : 0;
        MethodTracer.o(56138);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        MethodTracer.i(56135);
        // Each branch calls MethodTracer.o before returning, so the entry call is always matched.
        if (isLastItem(position)) {
            MethodTracer.o(56135);
            return 2;
        } else {
            MethodTracer.o(56135);
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MethodTracer.i(56146);
        bindViewHolder((BaseRViewHolder) holder, position);
        MethodTracer.o(56146);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MethodTracer.i(56147);
        BaseRViewHolder helper = createHolder(parent, viewType);
        MethodTracer.o(56147);
        return helper;
    }
}
