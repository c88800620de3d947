package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendInfo

import android.widget.TextView
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport

class ShareTrendItemView : BaseTrendItemView {
    var view: SocialTrendCardForwardView? = null

    constructor(context: Context) : super(context)
    
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    
    override fun getContentView(): TextView? = view?.contentTextView

    /**
     * Creates the view for the card content
     */
    override fun inflateTypeContent(viewGroup: ViewGroup): View {
        // The same id must go to the matching exit call below, which every return path has to
        // reach.
        MethodTracer.i(66224)
        // Create the forward card view lazily and reuse it afterwards
        if (view == null) {
            view = SocialTrendCardForwardView(context)
        }

        // Add view to parent container
        viewGroup.addView(view)

        // Taken into a local so the exit call runs before returning.
        val cardView: View = view!!
        MethodTracer.o(66224)
        return cardView
    }
    
    /**
     * Binds data to the view
     */
    override fun bindTypeContent(trendInfo: TrendInfo) {
        MethodTracer.i(66225)
        // This does nothing until createView has assigned the view, so createView must run before
        // bindData.
        view?.setData(trendInfo, pageCode)

        // Forward clicks on the card to the content listener
        view?.setOnClickListener { v: View? ->
            CobraClickReport.startTrace(v)
            // Each bind replaces the earlier listener, so a click always reports the trendInfo
            // bound last, even when the view is reused.
            onMoreItemClickListener?.onContentClick(trendInfo)
            CobraClickReport.reportSafely(0)
        }

        MethodTracer.o(66225)
    }
}
