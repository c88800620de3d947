/*
 * Extension that passes the editText of emojiMsgEditor to onShowKeyboard, so the keyboard opens on
 * that text field for a reply.
 */
package com.zentezo.zalnera.trend.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

fun TrendCommentListFragment.showReplyKeyboard() {
    MethodTracer.i(38073)
    val editView = vb.emojiMsgEditor.editText
    onShowKeyboard(this, editView)
    MethodTracer.o(38073)
}
