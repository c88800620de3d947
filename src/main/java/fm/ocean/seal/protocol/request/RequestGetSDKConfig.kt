package fm.ocean.seal.protocol.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 获取 sdk 配置
 */
data class RequestGetSDKConfig(@JvmField var appId: String) : Struct
