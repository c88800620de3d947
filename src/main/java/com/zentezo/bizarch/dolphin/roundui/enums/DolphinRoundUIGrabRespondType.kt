package com.zentezo.bizarch.dolphin.roundui.enums

import android.content.Context
import com.zentezo.bizarch.dolphin.roundui.R

/** Whether a singer grabbed the song or responds to a challenge. */
enum class DolphinRoundUIGrabRespondType {
    GRAB,
    RESPOND;

    companion object {
        /** The stage label shown for the type; empty when there is none. */
        fun labelOf(context: Context, type: DolphinRoundUIGrabRespondType?): String =
            when (type) {
                GRAB -> context.getString(R.string.roundui_grab_respond_type_grab_label)
                RESPOND -> context.getString(R.string.roundui_grab_respond_type_respond_label)
                null -> ""
            }
    }
}
