package com.dorvinia.cylavik.common.base.views.multiadapter.provider;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvinia.cylavik.common.base.views.multiadapter.Dispose;
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;
import com.dorvinia.cylavik.common.base.views.multiadapter.MultipleItemAdapter;
import com.dorvinia.cylavik.common.base.views.multiadapter.ViewHolderCreator;
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder;

/**
 * Item provider for multiple item adapter. Every different item type
 * should have an item provider which provides the resource layout and data
 * converter. ItemProvider has multiple generic arguments.
 * <p>Use ItemProvider when
 * <ul>
 * <li>Multiple different items in your RecyclerView
 * <li>T for source data type, provide by source dataset
 * <li>V {@link DevViewHolder} and it's subclass
 * </ul>
 */
public abstract class ItemProvider<T extends ItemBean, V extends DevViewHolder> implements Dispose, ViewHolderCreator<V> {
    /**
     * Null until setAdapter is called, and again after onDestroy.
     */
    protected MultipleItemAdapter<T, V> mAdapter;
    protected OnItemClickListener<T> mItemClickListener;
    //防抖动参数
    private long clickInterval;
    /**
     * In System.nanoTime units; starts at zero, so the first click is never suppressed unless
     * nanoTime is itself small.
     */
    private long lastClickTime;

    /**
     * Returns the view type of this provider. {@link MultipleItemAdapter#getItemViewType(int)}
     */
    public abstract int viewType();

    /**
     * Layout resource id of this view type.
     */
    public abstract int layout();

    /**
     * check item is instance of sub item type
     */
    public abstract boolean isInstance(@NonNull Object adapterItem, int position);

    /**
     * Runs when data bind to item view.
     */
    public abstract void convert(@NonNull Context context,
                                 @NonNull V holder,
                                 @NonNull T item,
                                 int position) throws Exception;

    /**
     * 预读item数量
     */
    public int getPrefetchCount() {
        // Zero means no items of this type are prefetched.
        return 0;
    }

    public @Nullable
    T getItem(int position) {
        if (mAdapter == null) {
            return null;
        }
        // Returns null rather than throwing when the provider is unattached.
        return mAdapter.getTypeItem(position, this);
    }

    /**
     * 获取包含在BaseQuickAdapter的位置坐标
     */
    public int getPosition(T item) {
        // Unlike getItem, this has no null check and throws if called before setAdapter or after
        // onDestroy.
        return mAdapter.getTypeItemPosition(item, this);
    }

    public boolean isClickable() {
        return true;
    }

    public void onClick(@NonNull Context context,
                        @NonNull V holder,
                        @NonNull T item,
                        @NonNull int position) {
        if (mItemClickListener != null) {
            long nowTime = System.nanoTime();
            // clickInterval is in milliseconds and is scaled to nanoseconds; e.g. 500 ms gives
            // 500,000,000 ns, so a second click within half a second is dropped. Zero or negative
            // disables debouncing.
            if (clickInterval > 0 && (nowTime - lastClickTime < clickInterval * 1000000)) {
                return;
            }
            // Updated only for clicks that get through, so a run of quick taps still lets one
            // through every interval.
            lastClickTime = nowTime;
            mItemClickListener.onClick(context, holder.itemView, item, position);
        }
    }

    public boolean isLongClickable() {
        return true;
    }

    public boolean onLongClick(@NonNull Context context,
                               @NonNull V holder,
                               @NonNull T item,
                               @NonNull int position) {
        // False by default, so the long press is not consumed.
        return false;
    }

    public void setAdapter(MultipleItemAdapter<T, V> adapter) {
        mAdapter = adapter;
    }

    public void setItemClickListener(OnItemClickListener<T> itemClickListener) {
        // Leaves any earlier debounce interval in place.
        mItemClickListener = itemClickListener;
    }
    public void setItemClickListener(long debounceTime, OnItemClickListener<T> itemClickListener) {
        mItemClickListener = itemClickListener;
        // debounceTime is in milliseconds, matching the scaling in onClick.
        clickInterval = debounceTime;
    }

    @Override
    public void onDestroy() {
        // Drops references so the provider does not keep the adapter or listener alive after
        // teardown.
        mItemClickListener = null;
        mAdapter = null;
    }

    public interface OnItemClickListener<T> {

        void onClick(@NonNull Context context,
                     @NonNull View v,
                     @NonNull T item,
                     int position);

    }
}
