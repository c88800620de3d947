/*
 * Dialog footer with one confirm button, plus a DSL function that builds it. simpleFooter runs an
 * init block against a Builder whose public properties start with a string-resource label, white
 * 14-size centered text, a drawable background and 16f.dp() margins; build copies them into a new
 * footer. The dialog passes itself in through getDialog, and the footer keeps it so that a button
 * click can run the caller's action and then hide the dialog. getView inflates the footer layout
 * and applies the text, background, style, margins and typeface to the button.
 */
package com.zentezo.spider.ui.dialog.simpleDialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.ui.R
import com.zentezo.spider.ui.dialog.SpiderUiDialog
import com.zentezo.spider.ui.dialog.bean.TextStyleBean
import com.zentezo.spider.ui.dialog.bean.TextStyleBeanBuilder
import com.zentezo.spider.ui.dialog.structure.iContent.SpiderUiIDialogContent
import com.zentezo.spider.ui.dialog.structure.iFooter.SpiderUiIDialogFooter
import com.zentezo.spider.ui.dialog.structure.iTitle.SpiderUiIDialogTitle
import com.zentezo.spider.ui.util.dp
import com.zentezo.spider.ui.util.drawableOf
import com.zentezo.spider.ui.util.hide
import com.zentezo.spider.ui.util.setTextStyle
import com.zentezo.spider.ui.util.stringOf

fun simpleFooter(init: SpiderUiSimpleFooter.Builder.() -> Unit): SpiderUiSimpleFooter {
    MethodTracer.i(65742)
    val builder = SpiderUiSimpleFooter.Builder()
    init.invoke(builder)
    val spiderUiSimpleFooter = builder.build()
    MethodTracer.o(65742)
    return spiderUiSimpleFooter
}

class SpiderUiSimpleFooter : SpiderUiIDialogFooter {
    private var clickAction: (() -> Unit)? = null
    private var message: CharSequence? = null
    private var typeface: Typeface? = null
    private var background: Drawable? = null
    private var textStyle: TextStyleBean? = null
    private var topMargin: Int = 16f.dp()
    private var bottomMargin: Int = 16f.dp()
    /**
     * Set by getDialog. It stays null if getDialog is never called, and then a click runs
     * clickAction but hides nothing.
     */
    private var dialog: SpiderUiDialog? =null
    override fun getDialog(dialog: SpiderUiDialog) {
        MethodTracer.i(65465)
        super.getDialog(dialog)
        this.dialog=dialog
        MethodTracer.o(65465)
    }
    override fun getDialogContent(content: SpiderUiIDialogContent?) {
        MethodTracer.i(65467)
        super.getDialogContent(content)
        MethodTracer.o(65467)
    }

    override fun getDialogTitle(title: SpiderUiIDialogTitle?) {
        MethodTracer.i(65466)
        super.getDialogTitle(title)
        MethodTracer.o(65466)
    }

    override fun getView(ctx: Context, parent: ViewGroup): View {
        MethodTracer.i(65464)
        val view = LayoutInflater.from(ctx)
                .inflate(R.layout.spider_ui_confirm_dialog_footer, parent, false)
        val okTextView = view.findViewById<TextView>(R.id.dialog_ok)
        okTextView.text = message
        okTextView.background = background
        okTextView.setTextStyle(textStyle)
        // The action runs before the hide call, and a null clickAction only hides. Both steps sit
        // between CobraClickReport.startTrace and reportSafely.
        okTextView.setOnClickListener {
            MethodTracer.i(65357)
            CobraClickReport.startTrace(it)
            clickAction?.invoke()

            dialog?.hide()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(65357)
        }
        // The cast requires the button's parent in the footer layout to be a RelativeLayout; any
        // other parent type throws ClassCastException.
        val llp = okTextView.layoutParams as RelativeLayout.LayoutParams
        llp.topMargin = topMargin
        llp.bottomMargin = bottomMargin
        okTextView.layoutParams =llp
        // A null typeface leaves the TextView's current typeface unchanged.
        typeface?.let {
            okTextView.typeface = it
        }
        MethodTracer.o(65464)
        return view
    }


    class Builder {

        /**
         * These are public vars so the simpleFooter block can assign them directly, for example
         * message = text or clickAction = { ... }.
         */
        var clickAction: (() -> Unit)? = null
        var message: CharSequence? = stringOf(R.string.spider_dialog_know)
        var typeface: Typeface? = null
        var textStyle: TextStyleBean? = null
        var background: Drawable? = null
        var topMargin: Int = 16f.dp()
        var bottomMargin: Int = 16f.dp()

        /**
         * These defaults are set when the Builder is constructed, before the init block runs, so
         * any assignment in the block overrides them.
         */
        init {
            val builder = TextStyleBeanBuilder()
            builder.withColor(Color.WHITE)
            builder.withSize(14f)
            builder.withGravity(Gravity.CENTER)
            textStyle = builder.build()
            background = drawableOf(R.drawable.spider_ui_shape_19dp_solid_538aff)
        }

        /**
         * Each call creates a new footer. The dialog reference is not copied here; it arrives
         * later through getDialog.
         */
        fun build(): SpiderUiSimpleFooter {
            MethodTracer.i(65224)
            val footer = SpiderUiSimpleFooter()
            footer.message = message
            footer.textStyle = textStyle
            footer.clickAction = clickAction
            footer.background = background
            footer.bottomMargin = bottomMargin
            footer.topMargin = topMargin
            footer.typeface = typeface
            MethodTracer.o(65224)
            return footer
        }

    }
}
