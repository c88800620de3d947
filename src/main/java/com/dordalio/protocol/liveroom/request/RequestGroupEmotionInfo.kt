/*
 * Request struct carrying one nullable emotion version number.
 */
package com.dordalio.protocol.liveroom.request

data class RequestGroupEmotionInfo @JvmOverloads constructor(
    /**
     * 表情版本
     */
    @JvmField var version: Int?
) : com.zentezo.itnet.lthrift.Struct
