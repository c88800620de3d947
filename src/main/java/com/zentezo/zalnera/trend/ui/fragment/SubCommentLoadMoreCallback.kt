/*
 * Receives a further page of sub-comments for one top-level comment, appends it to that comment's
 * sub-comment list, records whether it is the last page and writes the comment back into the
 * adapter row at the stored position. It also re-enables the view that started the load.
 */
package com.zentezo.zalnera.trend.ui.fragment

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendComment
import kotlin.jvm.functions.Function2

internal class SubCommentLoadMoreCallback(
    private val view: View,
    private val trendComment: TrendComment,
    private val fragment: TrendCommentListFragment,
    private val position: Int
) : (List<TrendComment>, Boolean) -> Unit {

    override fun invoke(moreSubComments: List<TrendComment>, isLastPage: Boolean) {
        MethodTracer.i(38097)
        // The view is re-enabled before any check, so it becomes clickable again even when the
        // page is ignored.
        view.isEnabled = true
        // An empty page that is not the last leaves the data untouched; an empty last page still
        // runs so that isLastPage is stored.
        if (moreSubComments.isEmpty() && !isLastPage) {
            MethodTracer.o(38097)
            return
        }
        val subComments = trendComment.subComments
        // With no sub-comment holder nothing is appended or redrawn. Otherwise the list is copied
        // into a new mutable list before adding, for example 3 shown plus 5 loaded gives a new
        // list of 8.
        subComments?.let { subComment ->
            subComment.subCommentList = subComment.subCommentList.toMutableList().apply {
                addAll(moreSubComments)
            }
            subComment.isLastPage = isLastPage
            trendComment.subComments = subComment
            // The adapter is nullable, so without one the data is still updated but no row is
            // redrawn.
            fragment.adapter?.setData(
                position,
                trendComment
            )
        }
        MethodTracer.o(38097)
    }

}
