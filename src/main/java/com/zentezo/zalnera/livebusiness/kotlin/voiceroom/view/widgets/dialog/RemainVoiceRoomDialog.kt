/*
 * Shows the remaining-hosting-time prompt with follow and cancel buttons, and passes each tap to a
 * registered listener without dismissing. The tip text is filled in separately through
 * setLastRemainTime, which needs the layout from onCreate to be in place.
 */
package com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.dorvinia.cylavik.livebusiness.R
import android.widget.TextView

/**
 *  剩余主持时间dialog
 */
class RemainVoiceRoomDialog(context: Context) : Dialog(context, R.style.CommonDialog) {

    /**
     * Optional: with no listener set, both buttons do nothing.
     */
    private var mOnRemainVoiceRoomDialogClickListenter: OnRemainVoiceRoomDialogClickListenter? = null

    fun setOnRemainVoiceRoomDialogClickListenter(listenter: OnRemainVoiceRoomDialogClickListenter) {
        mOnRemainVoiceRoomDialogClickListenter = listenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_voice_room_remain)

        findViewById<TextView>(R.id.remainDialogFollow).setOnClickListener {
            mOnRemainVoiceRoomDialogClickListenter?.onFollowClick()
        }

        findViewById<TextView>(R.id.remainDialogCancel).setOnClickListener {
            mOnRemainVoiceRoomDialogClickListenter?.onCancelClick()
        }
    }

    /**
     * Puts time into the placeholder of the tip string resource, so 5 gives that template with 5
     * filled in. The safe call skips the update when remainDialogTip is not found, as happens
     * before onCreate has set the layout.
     */
    fun setLastRemainTime(time: Int) {
        val tipText = context.getString(R.string.voiceroom_dialog_remain_tip)
        val content = String.format(tipText, time)
        findViewById<TextView?>(R.id.remainDialogTip)?.text = content
    }

    interface OnRemainVoiceRoomDialogClickListenter {
        fun onFollowClick()

        fun onCancelClick()
    }
}
