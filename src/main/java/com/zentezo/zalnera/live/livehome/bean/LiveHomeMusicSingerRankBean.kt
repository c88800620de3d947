/*
 * Holds one singer-rank entry and chooses its label style from which text fields are filled.
 */
package com.zentezo.zalnera.live.livehome.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser

class LiveHomeMusicSingerRankBean {
    //唱佬信息
    var singerInfo: SimpleUser? = null
    var rank: Int = 0
    var singerLiveId: Long? = 0
    var singerLabel: String? = ""
    var brand: String? = ""

    @LiveHomeMusicPopularRankLabelStyle
    fun getLabelStyle(): Int {
        MethodTracer.i(9482)
        // singerLabel takes priority over brand: if both are set, the result is LABEL_STYLE_IMG.
        // Null and empty both count as missing, so with neither set the result is NONE.
        val style = if (singerLabel?.isNotEmpty() == true) {
            LiveHomeMusicPopularRankLabelStyle.LABEL_STYLE_IMG
        } else if (brand?.isNotEmpty() == true) {
            LiveHomeMusicPopularRankLabelStyle.LABEL_STYLE_TEXT

        } else {
            LiveHomeMusicPopularRankLabelStyle.LABEL_STYLE_NONE
        }
        MethodTracer.o(9482)
        return style
    }
}
