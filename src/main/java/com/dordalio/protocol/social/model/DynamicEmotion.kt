/*
 * Struct data class of eight nullable fields; equality compares the images list by its contents
 * through List.equals, not by reference.
 */
package com.dordalio.protocol.social.model

import com.zentezo.itnet.lthrift.Struct

data class DynamicEmotion(
    @JvmField
    var gifUrl: String?,
    @JvmField
    var images: List<String>?,
    @JvmField
    var aspect: Double?,
    @JvmField
    var emotionType: Int?,
    @JvmField
    var lightFlag: Boolean?,
    @JvmField
    var image: String?,
    @JvmField
    var name: String?,
    @JvmField
    var emotionId: Long?,
) : Struct {

}
