package com.dordalio.protocol.social.model

import com.zentezo.itnet.lthrift.Struct

/**
 * 用户身份标签， 性格标签，
 */
data class UserLabel(
    @JvmField
    var labelName: String?,
    @JvmField
    var selectFlag: Int?,
    @JvmField
    var labelColor: String?,
    @JvmField
    var bgColor: String?
) : Struct
