/*
 * Posted work that, once the text is laid out, shows expandView and clamps contentView to maxLines
 * when view has more than maxLines lines, and otherwise calls resetAction; lines are counted on
 * view but limited on contentView.
 */
package com.zentezo.zalnera.trend.utils

import android.widget.TextView

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.setVisible

// 定义一个 Runnable 来处理 post 的逻辑
class ForwardExpandableRunnable(
    private val view: TextView,
    private val maxLines: Int,
    private val expandView: TextView,
    private val contentView: TextView,
    private val resetAction: () -> Unit // 用于重置操作
) : Runnable {
    override fun run() {
        MethodTracer.i(39498)
        if (view.lineCount > maxLines) {
            expandView.setVisible()
            contentView.maxLines = maxLines
        } else {
            resetAction()
        }
        MethodTracer.o(39498)
    }
}
