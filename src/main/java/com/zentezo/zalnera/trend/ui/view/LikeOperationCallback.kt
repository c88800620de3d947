/*
 * Applies the outcome of a like or unlike request to one trend item. On success, it updates the
 * like count and isLike flag on the TrendInfo it holds. It then redraws the count text and like
 * icon in the view, and finally calls view.updateTrendNum. On error, it leaves the TrendInfo and
 * icon unchanged and only calls updateTrendNum. Every path ends in updateTrendNum.
 */
package com.zentezo.zalnera.trend.ui.view

import androidx.core.content.ContextCompat
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.mvvm.component.ILikeOperationComponent
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 点赞回调
 * */
class LikeOperationCallback(
    private val info: TrendInfo,
    private val view: BaseTrendItemView
) : ILikeOperationComponent.onLikeCallBack {
    override fun onLikeSucessed() {
        MethodTracer.i(38864)
        Logz.d("onLikeSucessed....")
        // info is changed in place, so any other holder of the same TrendInfo object sees the new
        // count and flag.
        info.likeCount++
        info.isLike = true
        // Counts above 999 are capped in the text: 999 shows "999", while 1000 shows "999+".
        view.vb.likeCountText.text =
            if (info.likeCount > 999) "999+" else info.likeCount.toString()
        view.vb.ivTrendLike.setImageDrawable(
            ContextCompat.getDrawable(
                view.context,
                R.drawable.trend_like
            )
        )
        view.updateTrendNum()
        MethodTracer.o(38864)
    }

    override fun onUnLikeSucessed() {
        MethodTracer.i(38865)
        Logz.d("onUnLikeSucessed....")
        // The count is lowered by one with no check on its current value, and the same 999+ cap is
        // applied below.
        info.likeCount--
        info.isLike = false
        view.vb.likeCountText.text =
            if (info.likeCount > 999) "999+" else info.likeCount.toString()

        view.vb.ivTrendLike.setImageDrawable(
            ContextCompat.getDrawable(
                view.context,
                R.drawable.trend_dislike
            )
        )
        view.updateTrendNum()
        MethodTracer.o(38865)
    }

    override fun onError() {
        MethodTracer.i(38866)
        // The count text and icon set by the success paths are not touched here.
        view.updateTrendNum()
        MethodTracer.o(38866)
    }
}
