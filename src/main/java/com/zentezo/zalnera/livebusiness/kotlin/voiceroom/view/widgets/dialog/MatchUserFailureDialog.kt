/*
 * Shows a transparent-background dialog for a failed user match, with a match-again button and a
 * close button. Each tap is only passed on to the listener registered through the setter, and the
 * dialog never dismisses itself.
 */
package com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.dorvinia.cylavik.livebusiness.R
import android.view.View

/**
 *  匹配用户失败相关dialog.
 */
class MatchUserFailureDialog(context: Context) : Dialog(context, R.style.CommonDialogNoBackground) {

    /**
     * Null until the setter is called, so taps made before then are dropped by the safe calls
     * below.
     */
    private var mOnMatchUserFailureDialogClickListenter: OnMatchUserFailureDialogClickListenter? = null

    fun setOnMatchUserFailureDialogClickListenter(listenter: OnMatchUserFailureDialogClickListenter) {
        mOnMatchUserFailureDialogClickListenter = listenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The views are only found after setContentView, so click wiring must come after this
        // line.
        setContentView(R.layout.dialog_match_user_faild)

        // Tapping the match area only reports onMatchClick, so hiding the dialog is up to the
        // listener.
        findViewById<View>(R.id.llMatchChatBtn).setOnClickListener {
            mOnMatchUserFailureDialogClickListenter?.onMatchClick()
        }

        findViewById<View>(R.id.tvMatchUserClose).setOnClickListener {
            mOnMatchUserFailureDialogClickListenter?.onCloseClick()
        }
    }

    interface OnMatchUserFailureDialogClickListenter {
        fun onMatchClick()

        fun onCloseClick()
    }
}
