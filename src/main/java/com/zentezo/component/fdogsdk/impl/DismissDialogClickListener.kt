/*
 * Dismisses a dialog on click, placing the dismissal between the click trace start and its report
 * so the report comes after the dialog closes.
 */
package com.zentezo.component.fdogsdk.impl

import android.app.Dialog
import android.view.View

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class DismissDialogClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        MethodTracer.i(73168)
        CobraClickReport.startTrace(view)
        dialog.dismiss()
        CobraClickReport.reportSafely(0)
        MethodTracer.o(73168)
    }
}
