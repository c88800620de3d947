/*
 * Grid item decoration for the sing gift-sending anchor list, with the span count fixed at four
 * columns.
 */
package com.zentezo.zalnera.live.component.roomSing.widget

import com.zalnera.common.widget.view.BaseGridItemDecoration

/**
 * 点歌玩法送礼物界面，送礼物，主播信息，宫格线
 */
class LiveSingPlayWaySendGiftGridItemDecoration(
    rowSpace: Int,
    columnSpace: Int
) : BaseGridItemDecoration(rowSpace, columnSpace) {

    override fun getSpanCount(): Int {
        return 4
    }

}
