package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText
import com.zalnera.base.widgets.span.AtSpan
import com.zalnera.base.widgets.span.IAtUser

/**
 * The text field of a trend or a comment: a byte-limited edit text in which "@name" mentions are
 * kept as AtSpans; the content sent to the server carries each mention as its "@{uid:N}"
 * placeholder (the form TrendUtil.getTrendAtUserContent turns back into names).
 */
class TrendSpecialEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FixBytesEditText(context, attrs) {

    /** Inserts "@name " for the user at the given cursor position. */
    fun addAtUser(user: IAtUser, selection: Int) {
        val text = editableText
        val start = selection.coerceIn(0, text.length)
        val shown = "@${user.name ?: ""} "
        text.insert(start, shown)
        text.setSpan(AtSpan(user), start, start + shown.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSelection((start + shown.length).coerceAtMost(text.length))
    }

    /** The users mentioned in the text, in text order, each once. */
    fun getAtUserList(): List<IAtUser> {
        val text = editableText
        return text.getSpans(0, text.length, AtSpan::class.java)
            .sortedBy { text.getSpanStart(it) }
            .map { it.getAtUser() }
            .distinctBy { it.id }
    }

    /** The text with each mention as its placeholder. */
    fun getContent(): String {
        val text = editableText
        val result = SpannableStringBuilder(text)
        text.getSpans(0, text.length, AtSpan::class.java)
            .sortedByDescending { text.getSpanStart(it) }
            .forEach {
                result.replace(text.getSpanStart(it), text.getSpanEnd(it), it.getAtText() + " ")
            }
        return result.toString()
    }
}
