/*
 * Backs a ViewPager banner with a list of items, inflating one view per pager position from
 * getLayoutId and filling it through bindView. Views sit in viewCache keyed by pager position.
 * instantiateItem reuses them, destroyItem removes them and setData prunes them. toRealPosition
 * folds positions past the data size back into it, so a wrapping adapter can show more positions
 * than there are items.
 */
package com.zalnera.common.widget.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

abstract class AbstractBannerAdapter<T>(source: List<T>) : PagerAdapter() {

    private val data = ArrayList<T>()
    /**
     * Keyed by pager position, not by data index.
     */
    private val viewCache = LinkedHashMap<Int, View>()
    private var dataPosition: Int = 0

    init {
        setData(source, 0)
    }

    fun getItem(realBannerPosition: Int): T? {
        MethodTracer.i(49082)
        // Bounds come from getCount, so any index outside the data gives null instead of throwing.
        val t = if (realBannerPosition in 0 until count) {
            data[realBannerPosition]
        } else {
            null
        }
        MethodTracer.o(49082)
        return t
    }

    fun getCachedView(position: Int): View? {
        MethodTracer.i(49089)
        val view = viewCache[position]
        MethodTracer.o(49089)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        MethodTracer.i(49086)
        // The view is dropped from viewCache, so a looping pager does not keep one view per
        // position it has passed.
        container.removeView(viewCache.remove(position))
        MethodTracer.o(49086)
    }

    fun getDataPosition(): Int {
        return dataPosition
    }

    fun toRealPosition(position: Int): Int {
        MethodTracer.i(49084)
        // Positions within the data pass through and larger ones wrap; for example, count 3 and
        // position 7 give 7 % 3 = 1.
        val realPosition = if (position > count - 1) {
            position % count
        } else {
            position
        }
        MethodTracer.o(49084)
        return realPosition
    }

    abstract fun getLayoutId(): Int
    abstract fun bindView(itemView: View, data: T)

    fun setData(source: List<T>, dataPosition: Int) {
        MethodTracer.i(49081)
        this.data.clear()
        this.data.addAll(source)
        // With an empty source the cache is left untouched.
        if (this.data.isNotEmpty()) {
            val dataSize = data.size
            // drop cached views whose position is no longer covered by the data
            val iterator: List<Int> = viewCache.keys.filter {
                it >= dataSize
            }
            for (i in iterator) {
                viewCache.remove(i)
            }
        }
        this.dataPosition = dataPosition
        MethodTracer.o(49081)
    }

    override fun getCount(): Int {
        MethodTracer.i(49088)
        val size = data.size
        MethodTracer.o(49088)
        return size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        MethodTracer.i(49085)
        val realPosition: Int = toRealPosition(position)
        val data: T = this.data[realPosition]
        val bannerView: View
        if (viewCache[position] != null) {
            bannerView = viewCache[position]!!
        } else {
            bannerView = LayoutInflater.from(container.context).inflate(getLayoutId(), null)
            viewCache[position] = bannerView
        }
        // A reused view may still be attached, and adding a view that already has a parent throws,
        // so it is added only when it is detached.
        if (bannerView.parent == null) {
            container.addView(bannerView)
        }
        bindView(bannerView, data)
        MethodTracer.o(49085)
        return bannerView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        MethodTracer.i(49087)
        // instantiateItem returns the view itself, so the page object and its view are the same
        // instance.
        val result = obj == view
        MethodTracer.o(49087)
        return result
    }
}
