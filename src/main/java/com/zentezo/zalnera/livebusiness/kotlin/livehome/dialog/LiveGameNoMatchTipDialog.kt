/*
 * A tip dialog that sizes to its content and closes on an outside touch. It offers a cancel button
 * and a button that asks LiveStartLiveRoomManager to start a live room before closing. Each click
 * is wrapped in a CobraClickReport trace.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.dialog

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.zalnera.livebusiness.kotlin.livehome.manager.LiveStartLiveRoomManager
import com.zalnera.base.widgets.BaseDialogFragment
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogGameNoMatchTipBinding

class LiveGameNoMatchTipDialog : BaseDialogFragment() {

    companion object {

        fun show2(fragmentManager: FragmentManager) {
            LiveGameNoMatchTipDialog().show(fragmentManager, "LiveGameNoMatchTipDialog")
        }
    }

    /**
     * Stays null until onViewCreated binds the inflated view. If initListener runs before that,
     * its safe calls attach no listeners.
     */
    private var binding: LiveDialogGameNoMatchTipBinding? = null


    override fun getDialogWidth(): Int {
        return super.getDialogWidth();
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.live_dialog_game_no_match_tip
    }

    override fun initListener(view: View) {
        binding?.btnCancel?.setOnClickListener {
            onCancelClick(it)
        }
        binding?.btnConfirm?.setOnClickListener {
            onStartLiveClick(it)
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        binding = LiveDialogGameNoMatchTipBinding.bind(view)

    }

    override fun initData() {
    }

    private fun onCancelClick(view: View) {
        CobraClickReport.startTrace(view)
        // dismissAllowingStateLoss lets the dialog close even after its state is saved, without
        // throwing.
        dismissAllowingStateLoss()
        CobraClickReport.reportSafely(0)
    }

    private fun onStartLiveClick(view: View) {
        CobraClickReport.startTrace(view)
        // The context is read before dismissing, while the fragment is still attached.
        LiveStartLiveRoomManager.getInstance().startLiveRoom(context)
        dismissAllowingStateLoss()
        CobraClickReport.reportSafely(0)
    }
}
