/*
 * Supplies the shared-live card section of the trend publish screen: it holds a
 * TrendShareLiveBean, inflates a view stub into a TrendShareLiveCardView and renders the bean
 * there. setShareLiveBean and setOnTrendProviderListener must be called before initView, because
 * the inflate listener reads both fields while inflate() runs. The section always reports content
 * and an empty upload list, and most lifecycle hooks do nothing.
 */
package com.zentezo.zalnera.trend.ui.provider

import android.content.Intent
import android.view.ViewStub
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.ITrendMedia
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.ui.view.TrendShareLiveCardView
import com.zalnera.base.ext.quickVisible
import com.dorvinia.cylavik.common.base.models.bean.trend.TrendShareLiveBean
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity

class TrendShareLiveTrendProvider : ITrendProvider {
    /**
     * Null until initView inflates the stub, so setVisible has no effect before then.
     */
    private var cardView: TrendShareLiveCardView? = null
    private var listener: TrendProvider.OnTrendProviderListener? = null
    private var shareLiveBean: TrendShareLiveBean? = null

    override fun getUploadInfos(): List<ITrendMedia>? {
        MethodTracer.i(38623)
        val list = emptyList<ITrendMedia>()
        MethodTracer.o(38623)
        return list
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onPause() {}

    override fun onResume() {}

    /**
     * These answers are fixed: the card counts as content even when shareLiveBean is null.
     */
    override fun isFullEmpty(): Boolean {
        return false
    }

    override fun isEmpty(): Boolean {
        return false
    }

    override fun hasContent(): Boolean {
        return true
    }

    override fun getTrendType(): Int {
        return 11
    }

    override fun onDestroy() {}

    override fun setOnTrendProviderListener(listener: TrendProvider.OnTrendProviderListener) {
        MethodTracer.i(38624)
        this.listener = listener
        MethodTracer.o(38624)
    }

    override fun initView(mBaseActivity: BaseActivity) {
        MethodTracer.i(38625)
        val stub = mBaseActivity.findViewById<ViewStub>(R.id.viewstub_trend_share_live)
        // ViewStub calls this listener from inside inflate(), so it must be registered before the
        // inflate call below. It stores the card, renders the current bean and tells the listener
        // the section is not empty.
        stub.setOnInflateListener { stub, inflatedView ->
            MethodTracer.i(38627)
            if (inflatedView is TrendShareLiveCardView) {
                cardView = inflatedView
                cardView?.renderView(shareLiveBean)
                listener?.onTrendEmptyChange(false, getTrendType())
            }
            MethodTracer.o(38627)
        }
        stub.inflate()
        MethodTracer.o(38625)
    }

    override fun setVisible(show: Boolean) {
        MethodTracer.i(38626)
        cardView?.quickVisible(show)
        MethodTracer.o(38626)
    }

    fun setShareLiveBean(shareLiveBean: TrendShareLiveBean?) {
        this.shareLiveBean = shareLiveBean
    }
}
