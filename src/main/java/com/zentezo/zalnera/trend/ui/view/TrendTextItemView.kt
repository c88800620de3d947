/*
 * Shows a trend whose body is plain text, inside the frame that the base trend item view provides.
 * The base class calls inflateTypeContent to build the text layout and store its binding.
 * getContentView and bindTypeContent both read that binding, so they work only after inflation.
 * Binding logs the trend's author, id and content, then hands the text to a shared helper that
 * drives the expandable text view and its expand control.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.common.log.TrendLogServiceProvider
import com.zentezo.zalnera.trend.databinding.TrendViewTextBinding
import com.zentezo.zalnera.trend.utils.TrendViewHelper

class TrendTextItemView : BaseTrendItemView {

    /**
     * Set only in inflateTypeContent; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var textBinding: TrendViewTextBinding

    override fun getContentView(): TextView {
        MethodTracer.i(39367)
        val v = textBinding.textContent
        MethodTracer.o(39367)
        return v
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) 

    override fun inflateTypeContent(viewGroup: ViewGroup): View {
        MethodTracer.i(39368)
        // The layout is inflated with viewGroup as its parent, and its root is what the base class
        // receives.
        val typeView = TrendViewTextBinding.inflate(LayoutInflater.from(context), viewGroup)
        textBinding = typeView
        val v = typeView.root
        MethodTracer.o(39368)
        return v
    }

    override fun bindTypeContent(info: TrendInfo) {
        MethodTracer.i(39369)
        // A null or empty body is logged at warning level and anything else at info level; in both
        // cases the text still goes on to the helper.
        if (info.content.isNullOrEmpty()) {
            TrendLogServiceProvider.get()
                .common.w(
                "TrendTextItemView renderTrendInfo. userName = ${info?.author?.name}, userId = ${info?.author?.userId}, trendId = ${info?.trendId}, content = ${info?.content}"
            )
        } else {
            TrendLogServiceProvider.get()
                .common.i(
                "TrendTextItemView renderTrendInfo. userName = ${info?.author?.name}, userId = ${info?.author?.userId}, trendId = ${info?.trendId}, content = ${info?.content}"
            )
        }
        TrendViewHelper.setTrendExpandableContentView(
            textBinding.expandText,
            textBinding.textContent,
            info.content?:""
        )
        MethodTracer.o(39369)
    }

}
