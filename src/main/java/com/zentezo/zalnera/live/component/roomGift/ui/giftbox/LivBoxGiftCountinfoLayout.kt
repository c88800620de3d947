/*
 * Shows a horizontal row of box-gift count buttons, inflated from a layout, and reports which one
 * is tapped. setBoxGiftList fills the inflated children in order from a list. A click on a
 * LiveBoxGiftCountItem child passes that item's serialized info and multiple to the registered
 * listener. Hiding the row with GONE also hides its children, so the next list call decides which
 * ones reappear.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.giftbox

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getAllChildView
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.model.beans.BoxGiftCountInfo
import com.dorvinia.cylavik.livebusiness.R

class LivBoxGiftCountinfoLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        initView()
    }

    private fun initView() {
        MethodTracer.i(4453)
        inflate(context, R.layout.live_box_gift_countinfo_layout, this)
        orientation = HORIZONTAL
        // Listeners are attached only once, during construction. The lambda reads listener at
        // click time, so a listener set later still gets clicks. With no listener set, a click
        // only runs the tracing calls.
        getAllChildView().forEach {
            it?.setOnClickListener {
                MethodTracer.i(4456)
                // 埋点
                CobraClickReport.startTrace(it)
                if (it is LiveBoxGiftCountItem) {
                    listener?.onOnBoxClick(it.getCountString(), it.getCount())
                }
                CobraClickReport.reportSafely(0)
                MethodTracer.o(4456)
            }
        }
        MethodTracer.o(4453)
    }

    fun setBoxGiftList(list: List<BoxGiftCountInfo>) {
        MethodTracer.i(4455)
        // Entries pair with children by index. With 3 children and 5 entries, only the first 3
        // children are filled. Children past the end of the list keep their previous text and
        // visibility.
        list.forEachIndexed { index, liveBoxGiftCount ->
            if (index < childCount) {
                val child = getChildAt(index)
                if (child is LiveBoxGiftCountItem) {
                    child.quickVisible(true)
                    child.setBoxLiveBoxGiftCount(liveBoxGiftCount)
                }
            }
        }
        MethodTracer.o(4455)
    }

    override fun setVisibility(visibility: Int) {
        MethodTracer.i(4454)
        super.setVisibility(visibility)
        // Only GONE hides the children. They stay hidden until setBoxGiftList shows the ones that
        // get an entry.
        if (visibility == View.GONE) {
            getAllChildView().forEach {
                it?.quickVisible(false)
            }
        }
        MethodTracer.o(4454)
    }

    private var listener: OnLivBoxGiftCountinfoLayoutListenter? = null
    var onLivBoxGiftCountinfoLayoutListenter: OnLivBoxGiftCountinfoLayoutListenter?
        get() = listener
        set(value) {
            listener = value
        }

    interface OnLivBoxGiftCountinfoLayoutListenter {
        fun onOnBoxClick(countString: String, count: Int);
    }
}
