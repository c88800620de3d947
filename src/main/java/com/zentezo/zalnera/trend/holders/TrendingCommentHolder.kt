/*
 * View holder that binds a TrendComment into the TrendCommentItemView with id view_trend_comment
 * and forwards later changes to it. convert casts the item and delegates to convertComment.
 * bindComment, showTopComment and showCommentById act on the view that is already bound and do not
 * run the base binding again. When the base class reports the item visible, the listener set
 * through setVisibleListener, if any, receives the item view, the bound comment and its position.
 */
package com.zentezo.zalnera.trend.holders

import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendComment
import com.zentezo.zalnera.trend.ui.view.TrendCommentItemView
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

class TrendingCommentHolder(view: View) : LzViewHolder<ItemBean>(view) {

    /**
     * Null by default, and while it is unset, visibility events are dropped.
     */
    private var visibleListener: ((View, TrendComment, Int) -> Unit)? = null

    override fun convert(context: Context, provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>, data: ItemBean, position: Int) {
        MethodTracer.i(36608)
        convertComment(context, provider, data as TrendComment, position)
        MethodTracer.o(36608)
    }

    fun convertComment(context: Context, provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>, data: TrendComment, position: Int) {
        MethodTracer.i(36600)
        // Base binding runs first, then the comment view gets the position and data. The non-null
        // cast throws if the view is missing or is another type.
        super.convert(context, provider, data, position)
        (getView(R.id.view_trend_comment) as TrendCommentItemView)
                .setData(position, data)
        MethodTracer.o(36600)
    }

    /**
     * Because of the nullable cast, this does nothing when getView returns null, and unlike
     * convertComment it passes no position.
     */
    fun bindComment(comment: TrendComment){
        MethodTracer.i(36606)
        (getView(R.id.view_trend_comment) as TrendCommentItemView?)?.updateComment(comment)
        MethodTracer.o(36606)
    }

    override fun onViewRecycled() {
        MethodTracer.i(36601)
        super.onViewRecycled()
        MethodTracer.o(36601)
    }

    override fun onViewVisible() {
        MethodTracer.i(36602)
        // mData and mPosition come from the base class, and if no comment is bound the listener is
        // not called.
        super.onViewVisible()
        (mData as TrendComment?)?.let { comment ->
            visibleListener?.invoke(itemView, comment, mPosition)
        }
        MethodTracer.o(36602)
    }

    override fun onViewInvisible() {
        MethodTracer.i(36603)
        super.onViewInvisible()
        MethodTracer.o(36603)
    }

    override fun onViewEnter(enter: Boolean) {
        MethodTracer.i(36604)
        super.onViewEnter(enter)
        MethodTracer.o(36604)
    }

    /**
     * Passing null removes the current listener.
     */
    fun setVisibleListener(listener:((View, TrendComment, Int) -> Unit)?){
        visibleListener = listener
    }

    fun showTopComment(topCommentId: Long){
        MethodTracer.i(36605)
        (getView(R.id.view_trend_comment) as TrendCommentItemView?)
            ?.showTopComment(topCommentId)
        MethodTracer.o(36605)
    }

    fun showCommentById(commentId: Long){
        MethodTracer.i(36607)
        (getView(R.id.view_trend_comment) as TrendCommentItemView?)
                ?.showCommentById(commentId)
        MethodTracer.o(36607)
    }
}
