/*
 * Response struct wrapping one nullable list of LiveBackground entries in bgList.
 */
package com.dordalio.protocol.assets.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.assets.bean.LiveBackground
import kotlin.jvm.JvmField

data class ResponseGetLiveBackgroundList (

  @JvmField var  bgList:List<LiveBackground>?
) : Struct
