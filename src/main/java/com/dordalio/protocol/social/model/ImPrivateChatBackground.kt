/*
 * Struct data class pairing a nullable ImChatBackground, held in a property spelled like its type,
 * with two nullable fields.
 */
package com.dordalio.protocol.social.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.assets.model.ImChatBackground

data class ImPrivateChatBackground(
    @JvmField
    var ImChatBackground: ImChatBackground?,
    @JvmField
    var type: Int?,
    @JvmField
    var dateDesc: String?,
) : Struct {

}
