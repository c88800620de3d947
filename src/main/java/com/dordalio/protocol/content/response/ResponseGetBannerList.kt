/*
 * Holds a single nullable media banner as one response struct.
 */
package com.dordalio.protocol.content.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.home.model.structMediaBanner

data class ResponseGetBannerList(
    @JvmField var banner: structMediaBanner?
) : Struct
