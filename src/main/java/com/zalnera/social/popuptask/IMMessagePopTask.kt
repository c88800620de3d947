/*
 * Shows an IM message as a global top tip. show builds a ChatMessageTopTip from the description
 * and message, keeps it in topTip and passes it to GlobalTipsManager. dismiss runs the base
 * dismiss and then closes that kept tip with the ActivityDestroy flag. isConditionMet asks
 * GlobalTipsManager whether business type 8 is the current one.
 */
package com.zalnera.social.popuptask

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.dialogmanager.BasePopupTask
import com.zalnera.common.globaltips.manager.DismissFlag
import com.zalnera.common.globaltips.manager.GlobalTipsManager
import com.zalnera.social.models.bean.ChatMessageTopTip
import io.rong.imlib.model.Message

class IMMessagePopTask(private val desc: String, private var message: Message) :
    BasePopupTask() {
    private val taskId = "im_msg_task"
    private var topTip: ChatMessageTopTip? = null

    /** Queued with the home page's tasks; off, the task has its own queue and shows on any page. */
    var isHomeOnly = true

    override fun getScene(): String = if (isHomeOnly) super.getScene() else taskId

    override fun show() {
        MethodTracer.i(26296)
        val tip = ChatMessageTopTip(desc, message)
        topTip = tip
        GlobalTipsManager.showTip(tip, true)
        MethodTracer.o(26296)
    }

    override fun isConditionMet(): Boolean {
        MethodTracer.i(26298)
        val isAtBusiness = GlobalTipsManager.isCurrentBusinessType(8)
        MethodTracer.o(26298)
        return isAtBusiness
    }

    override fun dismiss() {
        MethodTracer.i(26297)
        super.dismiss()
        // topTip stays null until show runs, so calling dismiss before show only does the base
        // dismiss.
        topTip?.dismiss(DismissFlag.ActivityDestroy)
        MethodTracer.o(26297)
    }

    fun getTaskKey(): String {
        return taskId
    }
}
