/*
 * Opens the soft keyboard on the message editor's text field in TrendInfoActivity; because it is a
 * suspend function, it must be called from a coroutine.
 */
package com.zentezo.zalnera.trend.ui.activity

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class ReplyKeyboardTask(private val activity: TrendInfoActivity) {
    suspend operator fun invoke() {
        MethodTracer.i(37489);
        val binding = activity.viewBinding
        activity.showSoftKeyboard(binding.msgEditor.getEditText());
        MethodTracer.o(37489);
    }
}
