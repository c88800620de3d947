package com.dorvinia.cylavik.page.json.js.functions

import bc.UpdateProgramEvent

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.models.js.JSFunction
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.sdk.webview.LWebView

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class UpdateProgramFunction : JSFunction(){

    override fun invoke(baseActivity: BaseActivity?, lWebView: LWebView?, jsonObject: JSONObject?) {
        // Paired with MethodTracer.o(997) after the post.
        MethodTracer.i(997)
        // Posts a new UpdateProgramEvent to the default EventBus; all three arguments are ignored,
        // so null activity, view or JSON still posts.
        EventBus.getDefault().post(UpdateProgramEvent())
        MethodTracer.o(997)
    }


}
