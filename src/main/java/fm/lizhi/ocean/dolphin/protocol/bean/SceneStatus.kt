package fm.lizhi.ocean.dolphin.protocol.bean

import com.zentezo.itnet.lthrift.Struct

/**
 * 场景状态
 */
data class SceneStatus(
    @JvmField var sceneType: String?,
    @JvmField var sceneStatus: String?
) : Struct
