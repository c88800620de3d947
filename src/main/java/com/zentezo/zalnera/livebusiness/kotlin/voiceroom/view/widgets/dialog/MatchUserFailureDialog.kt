package com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.dorvinia.cylavik.livebusiness.R
import kotlinx.android.synthetic.main.dialog_match_user_faild.*

/**
 *  匹配用户失败相关dialog.
 */
class MatchUserFailureDialog(context: Context) : Dialog(context, R.style.CommonDialogNoBackground) {

    // The listener is nullable, so clicks before a listener is set do nothing; the dialog never
    // dismisses itself on either button.
    private var mOnMatchUserFailureDialogClickListenter: OnMatchUserFailureDialogClickListenter? = null

    fun setOnMatchUserFailureDialogClickListenter(listenter: OnMatchUserFailureDialogClickListenter) {
        mOnMatchUserFailureDialogClickListenter = listenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views from the synthetic import are only usable after setContentView, so click wiring
        // must come after this line.
        setContentView(R.layout.dialog_match_user_faild)

        llMatchChatBtn.setOnClickListener {
            mOnMatchUserFailureDialogClickListenter?.onMatchClick()
        }

        tvMatchUserClose.setOnClickListener {
            mOnMatchUserFailureDialogClickListenter?.onCloseClick()
        }
    }

    interface OnMatchUserFailureDialogClickListenter {
        fun onMatchClick()

        fun onCloseClick()
    }
}
