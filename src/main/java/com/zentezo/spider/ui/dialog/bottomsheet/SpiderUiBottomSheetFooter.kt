/*
 * Provides the bottom sheet's cancel footer. A Builder copies text, style and callback into a
 * footer, and getView inflates the footer layout, applies them to the cancel TextView and wires
 * its click. The dialog reference comes only through getDialog, which must run before a click for
 * the dialog to be dismissed. The title and content hooks just defer to the interface defaults.
 */
package com.zentezo.spider.ui.dialog.bottomsheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.ui.R
import com.zentezo.spider.ui.dialog.SpiderUiDialog
import com.zentezo.spider.ui.dialog.bean.TextStyleBean
import com.zentezo.spider.ui.dialog.structure.iContent.SpiderUiIDialogContent
import com.zentezo.spider.ui.dialog.structure.iFooter.SpiderUiIDialogFooter
import com.zentezo.spider.ui.dialog.structure.iTitle.SpiderUiIDialogTitle
import com.zentezo.spider.ui.util.setTextStyle

class SpiderUiBottomSheetFooter : SpiderUiIDialogFooter {
    private var text: CharSequence? = null
    /**
     * Set only by getDialog; while it is null, a tap skips dismiss but still runs onCancel.
     */
    private var dialog: SpiderUiDialog? = null
    private var onCancel: (() -> Unit)? = null
    private var textStyle: TextStyleBean? = null

    override fun getDialog(dialog: SpiderUiDialog) {
        MethodTracer.i(64313)
        super.getDialog(dialog)
        this@SpiderUiBottomSheetFooter.dialog = dialog
        MethodTracer.o(64313)
    }

    override fun getDialogTitle(title: SpiderUiIDialogTitle?) {
        MethodTracer.i(64314)
        super.getDialogTitle(title)
        MethodTracer.o(64314)
    }

    override fun getDialogContent(content: SpiderUiIDialogContent?) {
        MethodTracer.i(64315)
        super.getDialogContent(content)
        MethodTracer.o(64315)
    }

    override fun getView(ctx: Context, parent: ViewGroup): View {
        MethodTracer.i(64312)
        val view =
            LayoutInflater.from(ctx).inflate(R.layout.spider_ui_bottom_base_foot_view, parent, false)
        val tvCancel = view.findViewById<TextView>(R.id.tv_bottom_cancel)
        // With null text, the text declared in the layout is kept.
        text?.apply {
            tvCancel.text = this
        }
        tvCancel.setTextStyle(textStyle)
        // The cast throws if the cancel view's layout params are not ConstraintLayout params.
        val layoutParams = tvCancel.layoutParams as ConstraintLayout.LayoutParams
        tvCancel.layoutParams = layoutParams

        tvCancel.setOnClickListener {
            MethodTracer.i(64310)
            CobraClickReport.startTrace(it)
            // Dismiss runs before onCancel, so the callback runs after dismissal has been
            // requested.
            dialog?.dismiss()
            onCancel?.invoke()
            // Closes the report opened by startTrace above; it runs whether or not the dialog and
            // callback are set.
            CobraClickReport.reportSafely(0)
            MethodTracer.o(64310)
        }
        return view.also {
            MethodTracer.o(64312)
        }
    }

    /**
     * Defaults are no text, no style and no cancel callback.
     */
    class Builder {
        var text: CharSequence? = null
        var onCancel: (() -> Unit)? = null
        var textStyle: TextStyleBean? = null

        /**
         * Each call returns a new footer holding the builder's current values; later changes to
         * the builder do not reach it, and the dialog stays unset until getDialog.
         */
        fun build(): SpiderUiBottomSheetFooter {
            MethodTracer.i(64309)
            val footer = SpiderUiBottomSheetFooter()
            footer.text = text
            footer.textStyle = textStyle
            footer.onCancel = onCancel
            return footer.also {
                MethodTracer.o(64309)
            }
        }
    }
}
