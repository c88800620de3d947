/*
 * Shows the dialog's plain body text. The nested Builder takes only the text and fixes the style
 * at standard_black_60, size 14 and centered, with a bottom margin of 20f.getDp(). build() copies
 * all three into a new UIDialogSimpleContent. getView inflates the content layout, fills its
 * message TextView with that text and style, and sets the margin when the layout params allow it.
 */
package com.zalnera.component.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.ui.dialog.bean.TextStyleBean
import com.zentezo.spider.ui.dialog.bean.TextStyleBeanBuilder
import com.zentezo.spider.ui.dialog.structure.iContent.SpiderUiIDialogContent
import com.zentezo.spider.ui.util.colorOf
import com.zentezo.spider.ui.util.setTextStyle
import com.zalnera.base.ext.getDp
import com.zalnera.componentui.R

class UIDialogSimpleContent : SpiderUiIDialogContent {
    private var text: CharSequence? = null
    private var textStyle: TextStyleBean? = null
    private var bottomMargin: Int = 0

    class Builder {
        private var text: CharSequence? = null
        private var bottomMargin: Int = 20f.getDp()
        private var textStyle: TextStyleBean

        /**
         * This is the only setter, and if it is never called the content is built with null text,
         * which the TextView shows as empty.
         */
        fun setText(content: CharSequence) {
            MethodTracer.i(52161)
            this.text = content
            MethodTracer.o(52161)
        }

        init {
            textStyle = TextStyleBeanBuilder().apply {
                withColor(colorOf(R.color.standard_black_60))
                withSize(14f)
                withGravity(Gravity.CENTER)
            }.build()
        }

        fun build(): UIDialogSimpleContent {
            MethodTracer.i(52163)
            val content = UIDialogSimpleContent()
            content.text = this.text
            content.textStyle = this.textStyle
            content.bottomMargin = this.bottomMargin
            MethodTracer.o(52163)
            return content
        }

    }

    override fun getView(ctx: Context, parent: ViewGroup): View {
        MethodTracer.i(52164)
        val current = LayoutInflater.from(ctx).inflate(R.layout.dialog_ui_simple_content, parent, false)
        // Holds the view found by R.id.tvDialogMessage in the content layout.
        val tvDialogTitle = current.findViewById<TextView>(R.id.tvDialogMessage)
        tvDialogTitle.text = this.text
        tvDialogTitle.setTextStyle(this.textStyle)
        // As in the title, the margin is set only when the params are MarginLayoutParams, and
        // reassigning them makes the view apply it.
        val marginLayoutParams = tvDialogTitle.layoutParams as? ViewGroup.MarginLayoutParams
        marginLayoutParams?.apply {
            bottomMargin = this@UIDialogSimpleContent.bottomMargin
            tvDialogTitle.layoutParams = this
        }
        MethodTracer.o(52164)
        return current
    }

}
