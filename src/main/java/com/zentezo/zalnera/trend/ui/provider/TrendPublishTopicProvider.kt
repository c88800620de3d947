/*
 * Binds one selectable topic chip in a multi-type list. isInstance claims only TrendTopicBean
 * items, and convert casts the holder and bean and hands them to bindTopic. bindTopic reads the
 * bean's name and isSelected flag. It then restyles the row container, icon, text colour and
 * delete control for whichever state applies.
 */
package com.zentezo.zalnera.trend.ui.provider

import android.content.Context
import android.widget.ImageView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendTopicBean
import com.zalnera.base.ext.getColor
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

class TrendPublishTopicProvider : LzItemProvider<ItemBean>() {
    override fun layout(): Int {
        return R.layout.trend_publish_trend_topic_item_view
    }

    /**
     * The layout resource id doubles as the view type, so the adapter can tell this row apart from
     * rows of other providers without a separate constant.
     */
    override fun viewType(): Int {
        return R.layout.trend_publish_trend_topic_item_view
    }

    override fun isInstance(
        item: Any,
        position: Int
    ): Boolean {
        MethodTracer.i(38620)
        val isTopic = item is TrendTopicBean
        MethodTracer.o(38620)
        return isTopic
    }

    fun bindTopic(
        context: Context,
        helper: LzViewHolder<*>,
        data: TrendTopicBean,
        position: Int
    ) {
        MethodTracer.i(38621)
        helper.setText(R.id.tvTopicContent, data.topicName)
        // Both branches set background, text colour, icon and delete control, so whatever state a
        // reused holder showed before is fully overwritten.
        if (data.isSelected){
            ShapeUtils.of(0).solidColor(R.color.nb_primary_15).cornerRadius(15f)
                .into(helper.getView(R.id.rlTopicContainer))
            helper.setTextColor(R.id.tvTopicContent, getColor(R.color.nb_primary))
            (helper.getView(R.id.ivTopic) as ImageView).setImageDrawable(PPResUtil.getDrawable(R.drawable.trend_publish_trend_ic_topic_seleted))
            helper.setVisible(R.id.tvTopicDelete,true)
        }else{
            ShapeUtils.of(0).solidColor(R.color.white)
                .stroke(1,R.color.nb_black_10).cornerRadius(15f)
                .into(helper.getView(R.id.rlTopicContainer))
            (helper.getView(R.id.ivTopic) as ImageView).setImageDrawable(PPResUtil.getDrawable(R.drawable.trend_publish_trend_ic_topic))
            helper.setTextColor(R.id.tvTopicContent, getColor(R.color.nb_black_50))
            helper.setGone(R.id.tvTopicDelete,false)
        }
        MethodTracer.o(38621)
    }

    override fun convert(
        context: Context,
        holder: DevViewHolder<*>,
        bean: ItemBean,
        position: Int
    ) {
        MethodTracer.i(38622)
        // The casts rely on isInstance having matched this bean; any other bean type would throw
        // ClassCastException here.
        bindTopic(context, holder as LzViewHolder<*>, bean as TrendTopicBean, position)
        MethodTracer.o(38622)
    }
}
