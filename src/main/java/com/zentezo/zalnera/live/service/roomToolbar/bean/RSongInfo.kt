package com.zentezo.zalnera.live.service.roomToolbar.bean

import com.dorvinia.cylavik.common.base.models.bean.SongInfo

/**
 * A row of the song picker's list: the song and whether the user has ticked it.
 */
class RSongInfo {
    var songInfo: SongInfo? = null
    var isChecked: Boolean = false
}
