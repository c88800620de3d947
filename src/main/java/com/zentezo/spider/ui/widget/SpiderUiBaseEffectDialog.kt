/*
 * Dialog whose theme and window placement both follow one gravity code: 1 top, 2 center (the
 * default), 3 bottom. The constructor picks the matching style, and onStart, run each time the
 * dialog starts, stretches the window to full width with content height and pins its gravity.
 */
package com.zentezo.spider.ui.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.ui.R

/**
 * 动态效果Dialog
 */
class SpiderUiBaseEffectDialog constructor(
    context: Context,
    private val gravity: Int = 2
) : Dialog(
    context, when (gravity) {
        1 -> R.style.SpiderUiEffectDialogTheme_Top
        2 -> R.style.SpiderUiEffectDialogTheme_Center
        3 -> R.style.SpiderUiEffectDialogTheme_Bottom
        else -> -1
    }
) {
    override fun onStart() {
        MethodTracer.i(67676)
        super.onStart()
        val window = window
        window?.let {
            var layoutParams = it.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Writing the attributes back applies the width and height changes.
            window.attributes = layoutParams
            when (gravity) {
                1 -> window.setGravity(Gravity.TOP)
                3 -> window.setGravity(Gravity.BOTTOM)
                else -> window.setGravity(Gravity.CENTER)
            }
        }
        MethodTracer.o(67676)
    }
}
