/*
 * Builds a dialog footer with a confirm button and a cancel button whose visibility follows a
 * flag. The nested Builder collects button texts, click listeners and a single-button flag, and
 * build() copies them into a new UIDialogSimpleFooter. The dialog hands itself in through
 * getDialog, and a tap dismisses the dialog only if that has happened first. getView inflates the
 * footer layout, sets any given texts, and wires each button to run its listener and then dismiss.
 */
package com.zalnera.component.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.ui.dialog.SpiderUiDialog
import com.zentezo.spider.ui.dialog.structure.iFooter.SpiderUiIDialogFooter
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.component.ui.widget.PPIFontButton
import com.zalnera.componentui.R

class UIDialogSimpleFooter : SpiderUiIDialogFooter {
    private var confirmText: String? = null
    private var cancelText: String? = null
    private var confirmListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null
    private var dialog: SpiderUiDialog? = null
    private var singleButton: Boolean = false

    class Builder {
        private var confirmText: String? = null
        private var cancelText: String? = null
        private var singleButton: Boolean = false
        private var confirmListener: (() -> Unit)? = null
        private var cancelListener: (() -> Unit)? = null

        /**
         * Every setter accepts null, which clears the value: a null text leaves the layout's own
         * button label, and a null listener makes a tap only dismiss.
         */
        fun setConfirmText(content: String?) {
            this.confirmText = content
        }

        fun setConfirmListener(onClick: (() -> Unit)?) {
            this.confirmListener = onClick
        }

        fun setCancelText(content: String?) {
            this.cancelText = content
        }

        fun setCancelListener(onClick: (() -> Unit)?) {
            this.cancelListener = onClick
        }

        fun setSingleButton(isSingleButton: Boolean) {
            this.singleButton = isSingleButton
        }

        fun build(): UIDialogSimpleFooter {
            MethodTracer.i(52169)
            val footer = UIDialogSimpleFooter()
            footer.confirmListener = this.confirmListener
            footer.cancelListener = this.cancelListener
            footer.confirmText = this.confirmText
            footer.cancelText = this.cancelText
            footer.singleButton = this.singleButton
            MethodTracer.o(52169)
            return footer
        }

    }

    override fun getDialog(dialog: SpiderUiDialog) {
        MethodTracer.i(52179)
        super.getDialog(dialog)
        // Kept so the buttons can dismiss the dialog
        this.dialog = dialog
        MethodTracer.o(52179)
    }

    override fun getView(ctx: Context, parent: ViewGroup): View {
        MethodTracer.i(52178)
        val current = LayoutInflater.from(ctx).inflate(R.layout.dialog_ui_simple_footer, parent, false)

        current.findViewById<PPIFontButton>(R.id.tvDialogConfirm).let { button ->
            confirmText?.let { content ->
                button.setTextStyle {
                    setText(content)
                }
            }
            // The listener runs before dismiss, so if it throws, dismiss is skipped, and if
            // getDialog was never called, dialog is null and nothing is dismissed.
            button.click {
                confirmListener?.invoke()
                dialog?.dismiss()
            }
        }

        current.findViewById<PPIFontButton>(R.id.tvDialogCancel).let { button ->
            cancelText?.let { content ->
                button.setTextStyle {
                    setText(content)
                }
            }
            // quickVisible gets singleButton.not(), so it receives false for a single-button
            // footer and true otherwise.
            button.quickVisible(singleButton.not())
            button.click {
                cancelListener?.invoke()
                dialog?.dismiss()
            }
        }
        MethodTracer.o(52178)
        return current
    }

}
