/*
 * Dialog content section that shows one message. The Builder collects the message and a bottom
 * margin and starts from a 14-size centered text style; build copies these into a new
 * SimpleContentSpiderUi. getView then inflates the content layout and applies the message, style
 * and margin to its message TextView. The title, footer and dialog hooks only forward to the
 * interface defaults.
 */
package com.zentezo.spider.ui.dialog.simpleDialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.ui.R
import com.zentezo.spider.ui.dialog.SpiderUiDialog
import com.zentezo.spider.ui.dialog.bean.TextStyleBean
import com.zentezo.spider.ui.dialog.bean.TextStyleBeanBuilder
import com.zentezo.spider.ui.dialog.structure.iContent.SpiderUiIDialogContent
import com.zentezo.spider.ui.dialog.structure.iFooter.SpiderUiIDialogFooter
import com.zentezo.spider.ui.dialog.structure.iTitle.SpiderUiIDialogTitle
import com.zentezo.spider.ui.util.colorOf
import com.zentezo.spider.ui.util.setTextStyle

class SimpleContentSpiderUi : SpiderUiIDialogContent {

    private var message: CharSequence? = null
    private var textStyle: TextStyleBean? = null
    private var bottomMargin: Int = 0

    override fun getDialog(dialog: SpiderUiDialog) {
        MethodTracer.i(64950)
        super.getDialog(dialog)
        MethodTracer.o(64950)
    }

    override fun getDialogFooter(footer: SpiderUiIDialogFooter?) {
        MethodTracer.i(64952)
        super.getDialogFooter(footer)
        MethodTracer.o(64952)
    }

    override fun getDialogTitle(title: SpiderUiIDialogTitle?) {
        MethodTracer.i(64951)
        super.getDialogTitle(title)
        MethodTracer.o(64951)
    }

    override fun getView(ctx: Context, parent: ViewGroup): View {
        MethodTracer.i(64949)
        // attachToRoot is false, so parent only supplies layout parameters, and the caller adds
        // the returned view.
        val view =
            LayoutInflater.from(ctx).inflate(R.layout.spider_ui_confirm_dialog_content, parent, false)
        val tvMessage = view.findViewById<TextView>(R.id.dialog_message)
        tvMessage.text = message
        tvMessage.setTextStyle(textStyle)
        // The cast assumes the message TextView sits in a LinearLayout in this layout; any other
        // parent type throws ClassCastException.
        val tvMessageLayoutParams = tvMessage.layoutParams as LinearLayout.LayoutParams
        tvMessageLayoutParams.bottomMargin = bottomMargin

        // Assigning the params back makes the view request a new layout, so the changed margin
        // takes effect.
        tvMessage.layoutParams = tvMessageLayoutParams
        MethodTracer.o(64949)
        return view
    }


    class Builder {
        private var message: CharSequence? = null
        private var textStyle: TextStyleBean
        /**
         * Holds the value given to withBottomMargin and becomes the content's bottomMargin; it is
         * 0 when never set.
         */
        private var size: Int = 0

        /**
         * There is no setter for textStyle, so every content built from this Builder uses the
         * style made here.
         */
        init {
            val builder = TextStyleBeanBuilder()
            // color is resolved but not passed to the builder
            colorOf(R.color.standard_black_50)
            builder.withSize(14f)
            builder.withGravity(Gravity.CENTER)
            textStyle = builder.build()
        }

        fun withMessage(message: CharSequence?): Builder {
            this.message = message
            return this
        }

        fun withBottomMargin(size: Int): Builder {
            this.size = size
            return this
        }

        /**
         * Each call makes a new instance from the current values, so one Builder can produce
         * several contents that share the same textStyle object.
         */
        fun build(): SimpleContentSpiderUi {
            MethodTracer.i(64874)
            val simpleContent = SimpleContentSpiderUi()
            simpleContent.message = message
            simpleContent.textStyle = textStyle
            simpleContent.bottomMargin = size
            MethodTracer.o(64874)
            return simpleContent
        }

    }
}
