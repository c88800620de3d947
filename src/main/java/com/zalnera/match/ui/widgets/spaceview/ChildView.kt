package com.zalnera.match.ui.widgets.spaceview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One constellation cell of the space station's tab strips: its icon (CONTENT_ICON_ID) above its
 * name (CONTENT_TEXT_ID) in a column (CONTENT_LAYOUT_ID); a selected cell shows the name in bold.
 */
class ChildView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val iconView = ImageView(context).apply { id = CONTENT_ICON_ID }
    private val textView = TextView(context).apply {
        id = CONTENT_TEXT_ID
        gravity = Gravity.CENTER
    }

    init {
        id = CONTENT_LAYOUT_ID
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val size = (32 * resources.displayMetrics.density).toInt()
        addView(iconView, LayoutParams(size, size))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTitle(title: String) {
        textView.text = title
    }

    fun setContentText(text: String) {
        textView.text = text
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        textView.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
}
