package fm.lizhi.commons.amusement.protocol.radar.bean

import com.zentezo.itnet.lthrift.Struct

/**
 * 增量数据-及时更新版本号
 */
data class PushPollingDataVersionInfo(
    /**
     * 数据版本号
     */
    @JvmField
    var dataVersion: Long?,

    /**
     * 触发方的traceId
     */
    @JvmField
    var traceID: String?,

    /**
     * 业务ID
     */
    @JvmField
    var bizID: String?,

    /**
     * 场景ID
     */
    @JvmField
    var sceneID: String?,

    /**
     * 最大延迟时间
     */
    @JvmField
    var maxDelayRequestTime: Int?
) : Struct
