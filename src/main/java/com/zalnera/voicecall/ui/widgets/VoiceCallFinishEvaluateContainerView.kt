/*
 * Lays out a row of evaluation choices as equal-width items, then narrows the row to the chosen
 * one. setEvaluateList rebuilds all children from the given list, giving each item weight 1 and a
 * 40 dp height. Item clicks report the item's index and text to the listener from
 * setOnItemClickListener. selectEvaluate then hides every item whose text differs and marks the
 * match as selected. The listener is read at click time, so it can be set before or after the
 * list.
 */
package com.zalnera.voicecall.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.dorvinia.cylavik.common.base.utils.ViewUtils

class VoiceCallFinishEvaluateContainerView : LinearLayoutCompat {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setEvaluateList(evaluateList: MutableList<String>?) {
        MethodTracer.i(30923)
        // Clearing first makes each call replace the row instead of appending to it. A null or
        // empty list leaves the row empty.
        if (this.childCount > 0) {
            this.removeAllViews()
        }

        if (!evaluateList.isNullOrEmpty()) {
            evaluateList.forEachIndexed { index, evaluate ->
                val itemEvaluate = createEvaluateItem()
                itemEvaluate.setEvaluate(evaluate)
                val itemLayoutParams =
                    LayoutParams(0, ViewUtils.dpToPx(40f)).apply {
                        this.weight = 1f
                    }
                // Only items after the first get a 16 dp start margin, so the gaps fall between
                // items and not at the row's start.
                if (index > 0) {
                    itemLayoutParams.marginStart = ViewUtils.dpToPx(16f)
                }

                this.addView(
                    itemEvaluate, itemLayoutParams
                )

                // index and evaluate are captured per item, so a click reports that item's
                // position in the list passed to this call.
                itemEvaluate.click {
                    this@VoiceCallFinishEvaluateContainerView.onItemClickListener?.invoke(
                        index,
                        evaluate
                    )
                }
            }
        }
        MethodTracer.o(30923)
    }

    fun selectEvaluate(evaluate: String) {
        MethodTracer.i(30925)
        val childCount = this.getChildCount()
        if (childCount >= 0) {
            for (current in 0..childCount) {
                val childAt = this.getChildAt(current)
                if (childAt is VoiceCallFinishEvaluateItem) {
                    // Matching is by displayed text, so every item with equal text stays visible
                    // and is marked selected.
                    if (childAt.getEvaluate() == evaluate) {
                        childAt.setSelectIconVisibility(true)
                        val layoutParams = childAt.layoutParams
                        if (layoutParams is LayoutParams) {
                            // The kept item's start margin is cleared so it no longer sits 16 dp
                            // in from the start once its siblings are gone.
                            layoutParams.marginStart = 0
                            childAt.layoutParams = layoutParams
                        }
                    } else {
                        // Gone items drop out of the weighted layout, so the remaining weight-1
                        // item takes the whole row.
                        childAt.setGone()
                    }
                }
            }
        }
        MethodTracer.o(30925)
    }

    /**
     * Null until set; item clicks before then do nothing.
     */
    private var onItemClickListener: ((index: Int, evaluate: String) -> Unit)? = null

    fun setOnItemClickListener(listener: ((index: Int, evaluate: String) -> Unit)?) {
        onItemClickListener = listener
    }

    private fun createEvaluateItem(): VoiceCallFinishEvaluateItem {
        MethodTracer.i(30926)
        val item = VoiceCallFinishEvaluateItem(context)
        MethodTracer.o(30926)
        return item
    }
}
