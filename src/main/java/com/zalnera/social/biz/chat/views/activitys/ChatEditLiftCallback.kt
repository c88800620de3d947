package com.zalnera.social.biz.chat.views.activitys

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.cuteCompanion.CommonCuteCompanionView
import com.dorvinia.cylavik.common.base.utils.ViewUtils

/**
 * Lifts the cute-companion view above the chat input: when its position
 * lies below the input's top minus 50dp, it is moved up to that point.
 */
internal class ChatEditLiftCallback(
    private val chatEditLocation: Int,
    private val initialTranslationY: Float?,
    private val view: CommonCuteCompanionView,
) : (Int, Int) -> Unit {
    override fun invoke(height: Int, insertHeight: Int) {
        MethodTracer.i(25087)
        // Example: location 1600, inset 600 and 50dp at density 3 (150px) give a new top of 850.
        val newTopPixels = chatEditLocation - insertHeight - ViewUtils.dpToPx(50f)
        val newTop = newTopPixels.toFloat()
        // The captured initial translation wins over the view's live value when it is present.
        val currentTop = initialTranslationY ?: view.translationY
        // The view is only ever moved up; a position already above the limit is kept.
        if (currentTop > newTop) {
            view.setBaseTop(newTop)
        }
        MethodTracer.o(25087)
    }
}
