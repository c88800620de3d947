/*
 * Holds four nullable fields as a Struct; data class generates equality, hashing and copy from all
 * four.
 */
package com.dordalio.protocol.user.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Image

data class UserGlory constructor(
        @JvmField var icon: Image?,
        @JvmField var gloryName: String?,
        @JvmField var gloryStyleColor: Long?,
        @JvmField var iconBgUrl: String?
): Struct
