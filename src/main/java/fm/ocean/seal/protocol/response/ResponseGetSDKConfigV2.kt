package fm.ocean.seal.protocol.response

import com.zentezo.itnet.lthrift.Struct
import fm.ocean.protocol.common.Prompt
import fm.ocean.seal.protocol.bean.InitSDKConfig
import kotlin.jvm.JvmField

/**
 * class description：获取游戏 sdk 参数 响应类
 */
data class ResponseGetSDKConfigV2(
    @JvmField
    var prompt: Prompt?,
    @JvmField
    var initSDKConfigs: List<InitSDKConfig>?
) :Struct
