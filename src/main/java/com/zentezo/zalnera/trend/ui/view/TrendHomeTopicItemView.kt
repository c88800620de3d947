/*
 * Shows one topic row, with a "#"-prefixed title, a description and an icon, and reports clicks on
 * the whole row. setData and setOnClickTopicListener are independent. A click before setData
 * passes null to the listener, and a click before a listener is set does nothing.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendTopicDetailBean
import com.zentezo.zalnera.trend.databinding.TrendViewHomeTopicItemBinding
import com.zalnera.base.ext.click
import com.zalnera.common.glide.GlideUtils

class TrendHomeTopicItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var topicDetail: TrendTopicDetailBean? = null
    private var onTopicClickListener: ((TrendTopicDetailBean?) -> Unit)? = null

    /**
     * Inflated in the initializer, which runs before the init block below because it is declared
     * first.
     */
    private var binding: TrendViewHomeTopicItemBinding =
        TrendViewHomeTopicItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Both fields are read at click time, so the latest topic and listener are used.
        click {
            onTopicClickListener?.invoke(topicDetail)
        }
    }

    fun setData(trendTopicDetailBean: TrendTopicDetailBean) {
        MethodTracer.i(39135)
        this.topicDetail = trendTopicDetailBean
        // For example, name "Food" is shown as "#Food".
        binding.tvTopicTitle.text = "#${trendTopicDetailBean.name}"
        binding.tvTopicDesc.text = trendTopicDetailBean.desc
        GlideUtils.loadWithDefault(context, trendTopicDetailBean.iconUrl, binding.ivTopicIcon)
        MethodTracer.o(39135)
    }

    /**
     * Replaces any previously set listener.
     */
    fun setOnClickTopicListener(l: (TrendTopicDetailBean?) -> Unit) {
        MethodTracer.i(39136)
        onTopicClickListener = l
        MethodTracer.o(39136)
    }
}
