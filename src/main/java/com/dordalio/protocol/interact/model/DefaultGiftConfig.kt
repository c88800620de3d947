package com.dordalio.protocol.interact.model

import com.zentezo.itnet.lthrift.Struct

/**
 * 默认礼物配置
 */
data class DefaultGiftConfig(

    //默认分组Id
    @JvmField var defaultGroupId : Long?,

    //默认分组下的礼物Id
    @JvmField var defaultGiftId : Long?,

    ): Struct
