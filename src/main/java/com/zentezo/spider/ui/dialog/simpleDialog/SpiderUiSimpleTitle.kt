/*
 * Dialog title section that shows one line of text, with a simpleTitle DSL function to build it.
 * The init block sets the Builder's public message, textStyle and topMargin, which default to
 * black 16-size centered text with no top margin; build copies them into a new title. getView
 * inflates the title layout and applies these values to its title TextView. The dialog, content
 * and footer hooks only forward to the interface defaults.
 */
package com.zentezo.spider.ui.dialog.simpleDialog

import android.content.Context
import android.graphics.Color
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
import com.zentezo.spider.ui.util.setTextStyle

/**
 * The Builder's own init has already set the default style when this block runs, so assigning
 * textStyle here replaces that style as a whole.
 */
fun simpleTitle(init: SpiderUiSimpleTitle.Builder.() -> Unit): SpiderUiSimpleTitle {
    MethodTracer.i(66483)
    val builder = SpiderUiSimpleTitle.Builder()
    init.invoke(builder)
    val spiderUiSimpleTitle = builder.build()
    MethodTracer.o(66483)
    return spiderUiSimpleTitle
}

class SpiderUiSimpleTitle : SpiderUiIDialogTitle {
    /**
     * A null message leaves the TextView showing empty text.
     */
    private var message: CharSequence? = null
    private var textStyle: TextStyleBean? = null
    private var topMargin: Int = 0

    override fun getDialog(dialog: SpiderUiDialog) {
        MethodTracer.i(66419)
        super.getDialog(dialog)
        MethodTracer.o(66419)
    }

    override fun getDialogContent(content: SpiderUiIDialogContent?) {
        MethodTracer.i(66420)
        super.getDialogContent(content)
        MethodTracer.o(66420)
    }

    override fun getDialogFooter(footer: SpiderUiIDialogFooter?) {
        MethodTracer.i(66421)
        super.getDialogFooter(footer)
        MethodTracer.o(66421)
    }

    /**
     * The layout is inflated without attaching it, so parent only provides layout parameters.
     */
    override fun getView(ctx: Context, parent: ViewGroup): View {
        MethodTracer.i(66418)
        val view = LayoutInflater.from(ctx)
                .inflate(R.layout.spider_ui_dialog_simple_title, parent, false)
        val dialog_title_name = view.findViewById<TextView>(R.id.dialog_title_name)
        dialog_title_name.text = message
        dialog_title_name.setTextStyle(textStyle)
        // The cast succeeds only if the title TextView is a child of a LinearLayout in this
        // layout.
        val lp = dialog_title_name.layoutParams as LinearLayout.LayoutParams
        lp.topMargin = topMargin
        dialog_title_name.layoutParams = lp
        MethodTracer.o(66418)
        return view
    }


    class Builder {
        var message: CharSequence? = null

        var textStyle: TextStyleBean? = null
        /**
         * getView applies this as the title's top margin in pixels; 0 means no extra space above
         * the title.
         */
        var topMargin: Int = 0

        init {
            val builder = TextStyleBeanBuilder()
            builder.withColor(Color.BLACK)
            builder.withSize(16f)
            builder.withGravity(Gravity.CENTER)
            textStyle = builder.build()
        }

        fun build(): SpiderUiSimpleTitle {
            MethodTracer.i(66095)
            val title = SpiderUiSimpleTitle()
            title.message = message
            title.textStyle = textStyle
            title.topMargin = topMargin
            MethodTracer.o(66095)
            return title
        }

    }
}
