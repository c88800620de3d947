/*
 * Binds each LiveMiniGameRankInfo to a settlement list row. The row shows the name, a rank number,
 * the score and the portrait.
 */
package com.zentezo.zalnera.live.component.roomGame.adapter

import android.widget.TextView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameRankInfo
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.livebusiness.R

class LiveMiniGameSettleAdapter : BaseQuickAdapter<LiveMiniGameRankInfo, BaseViewHolder>(R.layout.item_live_mini_game_settle) {

    override fun convert(helper: BaseViewHolder, item: LiveMiniGameRankInfo) {
        MethodTracer.i(3287)
        val tvName = helper.getView<TextView>(R.id.tvName)
        tvName?.text = item.name

        val tvNum = helper.getView<TextView>(R.id.tvNum)
        // The rank comes from the holder's adapter position, not from the item, so the list must
        // already be in rank order; position 0 shows "1".
        tvNum?.text = (helper.adapterPosition + 1).toString()

        val tvInnerScore = helper.getView<TextView>(R.id.tvInnerScore)
        // The score is always shown with a leading plus sign, so a score of 12 reads "+12".
        tvInnerScore?.text = "+${item.score}"

        val url = item.portrait
        // The portrait URL is handed to GlideUtils.loadWithDefault for the iv_avatar view.
        GlideUtils.loadWithDefault(helper.itemView.context, url, helper.getView(R.id.iv_avatar))
        MethodTracer.o(3287)
    }
}
