package fm.lizhi.ocean.dolphin.protocol.response

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/**
 * 申请连线结果
 */
data class LineCodeData(
    /**
     * 语音相关的app_key
     */
    @JvmField var appKey: String?,
    /**
     * 语音相关的频道ID
     */
    @JvmField var channelId: String?,
    /**
     * 语音相关的用户ID
     */
    @JvmField var voiceUserId: Long?
) : Struct
