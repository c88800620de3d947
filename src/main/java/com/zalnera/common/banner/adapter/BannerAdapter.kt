package com.zalnera.common.banner.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The banner's page adapter (written from its callers: the profile's album banner and the live home's
 * official cards). With more than one page the banner loops: one copy of the last page stands before the
 * first and one of the first after the last, so adapter position 1 is page 0; `getRealPosition` maps an
 * adapter position back to its page. Subclasses create a page's holder in `onCreateHolder` and fill it in
 * `onBindView(holder, data, page, pageCount)`.
 */
abstract class BannerAdapter<T, VH : RecyclerView.ViewHolder>(datas: List<T>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected val mDatas: MutableList<T> = ArrayList()

    /** Extra positions around the pages when looping (one before, one after). */
    private var increaseCount = 2

    init {
        if (datas != null) mDatas.addAll(datas)
    }

    /** Replaces the pages; the banner is to be told to refresh. */
    open fun setDatas(datas: MutableList<T>) {
        mDatas.clear()
        mDatas.addAll(datas)
        notifyDataSetChanged()
    }

    /** Looping on (two extra positions) or off. */
    fun setIncreaseNumber(increase: Boolean) {
        increaseCount = if (increase) 2 else 0
    }

    fun getRealCount(): Int = mDatas.size

    /** The page an adapter position shows. */
    fun getRealPosition(position: Int): Int {
        val count = getRealCount()
        if (count == 0) return 0
        if (increaseCount == 0 || count <= 1) return position.coerceIn(0, count - 1)
        var real = (position - 1) % count
        if (real < 0) real += count
        return real
    }

    /** The page at [position] (a page index), or null. */
    fun getData(position: Int): T? = mDatas.getOrNull(position)

    override fun getItemCount(): Int {
        val count = getRealCount()
        return if (count > 1) count + increaseCount else count
    }

    abstract fun onCreateHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun onBindView(holder: VH, data: T, position: Int, size: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        onCreateHolder(parent, viewType)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val real = getRealPosition(position)
        val data = mDatas.getOrNull(real) ?: return
        onBindView(holder as VH, data, real, getRealCount())
    }
}
