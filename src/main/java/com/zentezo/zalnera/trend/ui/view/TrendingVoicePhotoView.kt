/*
 * Fills a trend item for voice-and-photo posts by overriding hooks of BaseTrendItemView: it
 * inflates the item_trend_voice_photo layout into a given group and exposes the TextView that
 * holds the post text. bindTypeContent reads nothing from the TrendInfo it receives.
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

class TrendingVoicePhotoView : BaseTrendItemView {
    /**
     * 内容
     */
    private val tvTrendContent: TextView by bindView(R.id.social_trend_card_image_and_text_content)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Returns the text view bound from the inflated layout by its id.
     */
    override fun getContentView(): TextView? {
        MethodTracer.i(39457)
        val tvContent = tvTrendContent
        MethodTracer.o(39457)
        return tvContent
    }

    override fun inflateTypeContent(viewGroup: ViewGroup): View {
        MethodTracer.i(39458)
        // With attachToRoot true, inflate returns viewGroup itself, not the new layout's root.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_trend_voice_photo, viewGroup, true)
        MethodTracer.o(39458)
        return view
    }

    /**
     * The info argument is ignored; this type binds nothing of its own.
     */
    override fun bindTypeContent(info: TrendInfo) {
        MethodTracer.i(39459)
        MethodTracer.o(39459)
    }
}
