/*
 * Builds the view for a dialog title that shows one line of text. The nested Builder gathers the
 * text, a fixed default style and the margins, and build copies them into a new
 * UIDialogSimpleTitle. Its getView inflates a layout and applies those values to the TextView
 * inside it. The getDialog, getDialogContent and getDialogFooter overrides only call the
 * interface's own versions between paired tracer calls.
 */
package com.zalnera.component.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.ui.dialog.SpiderUiDialog
import com.zentezo.spider.ui.dialog.bean.TextStyleBean
import com.zentezo.spider.ui.dialog.bean.TextStyleBeanBuilder
import com.zentezo.spider.ui.dialog.structure.iContent.SpiderUiIDialogContent
import com.zentezo.spider.ui.dialog.structure.iFooter.SpiderUiIDialogFooter
import com.zentezo.spider.ui.dialog.structure.iTitle.SpiderUiIDialogTitle
import com.zentezo.spider.ui.util.colorOf
import com.zentezo.spider.ui.util.setTextStyle
import com.zalnera.base.ext.getDp
import com.zalnera.componentui.R

class UIDialogSimpleTitle : SpiderUiIDialogTitle {

    /**
     * These four fields are set only by Builder.build. A UIDialogSimpleTitle made with its bare
     * constructor keeps a null text and style and zero margins.
     */
    private var text: CharSequence? = null
    private var textStyle: TextStyleBean? = null
    private var topMargin = 0
    private var bottomMargin = 0

    override fun getView(
        ctx: Context,
        parent: ViewGroup
    ): View {
        MethodTracer.i(52186)
        // attachToRoot is false, so parent only supplies layout params and the returned view is
        // not yet added to it.
        return LayoutInflater.from(ctx).inflate(R.layout.dialog_ui_simple_title, parent, false)
            .apply {
                findViewById<TextView>(R.id.tvDialogTitle).apply {
                    // The qualified this is required because a bare text inside this apply block
                    // would refer to the TextView's own text property.
                    text = this@UIDialogSimpleTitle.text
                    setTextStyle(this@UIDialogSimpleTitle.textStyle)

                    (layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                        topMargin = this@UIDialogSimpleTitle.topMargin
                        bottomMargin = this@UIDialogSimpleTitle.bottomMargin

                        // Inside run, this is the params object, and layoutParams resolves to the
                        // TextView's property. Assigning the edited params back makes the view
                        // pick up the new margins.
                        layoutParams = this
                    }
                }
            }.also {
                MethodTracer.o(52186)
            }
    }

    override fun getDialog(dialog: SpiderUiDialog) {
        MethodTracer.i(52187)
        super.getDialog(dialog)
        MethodTracer.o(52187)
    }

    override fun getDialogContent(content: SpiderUiIDialogContent?) {
        MethodTracer.i(52188)
        super.getDialogContent(content)
        MethodTracer.o(52188)
    }

    override fun getDialogFooter(footer: SpiderUiIDialogFooter?) {
        MethodTracer.i(52189)
        super.getDialogFooter(footer)
        MethodTracer.o(52189)
    }

    class Builder {
        private var text: CharSequence? = null
        /**
         * The Builder has no setter for the style, so every built title gets this style: black_90
         * colour, size 18 and centred.
         */
        private var textStyle: TextStyleBean? = TextStyleBeanBuilder().apply {
            withColor(colorOf(R.color.nb_black_90))
            withSize(18f)
            withGravity(Gravity.CENTER)
        }.build()

        /**
         * No setter exists for the top margin, so built titles always get 0 here.
         */
        private var topMargin = 0
        /**
         * The default is 12 passed through getDp. setBottomMargin replaces it with the given Int
         * unchanged, and MarginLayoutParams treats that value as pixels.
         */
        private var bottomMargin = 12f.getDp()

        fun setBottomMargin(marginBottom: Int) {
            bottomMargin = marginBottom
        }

        fun setText(title: CharSequence) {
            MethodTracer.i(52183)
            text = title
            MethodTracer.o(52183)
        }

        /**
         * Each call returns a new title holding the Builder's current values. If setText was never
         * called, the text stays null.
         */
        fun build(): UIDialogSimpleTitle {
            MethodTracer.i(52185)
            return UIDialogSimpleTitle().apply {
                text = this@Builder.text
                textStyle = this@Builder.textStyle

                topMargin = this@Builder.topMargin
                bottomMargin = this@Builder.bottomMargin
            }.also {
                MethodTracer.o(52185)
            }
        }
    }

}
