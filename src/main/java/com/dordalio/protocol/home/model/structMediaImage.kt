/*
 * One banner image entry, listed in structMediaBanner.imageLists; every field may be null.
 */
package com.dordalio.protocol.home.model

import com.zentezo.itnet.lthrift.Struct

data class structMediaImage(
        @JvmField var picUrl: String?,
        @JvmField var action: String?,
        @JvmField var ext: String?,
        @JvmField var bannerId: String?
) : Struct
