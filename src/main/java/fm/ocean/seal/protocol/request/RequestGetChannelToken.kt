package fm.ocean.seal.protocol.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 获取 渠道 Token
 */
data class RequestGetChannelToken(@JvmField var appId: String, @JvmField var channel: String) : Struct
