package fm.lizhi.commons.amusement.protocol.common

import com.zentezo.itnet.lthrift.Struct

/**
 * 通用提示信息
 */
data class Prompt(
    /**
     * 提示类型
     */
    @JvmField
    var type: Int?,
    /**
     * 提示文案
     */
    @JvmField
    var msg: String?,
    /**
     * 点击动作
     */
    @JvmField
    var action: String?
) : Struct
