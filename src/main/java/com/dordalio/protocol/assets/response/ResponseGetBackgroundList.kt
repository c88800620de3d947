/*
 * Response struct with two independent nullable lists, bgList of ImChatBackground and
 * privateBgList of PrivateImChatBackgroundBean; either may be null.
 */
package com.dordalio.protocol.assets.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.assets.model.ImChatBackground
import com.dordalio.protocol.assets.model.PrivateImChatBackgroundBean
import kotlin.jvm.JvmField

data class ResponseGetBackgroundList (

  @JvmField var  bgList:List<ImChatBackground>?,

  @JvmField var  privateBgList:List<PrivateImChatBackgroundBean>?
) : Struct
