/*
 * Receives the result of a sub-comment load-more request and enables the load-more view again. It
 * appends the new replies to the parent comment's subComments, then pushes the updated comment
 * into the adapter row at the stored position.
 */
package com.zentezo.zalnera.trend.ui.activity

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendComment
import kotlin.jvm.internal.Lambda

internal class TrendInfoActivitySubCommentLoadMoreCallback(
    private val view: View,
    private val trendComment: TrendComment,
    private val activity: TrendInfoActivity,
    private val position: Int
) : Lambda<Unit>(2), (List<TrendComment>, Boolean) -> Unit {

    override fun invoke(moreSubComments: List<TrendComment>, netResolved: Boolean) {
        MethodTracer.i(37553)
        // The view is enabled before the early return, so the button works again even when nothing
        // is merged.
        view.isEnabled = true
        // An empty result with netResolved false changes nothing, and an empty result with
        // netResolved true still marks the last page.
        if (moreSubComments.isNullOrEmpty() && !netResolved) {
            MethodTracer.o(37553)
            return
        }
        val subComments = trendComment.subComments
        if (subComments != null) {
            // The merged list keeps the old items first: 3 shown plus 2 loaded gives 5 in that
            // order.
            subComments.subCommentList = mutableListOf<TrendComment>().apply {
                addAll(subComments.subCommentList)
                addAll(moreSubComments)
            }
            subComments.isLastPage = netResolved
            trendComment.subComments = subComments
            activity.mAdapter?.setData(position, trendComment)
        }
        MethodTracer.o(37553)
    }
}
