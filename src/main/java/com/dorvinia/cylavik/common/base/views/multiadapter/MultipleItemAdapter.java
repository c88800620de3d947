/*
 * Drives a RecyclerView whose rows come from pluggable ItemProvider objects: the provider delegate
 * maps each item and position to a view type, and the provider for that type creates, binds and
 * handles clicks for the row. The constructor registers every non-null provider, plus a fallback
 * provider for unknown types, and starts async prefetch inflation for providers that request it.
 * Most data changes reset the delegate's per-position cache before touching the list and rebuild
 * it afterward, so type lookups match the current data. Holders can optionally be collected so
 * onDestroy and detachment can tear them down.
 */
package com.dorvinia.cylavik.common.base.views.multiadapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.base.views.multiadapter.delegate.MultiPrefetchDelegate;
import com.dorvinia.cylavik.common.base.views.multiadapter.delegate.MultiProviderDelegate;
import com.dorvinia.cylavik.common.base.views.multiadapter.delegate.MultiTypeDefDelegate;
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder;
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MultipleItemAdapter<T extends ItemBean, K extends DevViewHolder> extends BaseQuickAdapter<T, K>
        implements Dispose {

    /**
     * Passed to setPreLoadNumber in the constructor.
     */
    private static final int PRE_LOAD = 8;
    /**
     * Minimum visible height ratio checked after binding before a holder's onViewVisible runs;
     * default 0.8 means 80% of the row's height must be visible.
     */
    protected float onVisibleAspect = 0.8f;

    /**
     * Maps view types to providers and caches which type sits at each data position; must be kept
     * in step with the list on every mutation.
     */
    private MultiProviderDelegate mDelegate;

    private MultiPrefetchDelegate mPerfetchDelegate;

    //是否保留ViewHolder
    protected boolean mSaveViewHolder = false;
    /**
     * Filled by both holder creation paths only while mSaveViewHolder is true, and emptied by
     * viewHolderDestroy.
     */
    private List<K> mCreatedViewHolder = new ArrayList<>();


    public MultipleItemAdapter(@NonNull RecyclerView recyclerView, ItemProvider... providers) {
        // Starts from an empty mutable list so the add and remove overrides can modify it in
        // place.
        super(new ArrayList<>());
        mDelegate = new MultiProviderDelegate();
        mPerfetchDelegate = new MultiPrefetchDelegate();
        setHeaderAndEmpty(true);
        // The item type comes from the provider delegate, not from the bean itself.
        setMultiTypeDelegate(new MultiTypeDefDelegate<T>() {
            @Override
            protected int getItemType(T bean, int position) {
                return mDelegate.isItemInstance(bean, position);
            }
        });
        for (int i = 0; i < providers.length; i++) {
            final ItemProvider provider = providers[i];
            if (provider != null) {
                provider.setAdapter(this);
                mDelegate.registerProvider(provider);
                // Registering each provider's type with its layout lets the base class resolve a
                // layout for that view type.
                getMultiTypeDelegate().registerItemType(provider.viewType(), provider.layout());
                if (provider.getPrefetchCount() > 0) {
                    // Only providers with a positive prefetch count get views inflated ahead of
                    // time.
                    mPerfetchDelegate.startAsyncLayoutInflater(provider, recyclerView);
                }
            }
        }
        //注册未知类型item
        getMultiTypeDelegate().registerItemType(mDelegate.getFallbackProvider().viewType(),
                mDelegate.getFallbackProvider().layout());
        // Uses the PRE_LOAD value of 8.
        setPreLoadNumber(PRE_LOAD);
    }

    public void clean() {
        mDelegate.resetCache();
        // The setNewData override resets the cache again and rebuilds it from whatever list
        // getData returns afterward.
        setNewData(null);
    }

    /**
     * 由于ViewHolder 可能会被recycle，不适合直接保存，所以这里保存了创建的ViewHolder
     */
    public List<K> getCreateViewHolder() {
        return mCreatedViewHolder;
    }


    @Override
    protected int getDefItemViewType(int position) {
        if (getMultiTypeDelegate() != null) {
            // The cast holds because the constructor installs a MultiTypeDefDelegate.
            return ((MultiTypeDefDelegate) getMultiTypeDelegate()).defItemViewType(mData, position);
        }
        return super.getDefItemViewType(position);
    }


    //优先使用预加载的View，没有时再创建
    protected View getItemView(int layoutResId, ViewGroup parent, int viewType) {
        // Returns null when no prefetched view is available for this layout and type, and then
        // normal inflation is used.
        View view = mPerfetchDelegate.getItemView(layoutResId, parent, viewType);
        if (view != null) {
            return view;
        }
        return getItemView(layoutResId, parent);
    }


    /**
     * 根据position与provider得到item
     * 如果position的item的type与provider一致则返回，否则返回null。
     *
     * @param position 位置
     * @param provider 数据提供者
     * @return item，不一致时为null
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public T getTypeItem(int position, ItemProvider provider) {
        T item = null;
        // Compares the type cached for this position, so it depends on the cache having been
        // rebuilt after the last data change.
        if (mDelegate.isProviderMatch(position, provider.viewType())) {
            item = getItem(position);
        }
        return item;
    }


    /**
     * 得到的item 在数据的position
     *
     * @param item     数据
     * @param provider 数据提供者
     * @return 如果存在index>=0,否则-1
     */
    public int getTypeItemPosition(T item, ItemProvider provider) {
        int index = -1;
        if (item != null && mData != null && !mData.isEmpty()) {
            // indexOf matches by equals and returns the first hit, so with equal items at 2 and 5
            // this yields 2.
            index = mData.indexOf(item);
        }
        // An item that is found but belongs to another provider's type still gives -1.
        if (index >= 0 && mDelegate.isItemInstance(item, index) == provider.viewType()) {
            return index;
        } else {
            return -1;
        }
    }

    /**
     * 得到指定位置的类型位置position
     *
     * @param position 位置
     * @return 类型位置
     */
    public int getTypePosition(int position) {
        return mDelegate.getTypePosition(position);
    }


    /**
     * 新增或更新数据后需要更新Position的缓存表
     */
    public void invalidateCache() {
        mDelegate.resetCache();
        // Needed after the list is changed directly, for example through getData, since only the
        // overridden mutators rebuild the cache themselves.
        mDelegate.updateCache(getData());
    }


    @Override
    public void onDestroy() {
        if (mDelegate != null) {
            mDelegate.onDestroy();
        }
        if (mPerfetchDelegate != null) {
            mPerfetchDelegate.onDestroy();
        }
        // viewHolderDestroy calls onDestroy on every saved holder and empties the list.
        viewHolderDestroy();
        mCreatedViewHolder.clear();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Detaching from the RecyclerView also destroys saved holders, so holders kept before a
        // detach are gone afterward.
        viewHolderDestroy();
    }

    @Override
    public void remove(int position) {
        // The cache is reset before the base removal and rebuilt from the shortened list, so
        // positions after the removed item shift down by one.
        mDelegate.resetCache();
        super.remove(position);
        mDelegate.updateCache(getData());
    }

    public void removeAll() {
        mDelegate.resetCache();
        // Clears the backing list directly and only resets the cache; it stays empty until the
        // next rebuilding mutation or invalidateCache.
        mData.clear();
        notifyDataSetChanged();
    }

    public boolean removeData(@NonNull T data) {
        // Uses equals, so only the first equal element is removed, and the whole list is redrawn
        // rather than one row.
        if (getData().contains(data)) {
            getData().remove(data);
            mDelegate.resetCache();
            mDelegate.updateCache(getData());
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    /**
     * 保存ViewHolder，主要用于对ViewHolder 数据回收时使用，
     *
     * @param save
     */
    public void saveViewHolder(boolean save) {
        mSaveViewHolder = save;
    }


    @Override
    public void setNewData(@Nullable List<T> data) {
        mDelegate.resetCache();
        super.setNewData(data);
        mDelegate.updateCache(getData());
    }

    public void setOnVisibleAspect(float onVisibleAspect) {
        this.onVisibleAspect = onVisibleAspect;
    }

    /**
     * 销毁ViewHolder
     */
    protected void viewHolderDestroy() {
        if (mCreatedViewHolder != null) {
            for (int i = 0; i < mCreatedViewHolder.size(); i++) {
                // Each saved holder gets onDestroy before the list is cleared.
                mCreatedViewHolder.get(i).onDestroy();
            }
            mCreatedViewHolder.clear();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(K helper, T item) {
        final ItemProvider provider = mDelegate.getProvider(helper.getItemViewType());
        // Converts the adapter position into a data index by subtracting headers, e.g. binding
        // position 3 with one header gives data index 2.
        final int position = helper.getBindingAdapterPosition() - getHeaderLayoutCount();
        final Context context = helper.itemView.getContext();
        final View itemView = helper.itemView;
        try {
            provider.convert(context, helper, item, position);
            helper.convert(context, provider, item, position);
            // Posting defers the visibility check until after the row has been laid out, when its
            // visible height can be measured.
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    if (ViewUtils.isViewVisibleHeightRatio(itemView, onVisibleAspect)) {
                        helper.onViewVisible();
                    }
                }
            });
        } catch (Exception e) {
            Logz.e("MultipleItemAdapter convert: " + e);
            // When ApplicationUtils.enabled is set the exception is rethrown on the main thread
            // with its stack trace; otherwise it is only logged and binding continues to the click
            // setup.
            if (ApplicationUtils.enabled) {
                MyTaskExecutor.INSTANCE.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        throw new RuntimeException(Log.getStackTraceString(e), e);
                    }
                });
            }
        }

        // The listener is attached only for clickable providers.
        if (provider.isClickable()) {
            itemView.setOnClickListener(new View.OnClickListener() {

                @SuppressWarnings("unchecked")
                @Override
                public void onClick(View v) {
                    CobraClickReport.startTrace(v);
                    // Recomputed at click time because the holder may have moved since it was
                    // bound, so the bound position could be stale.
                    final int position = helper.getBindingAdapterPosition() - getHeaderLayoutCount();
                    provider.onClick(context, helper, item, position);
                    CobraClickReport.reportSafely(0);
                }
            });
        }

        if (provider.isLongClickable()) {
            itemView.setOnLongClickListener(new View.OnLongClickListener() {

                @SuppressWarnings("unchecked")
                @Override
                public boolean onLongClick(View v) {
                    CobraClickReport.startTrace(v);
                    final int position = helper.getBindingAdapterPosition() - getHeaderLayoutCount();
                    boolean result = provider.onLongClick(context, helper, item, position);
                    // Reports with 1 for a long click, where the click listener reports 0.
                    CobraClickReport.reportSafely(1);
                    return result;
                }
            });
        }
    }

    /**
     * 创建 Helper ，如果需要自定义，可复写此方法
     */
    @Override
    protected K createBaseViewHolder(View view) {
        // Unchecked cast: it is valid only when K is DevViewHolder itself.
        K helper = (K) new DevViewHolder(view);
        if (mSaveViewHolder) {
            mCreatedViewHolder.add(helper);
        }
        return helper;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ItemProvider itemProvider = mDelegate.getProvider(viewType);
        // The provider builds its holder around a prefetched view when one is available, otherwise
        // a freshly inflated one.
        K helper = (K) itemProvider.create(getItemView(itemProvider.layout(), parent, viewType));
        if (mSaveViewHolder) {
            mCreatedViewHolder.add(helper);
        }
        return helper;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull K holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull K holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }

    @Override
    public void setData(int index, @NonNull T data) {
        super.setData(index, data);
        // Replacing one element keeps the list size, so only that position's cache entry is
        // updated, without a full reset.
        mDelegate.updateCache(index, data);
    }

    @Override
    public void addData(int position, @NonNull Collection<? extends T> newData) {
        mDelegate.resetCache();
        super.addData(position, newData);
        mDelegate.updateCache(getData());
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachToWindow();
    }

    /**
     * @param refresh    true 表示替换数据，false 表示追加数据
     * @param isEndMore  false则表示加载更多
     * @param loadMores  列表数据
     */
    public void setData(boolean isEndMore, boolean refresh, List<T> loadMores) {
        if (refresh) {
            setNewData(loadMores);
        } else {
            addData(loadMores);
        }
        // Load more stays enabled only while isEndMore is false.
        setEnableLoadMore(!isEndMore);
        loadMoreComplete();
    }

    @Override
    public void addData(@NonNull Collection<? extends T> newData) {
        mDelegate.resetCache();
        super.addData(newData);
        mDelegate.updateCache(getData());
    }

    public void removeData(int firstIndex, int itemCount) {
        // itemCount acts as an exclusive end index: (2, 5) removes indices 2, 3 and 4 and notifies
        // 3 removed rows; the end must exceed the start and not pass the list size, or nothing
        // happens.
        if (itemCount > firstIndex && firstIndex >= 0 && itemCount <= mData.size()) {
            mDelegate.resetCache();
            mData.subList(firstIndex, itemCount).clear();
            mDelegate.updateCache(getData());
            // Range is given in adapter positions, with the header offset added.
            notifyItemRangeRemoved(firstIndex + getHeaderLayoutCount(), itemCount - firstIndex);
        }
    }

    @Override
    public void addData(int position, @NonNull T data) {
        mDelegate.resetCache();
        super.addData(position, data);
        mDelegate.updateCache(getData());
    }

    @Override
    public void addData(@NonNull T data) {
        // The size taken before appending is the new item's index, e.g. 4 items means it lands at
        // index 4, so only that entry is added to the cache.
        int index = getData().size();
        super.addData(data);
        mDelegate.updateCache(index, data);
    }
}
