/*
 * Lists friends to pick from, in one of two card layouts chosen once by isLargeCard, and marks the
 * card matching the current value of selUserLiveData. convert binds avatar, name and waveband and
 * stores the item in the view's tag. updateSelectedState compares that tag with the live value
 * using equals. Nothing here observes the LiveData, so the mark is refreshed only when a row binds
 * or reattaches to the window.
 */
package com.zentezo.zalnera.trend.ui.adapter

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.manager.user.UserNoteManager
import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder

class TrendSelFriendAdapter(
    isLargeCard: Boolean,
    private val selUserLiveData: LiveData<PPUserPlus>
) :
    BaseQuickAdapter<PPUserPlus, BaseViewHolder>(if (isLargeCard) R.layout.item_trend_sel_friend_card2 else R.layout.item_trend_sel_friend_card1) {

    override fun convert(holder: BaseViewHolder, item: PPUserPlus) {
        MethodTracer.i(37750)

        GlideUtils.loadWithDefault(holder.itemView.context, item.user?.portrait?.thumb?.file ?: "", holder.getView(R.id.iv_avatar))
        UserNoteManager.setNoteNameText(holder.getView(R.id.tv_name), item.user.userId, item.user.name)
        holder.getView<TextView>(R.id.tv_userId).text = item.waveband
        // updateSelectedState reads this tag, so it must be set before that call.
        holder.itemView.tag = item
        updateSelectedState(holder)
        MethodTracer.o(37750)
    }

    private fun updateSelectedState(holder: BaseViewHolder) {
        MethodTracer.i(37751)
        (holder.itemView.tag as? PPUserPlus)?.apply {
            // Equality uses PPUserPlus equals; a null live value matches no row.
            if (this == selUserLiveData.value) {
                holder.itemView.isSelected = true
                holder.getView<View>(R.id.checked).setVisible()
            } else {
                holder.itemView.isSelected = false
                holder.getView<View>(R.id.checked).setGone()
            }
        }
        MethodTracer.o(37751)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        MethodTracer.i(37752)
        super.onViewAttachedToWindow(holder)
        // Re-applies the selection on attach, since the live value may have changed while the row
        // was off screen.
        updateSelectedState(holder)
        MethodTracer.o(37752)
    }

 }
