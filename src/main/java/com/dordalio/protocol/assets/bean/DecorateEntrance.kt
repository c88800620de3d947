/*
 * Groups an action string, a list of decoration previews and an obtained count; any of them may be
 * null.
 */
package com.dordalio.protocol.assets.bean

import com.zentezo.itnet.lthrift.Struct

data class DecorateEntrance(
    @JvmField var action: String?,
    @JvmField var decorationInfos: List<DecoratePreviewInfo>?,
    @JvmField var obtainCount: Int?,
) : Struct
