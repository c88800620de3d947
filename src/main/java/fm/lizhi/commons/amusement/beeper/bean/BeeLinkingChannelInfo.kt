/*
 * Struct with nullable fields for an app key, a channel id and a uid.
 */
package fm.lizhi.commons.amusement.beeper.bean

import com.zentezo.itnet.lthrift.Struct

data class BeeLinkingChannelInfo(

    @JvmField
    var appKey: String?,

    @JvmField
    var channelId: String?,

    @JvmField
    var uid: Long?

) : Struct
