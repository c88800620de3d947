/*
 * FlexboxLayoutManager that can cap the number of flex lines. When maxLines is positive, lines
 * past that count are removed from the list the base class returns, so only the first maxLines
 * lines stay.
 */
package com.zalnera.common.layoutmanager

import android.content.Context

import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class FlexboxLayoutManagerCustom( context: Context) : FlexboxLayoutManager(context) {
    /**
     * Zero or negative means no limit.
     */
    private var maxLines: Int = 0
    fun setMaxLines(maxLine: Int) {
        this.maxLines = maxLine
    }

    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        MethodTracer.i(47010);
        return if (maxLines <= 0) {
            val mFlexLines: MutableList<FlexLine> = super.getFlexLinesInternal()
            MethodTracer.o(47010);
            mFlexLines
        } else {
            val mFlexLines: MutableList<FlexLine> = super.getFlexLinesInternal()
            val mFlexLinesSize = mFlexLines.size
            // For example, maxLines 2 with 5 lines clears subList(2, 5), leaving 2. Clearing a
            // subList removes the elements from the list that super returned.
            if (1 <= maxLines && maxLines < mFlexLinesSize) {
                mFlexLines.subList(maxLines, mFlexLinesSize).clear()
            }
            MethodTracer.o(47010);
            mFlexLines
        }
    }
}
