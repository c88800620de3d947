/*
 * Shows a fixed-width compliance dialog with confirm and cancel buttons, which a tap outside
 * cannot dismiss. The callbacks are read only when a button is tapped, so setCallbacks can be
 * called at any time before that. Confirming dismisses the dialog, stores acceptance through
 * LiveSharePreferencesUtil, reports through LiveCobuber and then runs the confirm callback.
 * Cancelling only dismisses the dialog and runs the cancel callback. The view binding is created
 * in onViewCreated, and initListener uses it.
 */
package com.zentezo.zalnera.live.component.common.dialogs

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveCobuber
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil
import com.zalnera.base.ext.click
import com.zalnera.base.widgets.BaseDialogFragment
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDiloagLivePrivateComplianceBinding

class LivePrivateComplianceDialog : BaseDialogFragment() {
    private lateinit var vb: LiveDiloagLivePrivateComplianceBinding

    private var onConfirmClick: (() -> Unit)? = null
    private var onCancelClick: (() -> Unit)? = null

    /**
     * Each call replaces both callbacks, and an omitted argument sets that callback to null.
     */
    fun setCallbacks(
        onConfirmClick: (() -> Unit)? = null,
        onCancelClick: (() -> Unit)? = null,
    ) {
        this.onConfirmClick = onConfirmClick
        this.onCancelClick = onCancelClick
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getDialogGravity(): Int {
        MethodTracer.i(2442)
        val gravity = super.getDialogGravity()
        MethodTracer.o(2442)
        return gravity
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogWidth(): Int {
        MethodTracer.i(2441)
        // 303 dp converted to pixels for the current screen density.
        val b = ViewUtils.dpToPx(303f)
        MethodTracer.o(2441)
        return b
    }

    override fun initData() {
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        MethodTracer.i(2443)
        // vb is assigned before super.onViewCreated, so the binding is ready before control passes
        // to the base class.
        vb = LiveDiloagLivePrivateComplianceBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        MethodTracer.o(2443)
    }

    override fun getLayoutId(): Int {
        return R.layout.live_diloag_live_private_compliance
    }

    override fun initListener() {
        MethodTracer.i(2445)
        vb.confirmBtn.click {
            dismissAllowingStateLoss()
            // Cancel never writes this flag, so only a confirm records acceptance.
            LiveSharePreferencesUtil.setLiveComplianceAccepted(true)
            LiveCobuber.reportSettlementDialog()
            onConfirmClick?.invoke()
        }
        vb.cancelBtn.click {
            dismissAllowingStateLoss()
            onCancelClick?.invoke()
        }
        MethodTracer.o(2445)
    }

    override fun showBackground(): Boolean {
        return true
    }

    override fun initView(view: View) {
        MethodTracer.i(2444)
        LiveCobuber.trackSettlementDialog()
        MethodTracer.o(2444)
    }
}
