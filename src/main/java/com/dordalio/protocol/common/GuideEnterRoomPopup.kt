/*
 * Holds the text, cover, label and countdown for an enter-room popup together with user and live
 * ids. All fields are nullable and are exposed through @JvmField as plain Java fields.
 */
package com.dordalio.protocol.common

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class GuideEnterRoomPopup(
    @JvmField
    var cover: String?,

    @JvmField
    var name: String?,

    @JvmField
    var buttonText: String?,

    @JvmField
    var enterRoomDesc: String?,

    @JvmField
    var label: StructIconText?,

    @JvmField
    var type: Int?,

    @JvmField
    var countdown: Int?,

    @JvmField
    var userId: Long?,

    @JvmField
    var liveId: Long?
): Struct
