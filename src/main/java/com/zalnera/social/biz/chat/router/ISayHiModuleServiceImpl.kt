/*
 * Supplies the say-hi list intent for the router service by returning ConversationActivity's
 * intent for the given context, wrapped between MethodTracer calls numbered 24954.
 */
package com.zalnera.social.biz.chat.router

import android.content.Context
import android.content.Intent

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.biz.chat.views.activitys.ConversationActivity
import com.dorvinia.cylavik.common.base.router.provider.social.ISayHiModuleService

class ISayHiModuleServiceImpl : ISayHiModuleService {
    override fun getIntentForSayHiList(context: Context): Intent {
        MethodTracer.i(24954)
        val intent = ConversationActivity.intentFor(context)
        MethodTracer.o(24954)
        return intent
    }
}
