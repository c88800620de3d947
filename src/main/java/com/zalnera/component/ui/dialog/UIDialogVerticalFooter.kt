/*
 * Builds a dialog footer with an agree button and a disagree button. The Builder collects optional
 * labels and click callbacks, and build copies them into a new footer. getView inflates the
 * layout, sets any given labels, and attaches click handlers that run the matching callback and
 * then dismiss the dialog saved by getDialog. Because the handlers read that dialog only when
 * clicked, getDialog just has to run before a click for dismissal to work.
 */
package com.zalnera.component.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.ui.dialog.SpiderUiDialog
import com.zentezo.spider.ui.dialog.structure.iContent.SpiderUiIDialogContent
import com.zentezo.spider.ui.dialog.structure.iFooter.SpiderUiIDialogFooter
import com.zentezo.spider.ui.dialog.structure.iTitle.SpiderUiIDialogTitle
import com.zalnera.base.ext.click
import com.zalnera.componentui.R
import com.zalnera.component.ui.widget.PPIFontButton

class UIDialogVerticalFooter : SpiderUiIDialogFooter {

    /**
     * When a callback is null, the matching click still dismisses the dialog.
     */
    private var onAgreeClick: (() -> Unit)? = null
    private var onDisagreeClick: (() -> Unit)? = null

    private var agreeText: String? = null
    private var disagreeText: String? = null

    /**
     * Stays null until getDialog runs. A click before then runs the callback but dismisses
     * nothing.
     */
    private var dialog: SpiderUiDialog? = null

    override fun getView(
        ctx: Context,
        parent: ViewGroup
    ): View {
        MethodTracer.i(52200)
        return LayoutInflater.from(ctx)
            .inflate(R.layout.dialog_ui_vertical_footer, parent, false)
            .apply {
                findViewById<PPIFontButton>(R.id.tvDialogAgree).apply {
                    // Without agreeText the button keeps whatever label the layout gives it.
                    agreeText?.let {
                        setTextStyle {
                            setText(it)
                        }
                    }
                    click {
                        MethodTracer.i(52194)
                        // The callback runs before dismiss, so it executes while the dialog is
                        // still showing.
                        onAgreeClick?.invoke()
                        dialog?.dismiss()
                        MethodTracer.o(52194)
                    }
                }
                // The disagree button is wired the same way, using its own text and callback.
                findViewById<PPIFontButton>(R.id.tvDialogDisagree).apply {
                    disagreeText?.let {
                        setTextStyle {
                            setText(it)
                        }
                    }
                    click {
                        MethodTracer.i(52198)
                        onDisagreeClick?.invoke()
                        dialog?.dismiss()
                        MethodTracer.o(52198)
                    }
                }
            }.also {
                MethodTracer.o(52200)
            }
    }

    override fun getDialog(dialog: SpiderUiDialog) {
        MethodTracer.i(52201)
        super.getDialog(dialog)

        // This reference is what both click handlers dismiss.
        this.dialog = dialog
        MethodTracer.o(52201)
    }

    override fun getDialogContent(content: SpiderUiIDialogContent?) {
        MethodTracer.i(52202)
        super.getDialogContent(content)
        MethodTracer.o(52202)
    }

    override fun getDialogTitle(title: SpiderUiIDialogTitle?) {
        MethodTracer.i(52203)
        super.getDialogTitle(title)
        MethodTracer.o(52203)
    }

    class Builder {

        /**
         * Every Builder field is optional. An unset value is passed to the footer as null, with
         * the effects noted on the footer's fields.
         */
        private var onAgreeClick: (() -> Unit)? = null
        private var onDisagreeClick: (() -> Unit)? = null

        private var agreeText: String? = null
        private var disagreeText: String? = null

        fun setOnDisagreeClick(onClick: () -> Unit) {
            onDisagreeClick = onClick
        }

        fun setDisagreeText(content: String) {
            disagreeText = content
        }

        fun setOnAgreeClick(onClick: () -> Unit) {
            onAgreeClick = onClick
        }

        fun setAgreeText(content: String) {
            agreeText = content
        }

        /**
         * Each call returns a new footer holding the Builder's current texts and callbacks. The
         * dialog reference is not set here; only getDialog sets it.
         */
        fun build(): UIDialogVerticalFooter {
            MethodTracer.i(52191)
            return UIDialogVerticalFooter().apply {
                onAgreeClick = this@Builder.onAgreeClick
                onDisagreeClick = this@Builder.onDisagreeClick

                agreeText = this@Builder.agreeText
                disagreeText = this@Builder.disagreeText
            }.also {
                MethodTracer.o(52191)
            }
        }

    }
}
