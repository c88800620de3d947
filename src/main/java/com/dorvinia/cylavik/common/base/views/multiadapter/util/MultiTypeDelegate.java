package com.dorvinia.cylavik.common.base.views.multiadapter.util;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

import java.util.List;

/**
 * Maps each item of a BaseQuickAdapter to a view type, and each view type to the layout it inflates.
 */
public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T entity);

    public final int getDefItemViewType(List<T> data, int position) {
        return getItemType(data.get(position));
    }

    public MultiTypeDelegate<T> registerItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    @LayoutRes
    public int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }
}
