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
     * Nullable because the binding only exists once t inflates the view. Listeners are skipped
     * while it is null.
     */
    private var binding: LiveDialogGameNoMatchTipBinding? = null


    override fun a(): Int {
        return p();
    }

    override fun g(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun v(): Boolean {
        return true
    }

    override fun m(): Int {
        return R.layout.live_dialog_game_no_match_tip
    }

    override fun r(view: View) {
        binding?.b?.setOnClickListener {
            onCancelClick(it)
        }
        binding?.c?.setOnClickListener {
            onStartLiveClick(it)
        }
    }

    override fun t(view: View) {
        super.t(view)
        binding = LiveDialogGameNoMatchTipBinding.a(view)

    }

    override fun q() {
    }

    private fun onCancelClick(view: View) {
        // Each click is wrapped by the d and c report calls so the handler is tracked as one
        // click.
        CobraClickReport.d(view)
        // Allowing state loss avoids an exception if the click lands after the host saved its
        // state.
        dismissAllowingStateLoss()
        CobraClickReport.c(0)
    }

    private fun onStartLiveClick(view: View) {
        CobraClickReport.d(view)
        // Runs before dismissing so the dialog's context is still available.
        LiveStartLiveRoomManager.instanceLazy.startLiveRoom(context)
        dismissAllowingStateLoss()
        CobraClickReport.c(0)
    }
}
