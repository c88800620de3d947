/*
 * A horizontal header with two sections, hot topics and programs. Each section switches between a
 * content Group and an empty-state text. renderPrograms rebuilds a ViewFlipper with one
 * TrendRecommendHeaderProgramsView per program, tagged with the program id. Each time a child
 * slides in, that id is reported as an exposure. Flipping starts or stops with the number of
 * programs and with window focus. renderTopics stores the list and binds its first two entries.
 * Every click is forwarded to the OnElementClickListener from setOnElementClickListener; clicks
 * before a listener is set do nothing.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import androidx.appcompat.widget.LinearLayoutCompat
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendProgramsBean
import com.zentezo.zalnera.trend.bean.TrendTopicDetailBean
import com.zentezo.zalnera.trend.buried.TrendBuriedReportUtil
import com.zentezo.zalnera.trend.common.buriedPoint.UseTrendBuriedPointServiceProvider
import com.zentezo.zalnera.trend.databinding.TrendViewRecommendHeaderBinding
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.bean.PPProgramBean

class TrendRecommendHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val binding: TrendViewRecommendHeaderBinding

    /**
     * 热点话题数据
     */
    private var topicList: List<TrendTopicDetailBean>? = null
    /**
     * 元素点击回调
     */
    private var elementClickListener: OnElementClickListener? = null


    init {
        orientation = HORIZONTAL
        binding = TrendViewRecommendHeaderBinding.inflate(LayoutInflater.from(context), this)
        // The Group ties the two topic items and the more-topics view to one visibility, so
        // setGone or setVisible on the group switches all three. The section starts hidden until
        // renderTopics is called.
        binding.groupTopicContent.referencedIds = intArrayOf(
            binding.topicItem1.id,
            binding.topicItem2.id,
            binding.moreTopic.id
        )
        binding.groupTopicContent.setGone()
        // The programs Group works the same way for the more-programs view and the flipper, which
        // stay hidden until renderPrograms is called.
        binding.groupProgramsContent.referencedIds = intArrayOf(
            binding.morePrograms.id,
            binding.viewFlipperPrograms.id
        )
        binding.groupProgramsContent.setGone()
        initListeners()
    }

    private fun initListeners() {
        MethodTracer.i(39246)
        binding.llTopicsEntrance.click(
            800L
        ) {
            MethodTracer.i(39232)
            elementClickListener?.onTopicMoreClick(binding.llTopicsEntrance)
            MethodTracer.o(39232)
        }
        binding.llProgramsEntrance.click(
            800L
        ) {
            MethodTracer.i(39234)
            elementClickListener?.onProgramsMoreClick(binding.llProgramsEntrance)
            MethodTracer.o(39234)
        }
        binding.topicItem1.click(
            800L
        ) {
            MethodTracer.i(39236)
            // getOrNull makes the click a no-op when no list is stored or the list has no entry at
            // this index.
            topicList?.getOrNull(0)?.let {
                elementClickListener?.onTopicClick(binding.topicItem1, it)
            }
            MethodTracer.o(39236)
        }
        binding.topicItem2.click(
            800L
        ) {
            MethodTracer.i(39238)
            topicList?.getOrNull(1)?.let {
                elementClickListener?.onTopicClick(binding.topicItem2, it)
            }
            MethodTracer.o(39238)
        }
        // Attached to the flipper's in-animation, so it runs each time a new program finishes
        // sliding in. It reads the tag that renderPrograms set to the program id, and a null tag
        // is reported as 0.
        binding.viewFlipperPrograms.inAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                MethodTracer.i(39240)
                val currentShowProgramId = binding.viewFlipperPrograms.currentView.tag as Long? ?: 0L
                // 节目曝光
                TrendBuriedReportUtil.reportHotProgramShow(currentShowProgramId)
                MethodTracer.o(39240)
            }

            override fun onAnimationRepeat(animation: Animation) {}

        })
        MethodTracer.o(39246)
    }

    /**
     * 渲染节目元素
     */
    fun renderPrograms(programsBean: TrendProgramsBean?) {
        MethodTracer.i(39248)
        // Children are cleared first, so repeated calls replace the programs rather than append to
        // them. On empty input flipping is also stopped, since nothing is left to show.
        binding.viewFlipperPrograms.removeAllViews()
        val programs = programsBean?.programs
        if (programs.isNullOrEmpty()) {
            binding.groupProgramsContent.setGone()
            binding.tvProgramsEmpty.setVisible()
            binding.viewFlipperPrograms.stopFlipping()
            MethodTracer.o(39248)
            return
        }
        binding.groupProgramsContent.setVisible()
        binding.tvProgramsEmpty.setGone()
        programs.forEach { program ->
            TrendRecommendHeaderProgramsView(context).apply {
                // This tag is what the in-animation listener reads back to report which program is
                // showing.
                tag = program.id
                setData(program)
                click(800L) {
                    MethodTracer.i(39241)
                    elementClickListener?.onProgramsClick(this, program)
                    MethodTracer.o(39241)
                }
                binding.viewFlipperPrograms.addView(this)
            }
        }
        // A single program is shown without flipping. With two or more the flipper cycles through
        // them, e.g. with three: 1, 2, 3, 1 and so on.
        if (programs.size > 1) {
            binding.viewFlipperPrograms.startFlipping()
        }
        MethodTracer.o(39248)
    }

    /**
     * 渲染话题元素
     */
    fun renderTopics(trendTopicList: List<TrendTopicDetailBean>?, isLastPage: Boolean) {
        MethodTracer.i(39247)
        // 话题曝光
        UseTrendBuriedPointServiceProvider.get().trackHotTopicModuleShow()
        this.topicList = trendTopicList
        // isLastPage true hides the topics exactly as an empty list does, even when topics were
        // passed. The list is stored first either way.
        if (trendTopicList.isNullOrEmpty() || isLastPage) {
            binding.groupTopicContent.setGone()
            binding.tvTopicsEmpty.setVisible()
            MethodTracer.o(39247)
            return
        }
        binding.groupTopicContent.setVisible()
        binding.tvTopicsEmpty.setGone()
        // Only the indexes that exist are bound. With one topic, topicItem2 is left unchanged, and
        // clicking it does nothing because topicList has no index 1.
        trendTopicList.getOrNull(0)?.let {
            binding.topicItem1.setData(it)
        }
        trendTopicList.getOrNull(1)?.let {
            binding.topicItem2.setData(it)
        }
        MethodTracer.o(39247)
    }


    override fun onAttachedToWindow() {
        MethodTracer.i(39243)
        super.onAttachedToWindow()
        MethodTracer.o(39243)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(39244)
        super.onDetachedFromWindow()
        MethodTracer.o(39244)
    }

    /**
     * Flipping runs only while the window has focus and the flipper holds more than one program.
     * Losing focus always stops it, and regaining focus restarts it under the same rule.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        MethodTracer.i(39245)
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            if (binding.viewFlipperPrograms.childCount > 1) {
                binding.viewFlipperPrograms.startFlipping()
            } else {
                binding.viewFlipperPrograms.stopFlipping()
            }
        } else {
            binding.viewFlipperPrograms.stopFlipping()
        }
        MethodTracer.o(39245)
    }

    /**
     * 设置元素点击回调
     */
    fun setOnElementClickListener(l: OnElementClickListener) {
        MethodTracer.i(39249)
        // Replaces any earlier listener; only one is held at a time.
        this.elementClickListener = l
        MethodTracer.o(39249)
    }

    /**
     * Callbacks for the header's clickable parts. Each one receives the clicked view, and the item
     * callbacks also receive the bound program or topic.
     */
    interface OnElementClickListener {

        fun onTopicMoreClick(view: View)

        fun onProgramsMoreClick(view: View)

        fun onProgramsClick(view: View, programsBean: PPProgramBean)

        /**
         * The topic is nullable here, but the handlers in this class only call this with a
         * non-null entry.
         */
        fun onTopicClick(view: View, trendTopicDetailBean: TrendTopicDetailBean?)

    }


}
