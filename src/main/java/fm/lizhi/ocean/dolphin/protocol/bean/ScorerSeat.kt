package fm.lizhi.ocean.dolphin.protocol.bean

import com.zentezo.itnet.lthrift.Struct

/**
 * 评委席位
 */
data class ScorerSeat(
    @JvmField var seatIndex: Int?,
    @JvmField var status: String?,
    @JvmField var user: UserSimple?
) : Struct
