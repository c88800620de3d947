/*
 * Binds the rows of the settlement ranking list to the layout minigame_item_settle. Items arrive
 * typed as Any and are cast to MiniGameRankInfo. The typed overload then fills in the name, rank,
 * score and avatar.
 */
package com.zalnera.minigame.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalnera.common.glide.GlideUtils
import com.zalnera.minigame.R
import com.zalnera.minigame.bean.MiniGameRankInfo
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder

class MiniGameSettleAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.minigame_item_settle) {
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        // The list must hold only MiniGameRankInfo, because any other item type throws
        // ClassCastException at this cast.
        convert(helper!!, item as MiniGameRankInfo)
    }

    protected fun convert(helper: BaseViewHolder, item: MiniGameRankInfo) {
        val itemTvName: TextView? = helper.getView(R.id.tvName)
        itemTvName?.text = item.name
        val itemTvNum: TextView? = helper.getView(R.id.tvNum)
        // The rank is the row position plus one, so the list order is the ranking and the first
        // row shows "1".
        itemTvNum?.text = (helper.adapterPosition + 1).toString()
        val itemTvInnerScore: TextView? = helper.getView(R.id.tvInnerScore)
        // The score is shown with a leading plus sign, for example 30 becomes "+30".
        itemTvInnerScore?.text = "+" + item.score
        GlideUtils.loadWithDefault(
            helper.itemView.context,
            item.portrait,
            helper.getView<View>(R.id.iv_avatar) as ImageView
        )
    }
}
