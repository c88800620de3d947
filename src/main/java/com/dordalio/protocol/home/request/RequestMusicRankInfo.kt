/*
 * Request holding a single nullable category id string, implementing Struct.
 */
package com.dordalio.protocol.home.request

import com.zentezo.itnet.lthrift.Struct

data class RequestMusicRankInfo(
    @JvmField 
    var categoryId:String?,
):Struct
