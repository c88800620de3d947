/*
 * Keeps a pool of item views for each view type, inflated off the main thread with
 * AsyncLayoutInflater, so an adapter can take a ready view instead of inflating one.
 * startAsyncLayoutInflater fills the pool for one provider and records its prefetch count.
 * getItemView hands out the newest pooled view, or returns null and queues one more inflation to
 * refill the pool. onDestroy empties the pool. Once any Throwable is caught, hasException stops
 * refills and changes how removal treats nearly empty lists.
 */
package com.dorvinia.cylavik.common.base.views.multiadapter.delegate

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.PPLogUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.Dispose
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

class MultiPrefetchDelegate<T : ItemBean> : Dispose {

    /**
     * Once set, this stays true, which blocks refills in getItemView and makes removal drop a
     * key's list instead of leaving it empty.
     */
    private var hasException = false

    /**
     * This is overwritten by each startAsyncLayoutInflater call, so the last provider's count
     * gates refills for all view types; zero or less disables them.
     */
    private var preFetchCount = 0

    /**
     * The key is the view type and the value is a stack of inflated views; the last element is
     * handed out first.
     */
    private val prefetchViewList = SparseArray<ArrayList<View>>()

    private var TAG = "MultiPrefetchDelegate"


    /**
     * This runs from inflation callbacks and creates the list on the first view for a key.
     */
    private fun addPreFetchList(key: Int, view: View) {
        MethodTracer.i(53878)
        if (prefetchViewList.get(key) == null) {
            val fetchList = arrayListOf<View>()
            fetchList.add(view)
            prefetchViewList.put(key, fetchList)
        } else {
            prefetchViewList.get(key).add(view)
        }
        MethodTracer.o(53878)
    }

    private fun getPreFetchView(key: Int): View? {
        MethodTracer.i(53880)
        if (prefetchViewList.get(key) != null && prefetchViewList.get(key).isNotEmpty()) {
            // The view is read before removePreFetchOneView pops it; reversing the order would
            // return the wrong view.
            val view = prefetchViewList.get(key)[prefetchViewList.get(key).size - 1]
            removePreFetchOneView(key)
            MethodTracer.o(53880)
            return view
        }
        MethodTracer.o(53880)
        return null
    }

    /**
     * This pops the newest view for a key. After an error it removes the whole entry when one or
     * no view is left.
     */
    private fun removePreFetchOneView(key: Int) {
        MethodTracer.i(53879)
        try {
            if (prefetchViewList.get(key) != null) {
                val views = prefetchViewList.get(key)
                if (hasException) {
                    if (views.size <= 1) {
                        prefetchViewList.remove(key)
                    } else {
                        views.removeAt(views.size - 1)
                    }
                } else {
                    if (views.isNotEmpty()) {
                        views.removeAt(views.size - 1)
                    }
                }
            }
        } catch (e: Throwable) {
            // The pop is retried in the mode that removes the entry instead of leaving an empty
            // list.
            hasException = true
            if (prefetchViewList.get(key) != null) {
                val views = prefetchViewList.get(key)
                if (views.size <= 1) {
                    prefetchViewList.remove(key)
                } else {
                    views.removeAt(views.size - 1)
                }
            }
        }
        MethodTracer.o(53879)
    }


    /**
     * Returns a pooled view for viewType or null, in which case the caller must inflate its own
     * view. layoutResId is used only for the refill. Example: with prefetchCount 2, the first two
     * calls return pooled views and the third returns null and queues one view for a later call.
     */
    fun getItemView(layoutResId: Int, parent: ViewGroup?, viewType: Int): View? {
        MethodTracer.i(53881)
        try {
            // The check and the fetch both use viewType; the value returned comes
            // from the viewType key.
            if (prefetchViewList.get(viewType) != null && prefetchViewList.get(viewType).isNotEmpty()) {
                return getPreFetchView(viewType).also {
                    MethodTracer.o(53881)
                }
            }

            // Past the early return, the pool for viewType is missing or empty, so one view is
            // queued.
            if ((prefetchViewList.get(
                    viewType
                ) == null || prefetchViewList.get(viewType).size <= 1) && preFetchCount > 0 && !hasException && parent != null
            ) {
                PPLogUtil.logTagged(TAG, "getItemView 预加载一个")
                val asyncLayoutInflater = AsyncLayoutInflater(parent.context)
                // The inflated view is not attached to parent; the callback only stores it under
                // viewType.
                asyncLayoutInflater.inflate(layoutResId, parent) { view, _, _ ->
                    addPreFetchList(viewType, view)
                }
            }
        } catch (e: Throwable) {
            // Any error here is swallowed: the call returns null and later refills are disabled.
            hasException = true
        }
        MethodTracer.o(53881)
        return null
    }

    /**
     * This removes all pooled views; preFetchCount and hasException keep their values.
     */
    override fun onDestroy() {
        MethodTracer.i(53882)
        prefetchViewList.clear()
        MethodTracer.o(53882)
    }

    /**
     * Queues prefetchCount separate inflations of the provider's layout under its viewType, each
     * with a new AsyncLayoutInflater.
     */
    fun startAsyncLayoutInflater(item: ItemProvider<ItemBean, DevViewHolder<*>>, recyclerView: RecyclerView) {
        MethodTracer.i(53877)
        preFetchCount = item.prefetchCount
        if (item.prefetchCount > 0) {
            for (i in 0 until item.prefetchCount) {
                val asyncLayoutInflater = AsyncLayoutInflater(recyclerView.context)
                asyncLayoutInflater.inflate(item.layout(), recyclerView) { view, _, _ ->
                    addPreFetchList(item.viewType(), view)
                }
            }
        }
        MethodTracer.o(53877)
    }


}
