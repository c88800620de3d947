/*
 * Binds AccompanyGoodEvaluate items to an evaluation chip that shows a bordered round avatar and
 * the quoted evaluation text. The width of the text view is driven by state set from outside:
 * setEmptyData forces a fixed width, and setLastItemInfo supplies a width. bindEvaluate reads both
 * only at bind time, so a change takes effect on the next bind.
 */
package com.zalnera.accompanyorder.provider

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.bean.AccompanyGoodEvaluate
import com.zalnera.base.ext.getDp
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.LzItemProvider

/**
 * 陪玩下单页-评价
 */
class AccompanyOrderGoodEvaluateProvider : LzItemProvider<ItemBean>() {
    private var lastPosition = 0
    /**
     * Applied as the text view's width to every item when it is positive and emptyData is false; 0
     * means wrap content.
     */
    private var lastItemTextWidth = 0
    /**
     * When true, every item gets a width of 52 passed through getDp, whatever lastItemTextWidth
     * holds.
     */
    private var emptyData = false

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(41309);
        val isAccompanyGoodEvaluate = item is AccompanyGoodEvaluate
        MethodTracer.o(41309);
        return isAccompanyGoodEvaluate
    }

    override fun viewType(): Int {
        return R.layout.accompany_order_place_evaluate_item
    }

    override fun layout(): Int {
        return R.layout.accompany_order_place_evaluate_item
    }

    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, position: Int) {
        MethodTracer.i(41311);
        val holder = holder as LzViewHolder<*>
        val data = bean as AccompanyGoodEvaluate

        bindEvaluate(context, holder, data, position)
        MethodTracer.o(41311);
    }

    fun bindEvaluate(context: Context, holder: LzViewHolder<*>, data: AccompanyGoodEvaluate, position: Int) {
        MethodTracer.i(41310);
        // Shadows the context parameter; the item view's own context is used for loading.
        val context = holder.itemView.context
        val thumbUrl = data.userImg?.thumbUrl ?: ""
        // The avatar options combine a border of 1f, white colour and the bg_circle_pink_15
        // drawable. A null userImg or thumbUrl loads an empty string.
        GlideUtils.loadUrlWithOptions(
            context,
            thumbUrl,
            holder.getView(R.id.ivAvator),
            GlideUtils.buildCircleBorderOptionsById(holder.itemView.context,1f,holder.itemView.context.resources.getColor(R.color.white),R.drawable.bg_circle_pink_15)
        )
        val evaluateView = holder.getView<TextView>(R.id.tvEvalute)
        // This cast throws if tvEvalute's parent is not a ConstraintLayout. Only the width field
        // of the existing params object is changed.
        val layoutParam = evaluateView.layoutParams as ConstraintLayout.LayoutParams
        // emptyData wins first, then a positive lastItemTextWidth, else wrap content. With
        // emptyData false, a width of 240 gives 240, and a width of 0 gives wrap content.
        if (emptyData) {
            layoutParam.width = 52.getDp()
        } else {
            if (lastItemTextWidth > 0 ) {
                layoutParam.width = lastItemTextWidth
            }else {
                layoutParam.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        // Wraps the text in the 评价 prefix and curly quotes, e.g. text "nice" shows 评价“nice”.
        holder.setText(R.id.tvEvalute, "评价“${data.text}”")
        MethodTracer.o(41310);
    }

    fun setEmptyData(isEmpty: Boolean) {
        emptyData =isEmpty
    }

    fun setLastItemInfo(position: Int, textWidth: Int) {
        lastPosition = position
        lastItemTextWidth = textWidth
    }

}
