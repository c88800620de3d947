/*
 * Builds, but does not show, an AlertDialog from the cashier_alert_dialog layout with a title, a
 * description and one or two buttons. An empty title or description hides its view, and an empty
 * negative label hides the cancel button and its line view, leaving only the positive button.
 * Button clicks run the given callbacks between click-report trace calls, and they do not close
 * the dialog, so callers must show it and close it themselves.
 */
package com.zentezo.component.cashier.page.view

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.zentezo.component.cashier.R
import com.zentezo.component.cashier.utils.DensityUtils
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

object ConfirmDialog {

    fun build(
        context: Context,
        text: String,
        desc: String,
        positiveBtnText: String,
        negativeBtnText: String,
        touchOutside: Boolean,
        positiveCallback: () -> Unit,
        negativeCallback: () -> Unit,
        cancelCallback: () -> Unit
    ): AlertDialog {
        MethodTracer.i(84764)

        val dialogView = View.inflate(context, R.layout.cashier_alert_dialog, null)
        val titleView: TextView = dialogView.findViewById(R.id.tv_alert_title)
        val contentView: TextView = dialogView.findViewById(R.id.tv_alert_content)
        val cancelView: Button = dialogView.findViewById(R.id.btn_alert_cancel)
        val okView: Button = dialogView.findViewById(R.id.btn_alert_ok)
        val dvView: View = dialogView.findViewById(R.id.v_alert_line)

        //title
        if (text.isEmpty()) {
            titleView.visibility = View.GONE
        } else {
            titleView.text = text
        }
        //content
        if (desc.isEmpty()) {
            contentView.visibility = View.GONE

            // With no description the title gets a 28dp bottom margin instead; if its params are
            // not MarginLayoutParams, the as? cast leaves them unchanged.
            val layoutParams = titleView.layoutParams
            (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                bottomMargin = DensityUtils.dip2px(context, 28f)
            }
            titleView.layoutParams = layoutParams
        } else {
            contentView.text = desc
        }
        //negative
        if (negativeBtnText.isEmpty()) {
            cancelView.visibility = View.GONE
            dvView.visibility = View.GONE
        } else {
            cancelView.text = negativeBtnText
            cancelView.setOnClickListener { view ->
                MethodTracer.i(84765)
                CobraClickReport.startTrace(view)
                negativeCallback()
                CobraClickReport.reportSafely(0)
                MethodTracer.o(84765)
            }
        }
        //positive
        okView.text = positiveBtnText
        // The positive button is never hidden, even when its label is empty.
        okView.setOnClickListener { view ->
            MethodTracer.i(84766)
            CobraClickReport.startTrace(view)
            positiveCallback()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(84766)
        }

        val dialog = AlertDialog.Builder(context).create().apply {
            setCanceledOnTouchOutside(touchOutside)
            // One flag drives both settings, so when touchOutside is false neither an outside tap
            // nor the back key cancels the dialog, and cancelCallback cannot fire that way.
            setCancelable(touchOutside)
            setView(dialogView)
            // Runs on cancel, not on dismiss, so button clicks alone never trigger cancelCallback.
            setOnCancelListener {
                MethodTracer.i(84767)
                cancelCallback()
                MethodTracer.o(84767)
            }
            // Clears the default window background so that only the inflated layout is drawn.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }


        MethodTracer.o(84764)

        return dialog
    }
}
