package fm.ocean.seal.protocol.request

import com.zentezo.itnet.lthrift.Struct

/**
 *  统一消息模型
 */

data class RequestInvokeTarget(
    @JvmField var eventName: String, @JvmField var channel: String, @JvmField var env: Int,
    @JvmField var appId: String, @JvmField var gameId: String, @JvmField var dataJson: String,
) : Struct
