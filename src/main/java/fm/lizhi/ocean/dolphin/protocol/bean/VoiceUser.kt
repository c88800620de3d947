/*
 * Holds UserSimple's fields plus a nullable voiceUserId, as a separate final data class rather
 * than a subtype.
 */
package fm.lizhi.ocean.dolphin.protocol.bean

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

data class VoiceUser(
    @JvmField
    var userId: Long?,
    @JvmField
    var nickName: String?,
    @JvmField
    var avatar: String?,
    @JvmField
    var voiceUserId: Long?,
) : Struct
