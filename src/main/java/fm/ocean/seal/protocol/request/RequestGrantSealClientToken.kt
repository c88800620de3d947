package fm.ocean.seal.protocol.request

import com.zentezo.itnet.lthrift.Struct

/**
 * 授权 token
 */
data class RequestGrantSealClientToken(@JvmField var appId: String, @JvmField var token: String) : Struct
