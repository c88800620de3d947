/*
 * Carries one official card's live data; all six fields are nullable, so readers must handle null.
 */
package com.dordalio.protocol.home.model

import com.zentezo.itnet.lthrift.Struct

data class structOfficialCardInfo(
    @JvmField 
    var liveId:Long?,
    @JvmField 
    var anchorAvatar:String?,
    @JvmField 
    var heat:Int?,
    @JvmField 
    var label:String?,
    @JvmField 
    var labelColor:List<String>?,
    @JvmField 
    var liveTitle:String?,
):Struct
