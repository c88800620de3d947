/*
 * Handles the result of a batch conversation delete, where the integer is the number of failed
 * deletions (as the log text uses it): it shows a toast, leaves batch-delete mode, records a
 * tracking event and writes a log line.
 */
package com.zalnera.social.biz.chat.views.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getString
import com.zalnera.social.R
import com.zalnera.social.common.buriedPoint.SocialBuriedPointServiceProvider
import com.zalnera.social.common.log.SocialLogServiceProvider
import com.dorvinia.cylavik.common.base.utils.ShowUtils

/**
 * 处理批量删除结果
 */
internal class BatchDeleteResultHandler(private val fragment: ConversationFragment): (Int) -> Unit {

    override fun invoke(result: Int) {
        MethodTracer.i(25500)
        // Any positive count picks the partial-failure text, e.g. 3 failures; zero picks the plain
        // tip.
        val id = if (result > 0) {
            R.string.social_batch_delete_partial_failed
        } else {
            R.string.social_batch_delete_tips
        }
        ShowUtils.showToastIfNotEmpty(fragment.context, getString(id))
        fragment.exitBatchDeleteMode()

        // The first flag is fixed true; the second is true only when result is exactly 0.
        SocialBuriedPointServiceProvider.get().getConversationBuriedPoint().trackMessageDeleteResult(true, result == 0)

        SocialLogServiceProvider.get().getChatConversation().i("批量删除会话-结果-${if (result == 0) "删除成功" else "删除失败，失败个数：$result"}")
        MethodTracer.o(25500)
    }

}
