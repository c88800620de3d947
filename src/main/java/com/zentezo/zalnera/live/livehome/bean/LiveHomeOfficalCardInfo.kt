/*
 * Adapter item for an official live card; only liveId has a default, so callers must pass every
 * other argument.
 */
package com.zentezo.zalnera.live.livehome.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class LiveHomeOfficalCardInfo(
    var liveId: Long? = 0,
    var anchorAvatar: String?,
    var heat: Int?,
    var label: String?,
    var labelColor: List<String>?,
    var liveTitle: String?
) : ItemBean
