package com.zalnera.common.network.user.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.events.QueryRelationShipSuccessEvent
import com.dorvinia.cylavik.common.base.models.db.UsersRelationStorage
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * On a non-zero rcode the callback receives the requested targets unchanged instead of the
 * returned ids.
 */
suspend fun handleUserRelationResponse(
    builder: ZalneRaBusiness.ResponsePPUserRelations.Builder,
    callback: ((List<Long>) -> Unit)?,
    targets: List<Long>,
    model: CommonUserInfoViewModel,
) {
    MethodTracer.i(48091)
    if (builder.rcode != 0) {
        callback?.invoke(targets)
        MethodTracer.o(48091)
        return
    }

    builder.relationsList.let { relationsList ->
        // Store the relations and notify listeners before handing the ids to the callback
        withContext(Dispatchers.IO) {
            MethodTracer.i(48087)
            relationsList.forEach {
                // Bit 0x1 of flag drives the conversation message type, e.g. flag 3 gives true and
                // flag 2 gives false.
                model.updateConversationMessageType(it.toUserId, it.flag and 0x1 > 0)
            }
            UsersRelationStorage.getInstance().saveRelations(relationsList)
            Logz.i("在查询到关注状态之后，发出通知，刷新关注按钮")
            // The event carries the requested targets, not only the ids the server returned.
            EventBus.getDefault().post(QueryRelationShipSuccessEvent().apply {
                this.relationShips = targets
            })
            MethodTracer.o(48087)
        }

        // Only runs after the IO block finishes, so storage and the event precede the callback.
        val relationList = mutableListOf<Long>()
        relationsList.forEach {
            relationList.add(it.toUserId)
        }
        callback?.invoke(relationList)
    }
    MethodTracer.o(48091)
}
