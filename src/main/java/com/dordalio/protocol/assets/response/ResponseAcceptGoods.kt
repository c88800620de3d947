/*
 * Response struct whose startTime, endTime and prettyWaveband are non-null while status may be
 * null.
 */
package com.dordalio.protocol.assets.response

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class ResponseAcceptGoods (

  @JvmField var  startTime:Long,

  @JvmField var  endTime:Long,

  @JvmField var  prettyWaveband:String,

  @JvmField var  status:Int?
) : Struct
