package fm.lizhi.ocean.dolphin.protocol.request

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

/** 上报人气值 */
data class RequestReportPopularityScore(
   @JvmField
   var bizId:String,

   @JvmField
   var receiverUserId:Long,

   @JvmField
   var score:Int
) :Struct
