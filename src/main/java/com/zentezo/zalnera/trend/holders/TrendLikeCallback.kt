/*
 * Changes a trend's like count and its label after the like component reports a like or an unlike.
 * After a like, it also calls requestTrendSayHi for the trend.
 */
package com.zentezo.zalnera.trend.holders

import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.mvvm.component.ILikeOperationComponent

class TrendLikeCallback(
    private val info: TrendInfo,
    private val view: TextView,
    private val holder: BaseSquareTrendHolder
) : ILikeOperationComponent.onLikeCallBack {
    override fun onLikeSucessed() {
        MethodTracer.i(93387)
        info.apply { likeCount += 1 }
        // The label is set from the changed info, so the count and the text shown match.
        view.text = info.likeCount.toString()
        holder.likeComponent.requestTrendSayHi(
            info.trendId,
            2,
            1
        )
        MethodTracer.o(93387)
    }

    override fun onUnLikeSucessed() {
        MethodTracer.i(93388)
        info.apply { likeCount -= 1 }
        view.text = info.likeCount.toString()
        MethodTracer.o(93388)
    }
}
