/*
 * Backs a RecyclerView banner with a list of items and binds each holder through the subclass's
 * getLayoutId and bindView. When looping is on and there are at least two items, getItemCount
 * reports Int.MAX_VALUE. toRealPosition then wraps every adapter position back into the list, so
 * scrolling seems endless. Clicks on a bound item go to the listener from setClickListener, along
 * with the item and its real index.
 */
package com.zalnera.common.widget.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click

abstract class AbstractRecyclerBannerAdapter<T>(source: List<T>) : RecyclerView.Adapter<AbstractRecyclerBannerAdapter.BannerViewHolder>() {
    private val items = ArrayList<T>()
    private var dataPosition: Int = 0
    private var clickListener: ((T, Int) -> Unit)? = null
    /**
     * Only getItemCount reads this flag; with it off, the count equals the number of items.
     */
    private var loopEnabled: Boolean = true

    init {
        setData(source, 0)
    }

    fun getItem(realBannerPosition: Int): T? {
        MethodTracer.i(49094)
        val item = items.getOrNull(realBannerPosition)
        MethodTracer.o(49094)
        return item
    }

    fun getDataPosition(): Int {
        return dataPosition
    }

    fun getClickListener(): ((T, Int) -> Unit)? {
        return clickListener
    }

    fun toRealPosition(position: Int): Int {
        MethodTracer.i(49095)
        val count = getDataSize()
        // An empty list maps every position to 0. getItemCount is 0 in that case, so no bind
        // reaches items[0].
        if (count <= 0) {
            MethodTracer.o(49095)
            return 0
        }
        // For example, with 3 items, position 3 gives 0 and position 10 gives 1.
        val result = if (position >= count) {
            position % count
        } else {
            position
        }
        MethodTracer.o(49095)
        return result
    }

    fun getDataSize(): Int {
        MethodTracer.i(49093)
        val size = items.size
        MethodTracer.o(49093)
        return size
    }

    override fun getItemCount(): Int {
        MethodTracer.i(49096)
        val count = getDataSize()
        if (count <= 0) {
            MethodTracer.o(49096)
            return 0
        }
        // A single item never loops: one item gives a count of 1 even with looping on.
        if (loopEnabled && count > 1) {
            MethodTracer.o(49096)
            return Int.MAX_VALUE
        }
        MethodTracer.o(49096)
        return count
    }

    abstract fun getLayoutId(): Int
    abstract fun bindView(itemView: View, data: T)

    open fun onCreateBannerViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        MethodTracer.i(49097)
        // Inflating with the parent but without attaching gives the view the parent's layout
        // params, while the RecyclerView attaches it itself.
        val itemView = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
        val holder = BannerViewHolder(itemView)
        MethodTracer.o(49097)
        return holder
    }

    open fun onBindBannerViewHolder(holder: BannerViewHolder, position: Int) {
        MethodTracer.i(49098)
        val realPosition = toRealPosition(position)
        val data = items[realPosition]
        bindView(holder.itemView, data)
        // The listener is looked up on each click, so one set after binding is still used. The
        // item and real index are fixed when the holder is bound.
        holder.itemView.click {
            getClickListener()?.invoke(data, realPosition)
        }
        MethodTracer.o(49098)
    }

    fun setLoopEnabled(enabled: Boolean) {
        loopEnabled = enabled
    }

    /**
     * Does not notify the RecyclerView; dataPosition is only kept for getDataPosition.
     */
    fun setData(source: List<T>, dataPosition: Int) {
        MethodTracer.i(49092)
        items.clear()
        items.addAll(source)
        this.dataPosition = dataPosition
        MethodTracer.o(49092)
    }

    fun setClickListener(listener: ((T, Int) -> Unit)?) {
        clickListener = listener
    }

    /**
     * Both RecyclerView entry points delegate to open hooks, which subclasses may override.
     */
    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        MethodTracer.i(49100)
        onBindBannerViewHolder(holder, position)
        MethodTracer.o(49100)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        MethodTracer.i(49099)
        val holder = onCreateBannerViewHolder(parent, viewType)
        MethodTracer.o(49099)
        return holder
    }

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
