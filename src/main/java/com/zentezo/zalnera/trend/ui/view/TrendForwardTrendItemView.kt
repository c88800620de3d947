/*
 * A trend list item whose type-specific content is a SocialTrendCardForwardView. The card is
 * created on the first inflate and reused after that. inflateTypeContent adds the card to the
 * given container, and bindTypeContent passes the trend and this item's pageCode to it and wires
 * its click. getContentView exposes the card's text view, while setView and getView let callers
 * replace or read the card.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendInfo

/**
 * 社交卡片转发
 */
class TrendForwardTrendItemView : BaseTrendItemView {
    private var socialCardView: SocialTrendCardForwardView? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun getView(): SocialTrendCardForwardView? {
        return socialCardView
    }

    fun setView(view: SocialTrendCardForwardView?) {
        socialCardView = view
    }

    /**
     * Only calls refreshCard on the card, and does nothing if no card is set.
     */
    fun releaseCard() {
        MethodTracer.i(39114)
        socialCardView?.refreshCard()
        MethodTracer.o(39114)
    }

    override fun getContentView(): TextView? {
        return socialCardView?.contentTextView
    }

    /**
     * Reuses an existing card rather than creating a new one, but adds it to the given group on
     * every call.
     */
    override fun inflateTypeContent(viewGroup: ViewGroup): View {
        MethodTracer.i(39112)
        if (socialCardView == null) {
            socialCardView = SocialTrendCardForwardView(context)
        }
        viewGroup.addView(socialCardView)
        val view = socialCardView!!
        MethodTracer.o(39112)
        return view
    }

    override fun bindTypeContent(trendInfo: TrendInfo) {
        MethodTracer.i(39113)
        // setData receives this item's pageCode, not any pageCode belonging to the card.
        socialCardView?.apply {
            setData(trendInfo, this@TrendForwardTrendItemView.pageCode)
        }
        // The listener is replaced on each bind, so a tap reports the latest trend. The forward is
        // wrapped in CobraClickReport's start and report calls, and nothing is forwarded if
        // onMoreItemClickListener is null.
        socialCardView?.setOnClickListener {
            MethodTracer.i(39115)
            CobraClickReport.startTrace(it)
            onMoreItemClickListener?.onContentClick(trendInfo)
            CobraClickReport.reportSafely(0)
            MethodTracer.o(39115)
        }
        MethodTracer.o(39113)
    }

}
