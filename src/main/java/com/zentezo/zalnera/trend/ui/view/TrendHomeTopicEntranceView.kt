/*
 * A home-feed header view that shows up to four topic entries and a pair of "more" controls. The
 * constructor inflates the layout and collects the four fixed topic slots in order. `setData`
 * fills the slots from a list, hides the slots it does not need, and rebinds each slot's click
 * handler. Clicks are sent to tracking and to a single optional listener; that listener is read
 * when a click happens, so it may be set before or after `setData`.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendTopicDetailBean
import com.zentezo.zalnera.trend.common.buriedPoint.UseTrendBuriedPointServiceProvider
import com.zentezo.zalnera.trend.databinding.TrendViewHomeTopicEntranceBinding
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.onClick
import com.zalnera.base.ext.setVisible

/**
 *
 * @description: 首页 动态模块 话题入口
 *
 */
class TrendHomeTopicEntranceView : ConstraintLayout {

    private var listener: OnElementClickListener? = null

    /**
     * The slot order (items 1 to 4) matches list indices 0 to 3 in `setData`.
     */
    private val topicItemViews = mutableListOf<TrendHomeTopicItemView>()

    private lateinit var binding: TrendViewHomeTopicEntranceBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // Passing `this` as the parent attaches the inflated layout directly under this view.
        binding = TrendViewHomeTopicEntranceBinding.inflate(LayoutInflater.from(context), this)
        topicItemViews.add(binding.topicItem1)
        topicItemViews.add(binding.topicItem2)
        topicItemViews.add(binding.topicItem3)
        topicItemViews.add(binding.topicItem4)
        initListener()
    }

    private fun initListener() {
        MethodTracer.i(64536)
        // The text and the icon behave identically; each passes itself as the clicked view.
        binding.tvMore.onClick {
            MethodTracer.i(64484)
            listener?.onMoreClick(binding.tvMore)
            UseTrendBuriedPointServiceProvider.get().trackHotTopicMoreClick()
            MethodTracer.o(64484)
        }
        binding.iconMore.onClick {
            MethodTracer.i(64501)
            listener?.onMoreClick(binding.iconMore)
            UseTrendBuriedPointServiceProvider.get().trackHotTopicMoreClick()
            MethodTracer.o(64501)
        }
        MethodTracer.o(64536)
    }

    fun setData(trendTopicList: List<TrendTopicDetailBean>, hideMoreBtn: Boolean = false) {
        MethodTracer.i(64537)
        // Both "more" controls are hidden or shown together.
        binding.tvMore.visibility = if (hideMoreBtn) View.GONE else View.VISIBLE
        binding.iconMore.visibility = if (hideMoreBtn) View.GONE else View.VISIBLE
        // A list of 2 fills slots 0 and 1 and hides slots 2 and 3. A list of 6 shows only its
        // first four entries. An empty list hides all four slots.
        topicItemViews.forEachIndexed { index, view ->
            if (index < trendTopicList.size) {
                val topic = trendTopicList[index]
                view.setData(topic)
                view.setVisible()
                // The handler is replaced on each call and captures this call's topic, so earlier
                // data never fires.
                view.onClick {
                    MethodTracer.i(64508)
                    // Tracking is recorded before the listener runs, the reverse of the order used
                    // for the "more" clicks.
                    UseTrendBuriedPointServiceProvider.get().trackHotTopicClick(topic.topicId, topic.name)
                    listener?.onTopicClick(this, topic)
                    MethodTracer.o(64508)
                }
            } else {
                view.setGone()
            }
        }
        MethodTracer.o(64537)
    }

    fun setOnElementClickListener(l: OnElementClickListener) {
        MethodTracer.i(64539)
        // Only one listener is kept; a new call replaces the previous one.
        listener = l
        MethodTracer.o(64539)
    }

    interface OnElementClickListener {

        fun onMoreClick(view: View)

        /**
         * The bean is declared nullable, but this view always passes the non-null topic from the
         * list.
         */
        fun onTopicClick(view: View, bean: TrendTopicDetailBean?)
    }
}
