/*
 * Mutable row item for a music treasure rank list, usable by the multi-type adapter as an
 * ItemBean; fields default to null or zero.
 */
package com.zalnera.music.bean

import com.zalnera.base.model.beans.MusicBean
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class MusicTreasureRankBean : ItemBean {
    var musicInfo: MusicBean? = null
    var rank: Int = 0
    var hotScore: String? = null
    var singerBrand: String? = null
    var singerLiveId: Long? = 0L
    var njLiveId: Long? = 0L
    var njUserId: Long? = 0L
}
