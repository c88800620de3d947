/*
 * Holds an action string and an Int type, with an optional nested GuideEnterRoomPopup; every field
 * is nullable.
 */
package com.dordalio.protocol.common

import com.zentezo.itnet.lthrift.Struct
import kotlin.jvm.JvmField

data class Popup(
    @JvmField
    var action: String?,

    @JvmField
    var type: Int?,

    @JvmField
    var guideEnterRoomPopup: GuideEnterRoomPopup?
): Struct
