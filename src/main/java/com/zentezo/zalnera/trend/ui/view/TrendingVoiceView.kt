/*
 * Supplies the voice variant of a trend item by overriding its base view's hooks: one inflates the
 * voice layout into a given group, another returns the text view that shows the card content, and
 * binding adds nothing for this type.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zalnera.base.utils.bindView

/**
 * @desc 动态语音
 */
class TrendingVoiceView : BaseTrendItemView {

    /**
     * Bound through the bindView delegate by id, so the view is found in this item's inflated
     * layout rather than passed in.
     */
    private val tvTrendContent by bindView<TextView>(R.id.social_trend_card_image_and_text_content)


    override fun getContentView(): TextView? {
        MethodTracer.i(39465)
        val contentView = tvTrendContent
        MethodTracer.o(39465)
        return contentView
    }

    override fun inflateTypeContent(viewGroup: ViewGroup): View {
        MethodTracer.i(39466)
        // With attachToRoot set to true, inflate adds the layout to viewGroup and returns
        // viewGroup itself, not the root of the voice layout.
        val view = LayoutInflater.from(context).inflate(R.layout.item_view_trend_voice, viewGroup, true)
        MethodTracer.o(39466)
        return view
    }

    /**
     * Voice items have no type-specific binding; only the tracing calls run.
     */
    override fun bindTypeContent(info: TrendInfo) {
        MethodTracer.i(39467)
        MethodTracer.o(39467)
    }

    /**
     * The three constructors cover creation from code and from XML with or without a default style
     * attribute.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
