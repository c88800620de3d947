package fm.lizhi.commons.amusement.protocol.radar.bean

import com.zentezo.itnet.lthrift.Struct

/**
 * 通用推送实体
 */
data class HYPushGeneralStruct(
    /**
     * 推送的类型，具体的消息类型
     */
    @JvmField
    var type: Int?,
    /**
     * 推送内容的json string
     */
    @JvmField
    var contentJson: String?
) : Struct
