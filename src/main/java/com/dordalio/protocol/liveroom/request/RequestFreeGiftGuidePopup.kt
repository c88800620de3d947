/*
 * Request struct whose only field, the nullable liveId, decides its equality.
 */
package com.dordalio.protocol.liveroom.request

data class RequestFreeGiftGuidePopup @JvmOverloads constructor(
        @JvmField var liveId: Long?
) : com.zentezo.itnet.lthrift.Struct
