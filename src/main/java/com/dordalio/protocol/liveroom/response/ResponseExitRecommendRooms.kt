package com.dordalio.protocol.liveroom.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.liveroom.model.structExitRecommendRooms
import kotlin.jvm.JvmField

/**
 * 退出推荐直播间
 */
data class ResponseExitRecommendRooms(

        @JvmField var rcode:Int?,
        @JvmField var title:String?,
        @JvmField var rooms:structExitRecommendRooms? //推荐列表

) : Struct
