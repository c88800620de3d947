/*
 * Passes on the result of a check on a trend's state. When the trend is public, it calls the
 * supplied function with true. For every other outcome, it shows a toast built from a string
 * resource and never calls the function. Each method brackets its work with MethodTracer.i and
 * MethodTracer.o, using the same id.
 */
package com.zentezo.zalnera.trend.ui.view

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.mvvm.component.ITrendInfoComponent
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils

class CheckTrendLegalCallback(private val function: (Boolean) -> Unit, private val view: BaseTrendItemView) :
    ITrendInfoComponent.OnCheckTrendInfoCallBack {
    override fun isPublic() {
        MethodTracer.i(38838)
        // This is the only method that calls the function, and it always passes true, so the
        // function never receives false from this class.
        function.invoke(true)
        MethodTracer.o(38838)
    }


    override fun isNotPublc() {
        MethodTracer.i(38839)
        // The toast is shown on the item view's context, so that view must still be attached to a
        // live context when the check reports back.
        ShowUtils.showToastIfNotEmpty(
            view.context,
            PPResUtil.getString4(R.string.social_trend_list_trend_sending_waiting)
        )
        MethodTracer.o(38839)
    }

    override fun isAuditFail() {
        MethodTracer.i(38840)
        ShowUtils.showToastIfNotEmpty(
            view.context,
            PPResUtil.getString4(R.string.social_trend_list_trend_audit_fail)
        )
        MethodTracer.o(38840)
    }

    override fun isDeleted() {
        MethodTracer.i(38841)
        ShowUtils.showToastIfNotEmpty(
            view.context,
            PPResUtil.getString4(R.string.trend_origin_trend_deleted)
        )
        MethodTracer.o(38841)
    }
}
