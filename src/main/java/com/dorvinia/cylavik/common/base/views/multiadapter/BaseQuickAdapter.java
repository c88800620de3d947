/*
 * Maps adapter positions onto rows in a fixed order: one header row, then the data rows, one
 * footer row, and a load-more row. When an empty view is set and the data is empty, the list
 * instead shows just the empty row, with the header and footer rows around it if setHeaderAndEmpty
 * is on. getItemCount, getItemViewType and onBindViewHolder must agree on that order, and every
 * data change shifts its index by getHeaderLayoutCount before notifying. Each bind also runs
 * autoLoadMore, which asks the listener for one more page and then waits until loadMoreComplete,
 * loadMoreEnd, setNewData or setOnLoadMoreListener clears mLoading.
 */
package com.dorvinia.cylavik.common.base.views.multiadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.common.base.views.multiadapter.loadmore.LoadMoreView;
import com.dorvinia.cylavik.common.base.views.multiadapter.util.MultiTypeDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, with optional header, footer and empty views and a
 * load-more callback (with a LoadMoreView set, its footer row shows the load-more status). Item views come from the layouts registered with the MultiTypeDelegate.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Row types for the four fixed rows; onCreateViewHolder checks them before any data type, so
     * types from the MultiTypeDelegate must differ from all four.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;
    public static final int LOADING_VIEW = 0x00000222;

    /**
     * Kept by reference, not copied: the list passed to a constructor or setNewData is the one the
     * adapter edits and reads.
     */
    protected List<T> mData;

    private MultiTypeDelegate<T> mMultiTypeDelegate;
    /**
     * All headers are children of this one vertical layout, which is a single adapter row at
     * position 0; the footer layout works the same way at the end.
     */
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private boolean mHeadAndEmptyEnable;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    /**
     * True from the moment a page is requested until the page is reported in; while it is set,
     * further binds near the end ask for nothing.
     */
    private boolean mLoading;
    /**
     * How far from the end a bind must land to ask for more: with 20 rows and the default 1 that
     * is position 19; with 3 it is position 17.
     */
    private int mPreLoadNumber = 1;
    /**
     * Used only to post the load-more callback; it is null when the adapter is detached.
     */
    private RecyclerView mRecyclerView;
    private LoadMoreView mLoadMoreView;
    protected int mLayoutResId;

    /**
     * A null list becomes a new empty ArrayList. With layoutResId 0, mLayoutResId stays 0 and data
     * rows then depend on a MultiTypeDelegate for their layout.
     */
    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * Called for each data row as it is bound, with the item at that row's data index.
     */
    protected abstract void convert(K helper, T item);

    @NonNull
    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        // Out-of-range indexes give null rather than an exception.
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        // A new first page can ask for more again: the pending flag and the load-more status are
        // reset, but mLoadMoreEnable is left as it was.
        mLoading = false;
        if (mLoadMoreView != null) {
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
        notifyDataSetChanged();
    }

    /** Puts the items of data in place of the list's items (the list itself stays). */
    public void replaceData(@NonNull Collection<? extends T> data) {
        // Guard for the case where data is mData itself: clearing first would empty both, and
        // nothing would be added back.
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setData(int index, @NonNull T data) {
        mData.set(index, data);
        // Data index to adapter position: with a header row, index 2 is adapter position 3.
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void addData(@NonNull T data) {
        mData.add(data);
        notifyDataInserted(mData.size() - 1, 1);
    }

    public void addData(int position, @NonNull T data) {
        mData.add(position, data);
        notifyDataInserted(position, 1);
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        mData.addAll(newData);
        // The first new index is the size after adding minus the count: 5 items plus 3 new ones
        // gives size 8, so the insert starts at 5.
        notifyDataInserted(mData.size() - newData.size(), newData.size());
    }

    public void addData(int position, @NonNull Collection<? extends T> newData) {
        mData.addAll(position, newData);
        notifyDataInserted(position, newData.size());
    }

    public void remove(int position) {
        mData.remove(position);
        int adapterPosition = position + getHeaderLayoutCount();
        // The range change rebinds every later row so that each one sees its new position: with 10
        // items and index 3 removed, 6 rows from the same adapter position are refreshed.
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, mData.size() - position);
    }

    /** Moves the item at from so that it ends up at index to. */
    public void moveData(int from, int to) {
        // The item is removed first, which shifts the items after it. to is then capped at the new
        // size, so with 5 items, moving index 1 to 10 puts it last, at index 4.
        T item = mData.remove(from);
        int target = Math.min(to, mData.size());
        mData.add(target, item);
        notifyItemMoved(from + getHeaderLayoutCount(), target + getHeaderLayoutCount());
    }

    private void notifyDataInserted(int position, int count) {
        // The data size equals count only if the list held nothing before this insert. The empty
        // row then gives way to data rows and the row types change, so the whole list is refreshed
        // instead.
        if (mEmptyLayout != null && mData.size() == count) {
            // The empty view gives way to the items.
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(position + getHeaderLayoutCount(), count);
        }
    }

    public void setMultiTypeDelegate(MultiTypeDelegate<T> multiTypeDelegate) {
        mMultiTypeDelegate = multiTypeDelegate;
    }

    public MultiTypeDelegate<T> getMultiTypeDelegate() {
        return mMultiTypeDelegate;
    }

    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newFixedLayout(header);
        }
        // Only the first header creates adapter row 0. Later headers grow that row, and the return
        // value is the header's slot inside the layout.
        mHeaderLayout.addView(header);
        if (mHeaderLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
        return mHeaderLayout.getChildCount() - 1;
    }

    /**
     * Puts header into the header slot index: the view there is replaced; past the last slot it is
     * added. Returns the slot it stands in.
     */
    public int setHeaderView(View header, int index) {
        if (mHeaderLayout == null || mHeaderLayout.getChildCount() <= index) {
            return addHeaderView(header);
        }
        if (mHeaderLayout.getChildAt(index) != header) {
            mHeaderLayout.removeViewAt(index);
            // A view can have only one parent, and addView throws if it already has one, so the
            // header is lifted out of its current parent first.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            mHeaderLayout.addView(header, index);
        }
        return index;
    }

    public void removeHeaderView(View header) {
        if (mHeaderLayout == null) {
            return;
        }
        // Row 0 stays in place until the last header is removed.
        mHeaderLayout.removeView(header);
        if (mHeaderLayout.getChildCount() == 0) {
            notifyItemRemoved(0);
        }
    }

    public int addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newFixedLayout(footer);
        }
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1) {
            // Runs after the view is added, so the count already includes the footer row, which
            // sits just before any load-more row: 1 header, 5 items and a load-more row give 8
            // rows, so the footer is at 8 - 1 - 1 = 6.
            notifyItemInserted(getItemCount() - 1 - getLoadMoreViewCount());
        }
        return mFooterLayout.getChildCount() - 1;
    }

    private LinearLayout newFixedLayout(View child) {
        LinearLayout layout = new LinearLayout(child.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // The layout itself becomes a list row, so it needs RecyclerView layout params; it spans
        // the full width.
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public int getHeaderLayoutCount() {
        // 0 or 1 no matter how many headers there are, since all of them share one row.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            // Fills the whole list in both directions.
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Only one empty view is kept; setting another replaces it.
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** The slot the empty view stands in (null until one is set). */
    public View getEmptyView() {
        return mEmptyLayout;
    }

    /** 1 while the empty view shows (one is set and there is no data), else 0. */
    public int getEmptyViewCount() {
        return isEmptyShown() ? 1 : 0;
    }

    /** Whether header and footer stay shown while the empty view is. */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        mHeadAndEmptyEnable = isHeadAndEmpty;
    }

    private boolean isEmptyShown() {
        // All three conditions are needed: a slot, a view in that slot, and no data.
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    /** Told of a click on a data row (position within the data, headers not counted); rows made while one is set report to it. */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /** Told of a long press on a data row (position within the data); true when it took the press. Rows made while one is set report to it. */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    private OnItemLongClickListener mOnItemLongClickListener;

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    @Nullable
    public final OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    /** Told of a click on a child view that a holder registered with addOnClickListener. */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    private OnItemChildClickListener mOnItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    @Nullable
    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /** Told of a long press on a child view that a holder registered with addOnLongClickListener; true when it took the press. */
    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    private OnItemChildLongClickListener mOnItemChildLongClickListener;

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        mOnItemChildLongClickListener = listener;
    }

    @Nullable
    public final OnItemChildLongClickListener getOnItemChildLongClickListener() {
        return mOnItemChildLongClickListener;
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        // Setting a listener turns load more on and drops any pending request.
        mLoadMoreEnable = true;
        mLoading = false;
    }

    /** As {@link #setOnLoadMoreListener(RequestLoadMoreListener)}, for the list the adapter serves. */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        setOnLoadMoreListener(requestLoadMoreListener);
        // Only the first list is kept here; onAttachedToRecyclerView replaces it anyway when the
        // adapter is attached.
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    /** The footer row that shows loading, failed and end while load more is on. */
    public void setLoadMoreView(LoadMoreView loadMoreView) {
        mLoadMoreView = loadMoreView;
    }

    /** 1 while the load-more row shows: a view and a listener are set, there is data, and load more is on or has ended with its end view. */
    public int getLoadMoreViewCount() {
        if (mLoadMoreView == null || mRequestLoadMoreListener == null || mData.isEmpty()) {
            return 0;
        }
        // loadMoreEnd turns mLoadMoreEnable off, yet at STATUS_END the row still shows its end
        // view unless that view was set to be gone.
        if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_END) {
            return mLoadMoreView.isLoadEndMoreGone() ? 0 : 1;
        }
        return mLoadMoreEnable ? 1 : 0;
    }

    private void setLoadMoreStatus(int status) {
        // Refreshes only when the status really changes, so repeated calls cost nothing.
        if (mLoadMoreView != null && mLoadMoreView.getLoadMoreStatus() != status) {
            mLoadMoreView.setLoadMoreStatus(status);
            notifyDataSetChanged();
        }
    }

    /** The callback fires when the item this many places before the end is bound. */
    public void setPreLoadNumber(int preLoadNumber) {
        // Values of 1 or below are ignored, and the previous number stays.
        if (preLoadNumber > 1) {
            mPreLoadNumber = preLoadNumber;
        }
    }

    public void setEnableLoadMore(boolean enable) {
        // Counted before and after the change so that the list is refreshed only when the
        // load-more row appears or disappears.
        int rowsBefore = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        // Enabling after an end leaves STATUS_END behind; otherwise the row would go on following
        // the gone flag instead of mLoadMoreEnable.
        if (enable && mLoadMoreView != null && mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_END) {
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
        if (getLoadMoreViewCount() != rowsBefore) {
            notifyDataSetChanged();
        }
    }

    public void loadMoreComplete() {
        // Clearing the flag lets the next bind near the end ask for another page.
        mLoading = false;
        setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }

    /** The last page is in: load more stops asking until it is enabled again ({@code gone}: the load-more row shows no end view). */
    public void loadMoreEnd(boolean gone) {
        mLoading = false;
        mLoadMoreEnable = false;
        if (mLoadMoreView != null) {
            // Set before the status change, whose refresh counts rows by this gone flag.
            mLoadMoreView.setLoadMoreEndGone(gone);
        }
        setLoadMoreStatus(LoadMoreView.STATUS_END);
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    private void autoLoadMore(int position) {
        // Nothing is asked while load more is off, a request is pending, no listener is set, or
        // there is no data.
        if (!mLoadMoreEnable || mLoading || mRequestLoadMoreListener == null || mData.isEmpty()) {
            return;
        }
        // Example: with 12 rows and a preload number of 3, binds at positions 9 to 11 ask;
        // position 8 does not.
        if (position < getItemCount() - mPreLoadNumber) {
            return;
        }
        // Set before the callback so that binds happening meanwhile do not ask a second time; the
        // status is changed here without a notify.
        mLoading = true;
        if (mLoadMoreView != null) {
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        }
        // The listener is captured now, so a posted call reaches the listener that was set when
        // the request was made.
        final RequestLoadMoreListener listener = mRequestLoadMoreListener;
        if (mRecyclerView != null) {
            // Not from inside the layout pass that binds this item.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadMoreRequested();
                }
            });
        } else {
            // Without an attached list the listener is called at once, from inside this bind.
            listener.onLoadMoreRequested();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // After detaching, requests call the listener directly instead of posting.
        mRecyclerView = null;
    }

    @Override
    public int getItemCount() {
        if (isEmptyShown()) {
            // Example: with setHeaderAndEmpty on, a header and a footer, the count is 3; with it
            // off it is 1. No load-more row appears here, because its count needs data.
            return 1 + (mHeadAndEmptyEnable ? getHeaderLayoutCount() + getFooterLayoutCount() : 0);
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree row by row with getItemCount.
        int headerCount = getHeaderLayoutCount();
        if (isEmptyShown()) {
            boolean withHeader = mHeadAndEmptyEnable && headerCount > 0;
            if (withHeader && position == 0) {
                return HEADER_VIEW;
            }
            // The empty row is at 0, or at 1 after a header; any other position here is the
            // footer.
            return position == (withHeader ? 1 : 0) ? EMPTY_VIEW : FOOTER_VIEW;
        }
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headerCount;
        if (dataPosition < mData.size()) {
            return getDefItemViewType(dataPosition);
        }
        // The footer slot comes right after the data; any later position, or this one when there
        // is no footer, is the load-more row.
        if (dataPosition == mData.size() && getFooterLayoutCount() > 0) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        if (mMultiTypeDelegate != null) {
            return mMultiTypeDelegate.getDefItemViewType(mData, position);
        }
        // Without a delegate every data row has type 0, the default of RecyclerView.Adapter, so
        // they all share mLayoutResId.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                // The same layout object serves every holder of this type, so detached first lifts
                // it out of its old parent.
                holder = createBaseViewHolder(detached(mHeaderLayout));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detached(mFooterLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detached(mEmptyLayout));
                break;
            case LOADING_VIEW:
                // This type only arises while getLoadMoreViewCount is 1, which requires
                // mLoadMoreView to be set.
                holder = createBaseViewHolder(getItemView(mLoadMoreView.getLayoutId(), parent));
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                if (mOnItemClickListener != null) {
                    final K rowHolder = holder;
                    holder.itemView.setOnClickListener(v -> {
                        // The position is worked out at click time, so it stays right after
                        // inserts and moves: with a header, adapter position 4 is data index 3. An
                        // unbound holder gives -1, which makes the result negative, and the click
                        // is dropped.
                        int position = rowHolder.getBindingAdapterPosition() - getHeaderLayoutCount();
                        if (mOnItemClickListener != null && position >= 0) {
                            mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                        }
                    });
                }
                if (mOnItemLongClickListener != null) {
                    final K rowHolder = holder;
                    holder.itemView.setOnLongClickListener(v -> {
                        int position = rowHolder.getBindingAdapterPosition() - getHeaderLayoutCount();
                        // Returns false, leaving the press unconsumed, when no listener is set or
                        // the row is not bound.
                        return mOnItemLongClickListener != null && position >= 0
                                && mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position);
                    });
                }
                break;
        }
        holder.setAdapter(this);
        return holder;
    }

    private static View detached(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The delegate, if set, picks the layout by row type; otherwise every data row uses
        // mLayoutResId.
        int layoutId = mLayoutResId;
        if (mMultiTypeDelegate != null) {
            layoutId = mMultiTypeDelegate.getLayoutId(viewType);
        }
        return createBaseViewHolder(getItemView(layoutId, parent));
    }

    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // The plain holder is cast to K without a check, so the cast holds only when K is
        // BaseViewHolder itself; any other K needs this overridden.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // Runs for every row bound, fixed rows included, before the row type is checked.
        autoLoadMore(position);
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW) {
            mLoadMoreView.convert(holder);
            return;
        }
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW) {
            return;
        }
        // The header row is subtracted to get the data index passed to convert.
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }
}
