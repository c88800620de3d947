/*
 * Routes adapter items to ItemProviders keyed by view type. registerProvider adds providers and
 * installs an empty position cache. isItemInstance and the updateCache methods fill that cache by
 * asking each provider, in ascending view-type order, whether it accepts an item. getTypePosition,
 * isProviderMatch and getProvider read the results back. Items that no provider claims get the
 * FallbackProvider's view type and are not cached. registerProvider must run before any cache
 * method, because it is what creates mCacheViewType.
 */
package com.dorvinia.cylavik.common.base.views.multiadapter.delegate;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.multiadapter.Dispose;
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider;
import com.dorvinia.cylavik.common.base.views.multiadapter.util.ItemProviderException;

import java.util.ArrayList;
import java.util.Collection;

public class MultiProviderDelegate<T extends ItemBean> implements Dispose {

    public ItemProvider getFallbackProvider() {
        return mFallBackProvider;
    }

    private FallbackProvider mFallBackProvider;

    /**
     * Registered providers keyed by viewType; SparseArray keeps its keys sorted, and that order
     * decides which provider is asked first.
     */
    private SparseArray<ItemProvider> mItemProviders = new SparseArray<>();

    /**
     * Maps position to provider; it is null until the first registerProvider call, and each later
     * call replaces it with an empty one.
     */
    private SparseArray<ItemProvider> mCacheViewType;

    public MultiProviderDelegate() {
        mFallBackProvider = new FallbackProvider();
    }

    public ItemProvider getProvider(int viewType) {
        MethodTracer.i(56599);
        ItemProvider itemProvider = mItemProviders.get(viewType);
        // Unknown view types resolve to the fallback provider, and so does the fallback's own
        // layout id unless some provider registered that type.
        if (itemProvider != null) {
            MethodTracer.o(56599);
            return itemProvider;
        }else{
            MethodTracer.o(56599);
            return getFallbackProvider();
        }
    }

    public int getTypePosition(int position) {
        MethodTracer.i(56594);
        // -1 means no provider is cached for the position, either because it was never computed,
        // it fell back, or resetCache cleared it.
        ItemProvider itemProvider = mCacheViewType.get(position);
        if (itemProvider == null) {
            MethodTracer.o(56594);
            return -1;
        } else {
            int viewType = itemProvider.viewType();
            MethodTracer.o(56594);
            return viewType;
        }
    }

    public int isItemInstance(T data, int position) {
        MethodTracer.i(56592);
        ItemProvider itemProvider = mCacheViewType.get(position);
        // A cached entry is returned without asking the providers again, so after the data changes
        // the caller must reset or update that position.
        if (itemProvider != null) {
            int viewType = itemProvider.viewType();
            MethodTracer.o(56592);
            return viewType;
        } else {
            int viewType = isItemInstanceCache(data, position);
            MethodTracer.o(56592);
            return viewType;
        }
    }

    public int isItemInstanceCache(T data, int position) {
        MethodTracer.i(56593);
        // Example: if providers at types 3 and 7 both accept an item, type 3 is tried first and
        // wins.
        for (int i = 0; i < mItemProviders.size(); i++) {
            int viewType = mItemProviders.keyAt(i);
            ItemProvider itemProvider = mItemProviders.get(viewType);
            if (itemProvider.isInstance(data, position)) {
                //缓存按照key缓存
                mCacheViewType.put(position, itemProvider);
                int matchedViewType = itemProvider.viewType();
                MethodTracer.o(56593);
                return matchedViewType;
            }
        }
        // When nothing matches, the fallback type is returned without caching, so the next lookup
        // for this position scans all providers again.
        int fallbackViewType = mFallBackProvider.viewType();
        MethodTracer.o(56593);
        return fallbackViewType;
    }

    public boolean isProviderMatch(int pos, int viewType) {
        MethodTracer.i(56600);
        ItemProvider itemProvider = mCacheViewType.get(pos);
        if (itemProvider == null) {
            MethodTracer.o(56600);
            return false;
        }
        // Returns false when the position has no cached provider, and that includes positions that
        // fell back.
        boolean match = itemProvider.viewType() == viewType;
        MethodTracer.o(56600);
        return match;
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(56601);
        // Keys are copied into a list before any provider's onDestroy runs. Afterwards the
        // provider map is cleared, while the position cache is left unchanged.
        ArrayList<Integer> recycles = new ArrayList<>();
        for (int i = 0; i < mItemProviders.size(); i++) {
            recycles.add(mItemProviders.keyAt(i));
        }
        for (int i = 0; i < recycles.size(); i++) {
            int key = recycles.get(i);
            ItemProvider itemProvider = mItemProviders.get(key);
            itemProvider.onDestroy();
        }
        mItemProviders.clear();
        MethodTracer.o(56601);
    }

    public void registerProvider(ItemProvider provider) {
        MethodTracer.i(56591);
        if (provider == null) {
            ItemProviderException exception = new ItemProviderException("ItemProvider can not be null");
            MethodTracer.o(56591);
            throw exception;
        }
        // A new empty cache replaces the old one, so every cached position is recomputed against
        // the current provider set.
        mCacheViewType = new SparseArray<>();
        int viewType = provider.viewType();
        // If a view type is registered twice, the first provider stays and the later one is
        // silently ignored.
        if (mItemProviders.get(viewType) == null) {
            mItemProviders.put(viewType, provider);
        }
        MethodTracer.o(56591);
    }

    /**
     * 重置所有缓存
     */
    public void resetCache() {
        MethodTracer.i(56597);
        mCacheViewType.clear();
        MethodTracer.o(56597);
    }

    /**
     * 重置index缓存
     */
    public void resetCache(int position) {
        MethodTracer.i(56598);
        mCacheViewType.remove(position);
        MethodTracer.o(56598);
    }

    /**
     * 更新index缓存
     */
    public void updateCache(int position, @NonNull T data) {
        MethodTracer.i(56596);
        isItemInstanceCache(data, position);
        MethodTracer.o(56596);
    }

    /**
     * 更新index缓存
     */
    public void updateCache(@NonNull Collection<? extends T> datas) {
        MethodTracer.i(56595);
        int i = 0;
        for (T data : datas) {
            // Positions follow iteration order starting at 0. A position whose item now matches no
            // provider keeps any older cache entry, because the fallback path writes nothing.
            isItemInstanceCache(data, i);
            i++;
        }
        MethodTracer.o(56595);
    }
}
