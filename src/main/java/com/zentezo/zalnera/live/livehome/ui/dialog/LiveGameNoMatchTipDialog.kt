/*
 * Shows a tip dialog with two buttons: cancel dismisses it, and confirm asks
 * LiveStartLiveRoomManager to enter a live room and then dismisses it. The view binding is created
 * in onViewCreated, and initListener uses it through safe calls, so no listener is attached while
 * binding is still null. Each click handler starts a CobraClickReport trace before acting and
 * reports after dismissing. Touching outside the dialog cancels it, the height wraps the content,
 * and the width comes from the base class.
 */
package com.zentezo.zalnera.live.livehome.ui.dialog

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.manager.LiveStartLiveRoomManager
import com.zalnera.base.widgets.BaseDialogFragment
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogGameNoMatchTipBinding

class LiveGameNoMatchTipDialog : BaseDialogFragment() {

    /**
     * Stays null until onViewCreated binds the inflated layout.
     */
    private var binding:LiveDialogGameNoMatchTipBinding? = null

    override fun getLayoutId(): Int = R.layout.live_dialog_game_no_match_tip

    override fun getDialogWidth(): Int {
        MethodTracer.i(10411)
        val width = super.getDialogWidth()
        MethodTracer.o(10411)
        return width
    }

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun onViewCreated(view: View) {
        MethodTracer.i(10408)
        super.onViewCreated(view)
        binding = LiveDialogGameNoMatchTipBinding.bind(view)
        MethodTracer.o(10408)
    }

    override fun initView(view: View) {
        MethodTracer.i(10409)
        MethodTracer.o(10409)
    }

    override fun initData() {
    }

    override fun initListener() {
        MethodTracer.i(10410)
        binding?.btnCancel?.setOnClickListener { view ->
            MethodTracer.i(10412)
            CobraClickReport.startTrace(view)
            dismissAllowingStateLoss()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(10412)
        }
        binding?.btnConfirm?.setOnClickListener { view ->
            MethodTracer.i(10413)
            CobraClickReport.startTrace(view)
            // Receives the fragment's possibly null context as is, and runs before the dismiss
            // call.
            LiveStartLiveRoomManager.get().enterLiveRoom(context)
            dismissAllowingStateLoss()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(10413)
        }
        MethodTracer.o(10410)
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            MethodTracer.i(10407)
            // Creates a new instance on each call, so calling twice can show two dialogs under the
            // same tag.
            LiveGameNoMatchTipDialog().show(fragmentManager,"LiveGameNoMatchTipDialog")
            MethodTracer.o(10407)
        }
    }
}
