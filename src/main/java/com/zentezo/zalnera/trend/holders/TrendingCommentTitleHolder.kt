/*
 * Binds a TrendCommentTitle item into a row of the multi-adapter list. The adapter calls convert
 * with a generic ItemBean, which is cast and passed to bindTrendCommentTitle. That method runs the
 * base binding and then hands the data to the title view inside the row. The visibility and
 * recycling overrides keep the base behaviour and only add trace points.
 */
package com.zentezo.zalnera.trend.holders

import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendCommentTitle
import com.zentezo.zalnera.trend.ui.view.TrendCommentTitleItemView
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

/**
 * 动态评论标题holder
 */
class TrendingCommentTitleHolder(view: View) : LzViewHolder<ItemBean>(view) {

    /**
     * Runs the base convert before the item view renders the title. The view under
     * R.id.view_trend_comment_title must be a TrendCommentTitleItemView, or the cast throws
     * ClassCastException.
     */
    fun bindTrendCommentTitle(
        context: Context,
        provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>,
        data: TrendCommentTitle,
        position: Int
    ) {
        MethodTracer.i(36609)
        super.convert(context, provider, data, position)
        getView<View>(R.id.view_trend_comment_title).run {
            this as TrendCommentTitleItemView
            setData(data)
        }
        MethodTracer.o(36609)
    }

    override fun convert(context: Context, provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>, bean: ItemBean, position: Int) {
        MethodTracer.i(36614)
        // The bean must be a TrendCommentTitle; otherwise this throws.
        bindTrendCommentTitle(context, provider, bean as TrendCommentTitle, position)
        MethodTracer.o(36614)
    }

    /**
     * This callback and the ones below it only call super, with a MethodTracer entry and exit pair
     * around the call.
     */
    override fun onViewEnter(enter: Boolean) {
        MethodTracer.i(36613)
        super.onViewEnter(enter)
        MethodTracer.o(36613)
    }

    override fun onViewInvisible() {
        MethodTracer.i(36612)
        super.onViewInvisible()
        MethodTracer.o(36612)
    }

    override fun onViewRecycled() {
        MethodTracer.i(36610)
        super.onViewRecycled()
        MethodTracer.o(36610)
    }

    override fun onViewVisible() {
        MethodTracer.i(36611)
        super.onViewVisible()
        MethodTracer.o(36611)
    }
}
