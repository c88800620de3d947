/*
 * Response struct with a nullable RoomUserWidget list plus nullable Int fields delayTime and
 * commentListDelaySyncTime.
 */
package com.dordalio.protocol.assets.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.assets.bean.RoomUserWidget
import kotlin.jvm.JvmField

data class ResponseGetUsersWidget (

  @JvmField var  userWidgets:List<RoomUserWidget>?,

  @JvmField var  delayTime:Int?,
  @JvmField var  commentListDelaySyncTime:Int?
) : Struct
