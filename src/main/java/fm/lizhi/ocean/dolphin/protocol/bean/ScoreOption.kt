package fm.lizhi.ocean.dolphin.protocol.bean

import com.zentezo.itnet.lthrift.Struct

/**
 * 评分选项
 */
data class ScoreOption(
    @JvmField var score: Int?,
    @JvmField var scoreLevel: String?,
    @JvmField var scoreDesc: String?,
    @JvmField var cardImage: String?
) : Struct
