/*
 * Binds LiveTagHeader items to a LiveTagHeaderView. For the tab whose exId matches selectedExId,
 * it shows the tab name, sends option clicks to the constructor's callBack, and hands over
 * animationCallback. Each click is wrapped in Cobra click tracing, and the report is sent after
 * the callback returns.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.provider

import android.content.Context
import android.view.View
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.livebusiness.kotlin.livehome.models.bean.LiveTagHeader
import com.zentezo.zalnera.livebusiness.kotlin.livehome.provider.holders.LiveSelectHolder
import com.zentezo.zalnera.livebusiness.kotlin.livehome.view.LiveTagHeaderView
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.livebusiness.R

class LiveSelectProvider(
    private val callBack: ((View?, String, LiveTagHeader) -> Boolean)?,
    private val animationCallback: (() -> Unit)?
) : ItemProvider<LiveTagHeader, LiveSelectHolder>() {

    /**
     * Compared with each tab's exId in convert. Only a matching tab updates the view, so if no tab
     * matches, the view keeps its earlier text and listener.
     */
    private var selectedExId = ""

    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(106627)
        val itemBean = (item is LiveTagHeader)
        MethodTracer.o(106627)
        return itemBean
    }

    override fun convert(
        context: Context,
        helper: LiveSelectHolder,
        data: LiveTagHeader,
        position: Int
    ) {
        MethodTracer.i(106630)
        // Assumes the inflated layout's root is a LiveTagHeaderView. Any other view type throws
        // ClassCastException here.
        val view = helper.itemView as LiveTagHeaderView
        // A null tab list and null tabs are skipped. If several tabs share the exId, the last
        // one's name and listener win.
        data.ppHomeLiveTabs?.forEach { tab ->
            tab?.let {
                if (selectedExId == it.exId) {
                    val tabName = it.tabName
                    view.setText(tabName)
                    view.setOptionClickListener { clickView ->
                        CobraClickReport.startTrace(clickView)
                        // The Boolean result of callBack is discarded, and clickView!! throws if
                        // the view supplies a null clicked view.
                        callBack?.invoke(clickView!!, it.exId, data)
                        CobraClickReport.reportSafely(0)
                    }
                    view.animationCallback = animationCallback
                }
            }
        }

        MethodTracer.o(106630)
    }

    /**
     * Same id as layout(), so this provider has a single view type.
     */
    override fun viewType(): Int {
        return R.layout.view_live_tag_header
    }

    override fun layout(): Int {
        return R.layout.view_live_tag_header
    }

    override fun create(view: View): LiveSelectHolder {
        MethodTracer.i(106629)
        var holder = LiveSelectHolder(
            view = view
        )
        MethodTracer.o(106629)
        return holder
    }
}
