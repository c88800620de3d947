/*
 * Builds a dialog title whose text can carry tappable, recolored phrases. The nested Builder
 * gathers the title, a list of DialogRichTextSpanInfo, and fixed style and margin defaults.
 * build() copies them into a new UIDialogRichTitle. getView inflates the title layout, attaches a
 * ClickableSpan at the first occurrence of each span key, and then applies the stored style and
 * bottom margin.
 */
package com.zalnera.component.ui.dialog

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.ui.dialog.bean.TextStyleBean
import com.zentezo.spider.ui.dialog.bean.TextStyleBeanBuilder
import com.zentezo.spider.ui.dialog.structure.iTitle.SpiderUiIDialogTitle
import com.zentezo.spider.ui.util.colorOf
import com.zentezo.spider.ui.util.setTextStyle
import com.zalnera.base.ext.getDp
import com.zalnera.component.ui.dialog.bean.DialogRichTextSpanInfo
import com.zalnera.componentui.R

class UIDialogRichTitle : SpiderUiIDialogTitle {
    private var text: CharSequence? = null
    private var textStyle: TextStyleBean? = null
    private var bottomMargin: Int = 0
    private var spanInfos: List<DialogRichTextSpanInfo>? = null

    class Builder {

        private var title: CharSequence? = null
        private var dialogSpans: List<DialogRichTextSpanInfo>? = null
        /**
         * No setter changes this, so every built title gets 20f.getDp() as its bottom margin.
         */
        private var bottomMargin: Int = 20f.getDp()
        private var textStyle: TextStyleBean

        fun setTitle(title: CharSequence) {
            MethodTracer.i(52151)
            this.title = title
            MethodTracer.o(52151)
        }

        /**
         * Default style is nb_black_90 color, size 18 and centered gravity, and no setter replaces
         * it.
         */
        init {
            textStyle = TextStyleBeanBuilder().apply {
                withColor(colorOf(R.color.nb_black_90))
                withSize(18f)
                withGravity(Gravity.CENTER)
            }.build()
        }

        /**
         * Keeps the caller's list itself, not a copy, so later edits to that list show up when
         * getView runs.
         */
        fun setDialogSpans(dialogSpans: MutableList<DialogRichTextSpanInfo>?) {
            this.dialogSpans = dialogSpans
        }

        fun build(): UIDialogRichTitle {
            MethodTracer.i(52153)
            val title = UIDialogRichTitle()
            title.text = this.title
            title.textStyle = this.textStyle
            title.bottomMargin = this.bottomMargin
            title.spanInfos = this.dialogSpans
            MethodTracer.o(52153)
            return title
        }

    }

    override fun getView(ctx: Context, parent: ViewGroup): View {
        MethodTracer.i(52156)
        val current = LayoutInflater.from(ctx).inflate(R.layout.dialog_ui_simple_title, parent, false)
        val tvDialogTitle = current.findViewById<TextView>(R.id.tvDialogTitle)
        // The transparent highlight hides the tap highlight on spans, and LinkMovementMethod is
        // what routes taps in the text to ClickableSpan.onClick.
        tvDialogTitle.highlightColor = Color.TRANSPARENT
        tvDialogTitle.movementMethod = LinkMovementMethod.getInstance()
        // With null text the TextView keeps whatever text the layout gave it, but style and margin
        // are still applied.
        this.text?.let {
            val contentText = SpannableString(it)

            spanInfos?.forEach { span ->
                val targetText = span.key
                // indexOf finds only the first match: in "terms and terms" the key "terms" spans 0
                // to 5 and the second one gets no span, while a missing key gives -1 and is
                // skipped.
                val startIndex = it.indexOf(targetText)
                val endIndex = startIndex + targetText.length
                if (startIndex != -1) {
                    contentText.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            MethodTracer.i(52154)
                            span.onClickCallback?.invoke()
                            MethodTracer.o(52154)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            MethodTracer.i(52155)
                            // -1 keeps the paint's current color
                            if (span.textColor != -1) {
                                ds.color = span.textColor
                            }
                            // Drops the underline that ClickableSpan draws by default.
                            ds.isUnderlineText = false
                            MethodTracer.o(52155)
                        }

                    }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            tvDialogTitle.text = contentText
        }
        tvDialogTitle.setTextStyle(this.textStyle)
        // If the params are not MarginLayoutParams the margin is skipped, and reassigning
        // layoutParams makes the view apply the new margin.
        val marginLayoutParams = tvDialogTitle.layoutParams as? ViewGroup.MarginLayoutParams
        marginLayoutParams?.apply {
            bottomMargin = this@UIDialogRichTitle.bottomMargin
            tvDialogTitle.layoutParams = this
        }
        MethodTracer.o(52156)
        return current
    }

}
