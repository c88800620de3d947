/*
 * Dialog body that shows centered text in which given substrings become clickable spans. The
 * Builder collects the text, the span descriptions and the defaults, and build copies them into a
 * new content object. Each call to getView inflates the layout, then applies the spans, the text
 * style and the bottom margin.
 */
package com.zalnera.component.ui.dialog

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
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
import com.zentezo.spider.ui.dialog.structure.iContent.SpiderUiIDialogContent
import com.zentezo.spider.ui.util.colorOf
import com.zentezo.spider.ui.util.setTextStyle
import com.zalnera.base.ext.dp
import com.zalnera.component.ui.dialog.bean.DialogRichTextSpanInfo
import com.zalnera.componentui.R

import java.util.regex.Matcher
import java.util.regex.Pattern

class UIDialogRichTextContent :
    SpiderUiIDialogContent {

    private var text: CharSequence? = null
    private var textStyle: TextStyleBean? = null
    private var bottomMargin: Int = 0
    private var spanInfos: List<DialogRichTextSpanInfo>? = null

    /**
     * Defaults are a 20dp bottom margin and a style with the standard_black_60 color, size 14 and
     * centered gravity; only the text and the spans can be changed through setters.
     */
    class Builder {

        private var text: CharSequence? = null
        private var bottomMargin: Int = 20f.dp
        private var spanInfos: List<DialogRichTextSpanInfo>? = null

        private var textStyle: TextStyleBean? = null

        fun setText(content: CharSequence) {
            MethodTracer.i(52141)
            this.text = content
            MethodTracer.o(52141)
        }

        fun setSpanInfos(dialogSpans: List<DialogRichTextSpanInfo>?) {
            this.spanInfos = dialogSpans
        }

        init {
            val builder = TextStyleBeanBuilder()
            builder.withColor(colorOf(R.color.standard_black_60))
            builder.withSize(14f)
            builder.withGravity(Gravity.CENTER)
            this.textStyle = builder.build()
        }

        fun build(): UIDialogRichTextContent {
            MethodTracer.i(52143)
            val uiDialogTextContent = UIDialogRichTextContent()
            uiDialogTextContent.text = text
            uiDialogTextContent.textStyle = textStyle
            uiDialogTextContent.bottomMargin = bottomMargin
            uiDialogTextContent.spanInfos = spanInfos
            MethodTracer.o(52143)
            return uiDialogTextContent
        }

    }

    override fun getView(ctx: Context, parent: ViewGroup): View {
        MethodTracer.i(52146)
        val view = LayoutInflater.from(ctx)
            .inflate(R.layout.dialog_ui_simple_content, parent, false)
        val tv = view.findViewById<TextView>(R.id.tvDialogMessage)
        tv.highlightColor = Color.TRANSPARENT
        // Needed for ClickableSpan taps to reach onClick; the transparent highlight above keeps
        // the tapped range from being tinted.
        tv.movementMethod = LinkMovementMethod.getInstance()
        // Spans are set on a SpannableString copy of content; the indices found in content stay
        // valid for it because the copy has the same characters.
        text?.let { content ->
            val text = SpannableString(content)
            val keyList: ArrayList<String> = arrayListOf()
            spanInfos?.forEach { dialogSpan ->
                val p = Pattern.compile(Pattern.quote(dialogSpan.key))
                // The key is quoted before compiling, so it matches literally and characters such
                // as '.' or '(' carry no regex meaning.
                val m: Matcher = p.matcher(content)
                // Every occurrence gets its own span: in "terms and terms" the key "terms" is
                // marked at 0..5 and at 10..15.
                while (m.find()) {
                    val indexStart = m.start()
                    val indexEnd = m.end()
                    if (indexStart != -1) {
                        text.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                MethodTracer.i(52144)
                                dialogSpan.onClickCallback?.invoke()
                                MethodTracer.o(52144)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                MethodTracer.i(52145)
                                // A textColor of -1 keeps the paint's default color; the underline
                                // is removed in every case.
                                if (dialogSpan.textColor != -1) ds.color = dialogSpan.textColor
                                ds.isUnderlineText = false
                                MethodTracer.o(52145)
                            }
                        }, indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                keyList.add(dialogSpan.key)
            }
            // When text is null, the TextView keeps whatever text the layout gave it, and the
            // spans are skipped.
            tv.text = text
        }
        tv.setTextStyle(textStyle)
        // The margin is applied only if the parent's params support margins; reassigning
        // layoutParams makes the view pick up the change.
        val lp = tv.layoutParams
        (lp as? ViewGroup.MarginLayoutParams)?.apply {
            this.bottomMargin = this@UIDialogRichTextContent.bottomMargin
            tv.layoutParams = this
        }
        MethodTracer.o(52146)
        return view
    }

}
