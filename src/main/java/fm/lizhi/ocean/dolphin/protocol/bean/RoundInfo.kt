package fm.lizhi.ocean.dolphin.protocol.bean

import com.zentezo.itnet.lthrift.Struct

/**
 * 轮次信息
 *
 *
 */
data class RoundInfo(
    @JvmField
    var roundId: Long?,
    
    @JvmField
    var roundNum: Int?,
    
    @JvmField
    var roundStatus: String?,
    
    @JvmField
    var grabSingerUid: Long?,
    
    @JvmField
    var respondSingerUid: Long?,
    
    @JvmField
    var grabSingRecordId: Long?,
    
    @JvmField
    var respondSingRecordId: Long?,
    
    @JvmField
    var remainingSeconds: Int?,
    
    @JvmField
    var subStatusRemaining: SubStatusRemaining?,
    
    @JvmField
    var grabTeam: String?,
) : Struct
