/*
 * Stacks an ImageView and a TextView in one FrameLayout and shows exactly one of them: the image
 * when the tab is selected, the text otherwise.
 */
package com.zalnera.match.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

class MatchWrapHeaderTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView: ImageView

    private val textView: TextView

    init {
        imageView = ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
            scaleType = ImageView.ScaleType.FIT_XY
        }

        addView(imageView)

        // Neither child is given content here, and both stay visible until setTabSelected is first
        // called.
        textView = TextView(context).apply {
            textSize = 16f
        }

        addView(textView)
    }

    fun setTabSelected(selected: Boolean) {
        if (selected) {
            imageView.visibility = View.VISIBLE
            textView.visibility = View.GONE
        } else {
            imageView.visibility = View.GONE
            textView.visibility = View.VISIBLE
        }
    }
}
