/*
 * Binds each hot-topic row. The title shows the name with a leading "# ", the description is set
 * unchanged, and the icon URL is loaded into ivTopicIcon through GlideUtils.loadWithDefault using
 * the row's context.
 */
package com.zentezo.zalnera.trend.ui.adapter

import android.widget.ImageView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendTopicDetailBean
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder

class TrendHotTopicAdapter : BaseQuickAdapter<TrendTopicDetailBean, BaseViewHolder>(R.layout.trend_view_hot_topic_item) {

    override fun convert(helper: BaseViewHolder, item: TrendTopicDetailBean) {
        MethodTracer.i(37725)
        helper.run {
            setText(R.id.tvTopicTitle, "# ${item.name}")
            setText(R.id.tvTopicDesc, item.desc)
            GlideUtils.loadWithDefault(helper.itemView.context, item.iconUrl, getView<ImageView>(R.id.ivTopicIcon))
        }
        MethodTracer.o(37725)
    }
}
