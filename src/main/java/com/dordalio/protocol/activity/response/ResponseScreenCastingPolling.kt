/*
 * Polling response with a casting id, image list, current image id and request interval, all
 * nullable and compared by value.
 */
package com.dordalio.protocol.activity.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.CommonMedia

import kotlin.jvm.JvmField

data class ResponseScreenCastingPolling(
    @JvmField var screenCastingId: Long?,
    @JvmField var images: List<CommonMedia>?,
    @JvmField var curImageId: Long?,
    @JvmField var requestInterval: Int?
) : Struct
