/*
 * Bundles four nullable channel and app strings, exposed to Java as plain fields.
 */
package fm.ocean.seal.protocol.bean

import com.zentezo.itnet.lthrift.Struct

data class InitSDKConfig(
    @JvmField var channel: String?,
    @JvmField var channelAppId: String?,
    @JvmField var channelAppKey: String?,
    @JvmField var appChannel: String?
) : Struct
