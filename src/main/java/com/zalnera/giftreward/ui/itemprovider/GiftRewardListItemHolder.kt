/*
 * Binds one GiftRewardItemBean to a GiftRewardItemView row in a multi-type list. convert stores
 * the bean and binds the view, passing the collapsed-state array supplied at construction along
 * with the row position. When the view hands back a replacement bean, the holder copies the old
 * bean's local state into it and writes it into the adapter at that position. Visibility callbacks
 * give the row view and the last bound bean to the optional exposure callback. Resume and pause
 * are forwarded to the item view.
 */
package com.zalnera.giftreward.ui.itemprovider

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.util.SparseBooleanArray
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zalnera.giftreward.R
import com.zalnera.giftreward.itembean.GiftRewardItemBean
import com.zalnera.giftreward.ui.widgets.GiftRewardItemView
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider

class GiftRewardListItemHolder(
    private val view: View,
    private val mCollapsedStatus: SparseBooleanArray,
    private var onExposedFunc: ((itemView: View, data: GiftRewardItemBean) -> Unit)? = null
) : LzViewHolder<GiftRewardItemBean>(view) {

    /**
     * Null until convert finds the view by id, or when the layout lacks it; lifecycle forwarding
     * is skipped while it is null.
     */
    private var giftRewardItemView: GiftRewardItemView? = null
    /**
     * Holds the last bean bound by convert; no exposure is reported before the first bind.
     */
    private var data: GiftRewardItemBean? = null

    override fun onViewVisible() {
        MethodTracer.i(14977)
        super.onViewVisible()
        // There is no deduplication here, so a row is reported again on every call.
        data?.let { onExposedFunc?.invoke(view, it) }
        MethodTracer.o(14977)
    }

    override fun onViewEnter(enter: Boolean) {
        MethodTracer.i(14978)
        super.onViewEnter(enter)
        // Only entry triggers exposure; leaving the screen reports nothing.
        if (enter) {
            data?.let { onExposedFunc?.invoke(view, it) }
        }
        MethodTracer.o(14978)
    }

    override fun onLifecycleResume() {
        MethodTracer.i(14979)
        super.onLifecycleResume()
        giftRewardItemView?.onResume()

        MethodTracer.o(14979)
    }

    override fun onLifecyclePause() {
        MethodTracer.i(14980)
        super.onLifecyclePause()
        giftRewardItemView?.onPause()
        MethodTracer.o(14980)
    }

    override fun convert(
        context: Context,
        provider: ItemProvider<GiftRewardItemBean, DevViewHolder<ItemBean>>,
        data: GiftRewardItemBean,
        position: Int
    ) {
        MethodTracer.i(14976)
        super.convert(context, provider, data, position)
        // Stored before binding so later visibility callbacks report this bean rather than the
        // previous one.
        this.data = data
        giftRewardItemView = (getView(R.id.common_item_view_gift_reward) as GiftRewardItemView?)
            ?.apply {
                bindData(data, mCollapsedStatus, position) { newItemBean, pos ->
                    MethodTracer.i(12767)
                    // Carry the state of the replaced item over to its new bean
                    val oldItemBean = this@GiftRewardListItemHolder.adapter.getData()[pos]
                    // When the stored item is not a GiftRewardItemBean, no state is copied and the
                    // new bean keeps its own.
                    if (oldItemBean is GiftRewardItemBean) {
                        newItemBean.setLocalState(oldItemBean.getLocalState())
                    }
                    // Replaces the adapter entry at the position the view passed back, not a
                    // position read from the holder at callback time.
                    this@GiftRewardListItemHolder.adapter.setData(pos, newItemBean)
                    MethodTracer.o(12767)
                }
            }
        MethodTracer.o(14976)
    }
}
