/*
 * Collects the view model's conversation flow and applies each emission to the list: it processes
 * the data, toggles the empty view, restores selection and, only if the content changed, replaces
 * the adapter data, refreshes the header and ends the refresh. With collectLatest, a newer
 * emission cancels work still running for an older one.
 */
package com.zalnera.social.biz.chat.views.fragments

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.flow.collectLatest

/**
 * 监听会话列表
 */
internal suspend fun ConversationFragment.collectConversations() {
    MethodTracer.i(25464)
    viewModel.conversationsFlow.collectLatest { conversations ->
        MethodTracer.i(25458)
        val newConversations = processConversations(conversations)

        // The empty view shows only when there are no conversations and the adapter has no header
        // views.
        val isEmpty = newConversations.isNullOrEmpty() &&
                conversationAdapter.headerLayoutCount == 0

         vb.emptyConversationsView.run {
            if (isEmpty) {
                setVisible()
            } else {
                setGone()
            }
        }

        // This runs before the equality check, so selection is restored even when the adapter is
        // not refreshed.
        restoreSelectedState(newConversations)

        // When equal, the header refresh and onRefreshComplete are skipped as well.
        if (conversationAdapter.data == newConversations) {
            Logz.tag("ConversationViewModel").i("会话列表内容相同，无需刷新")
            MethodTracer.o(25458)
            return@collectLatest
        }
        Logz.tag("ConversationViewModel").d("获取会话列表刷新 hashCode =${this@collectConversations.hashCode()}")


        conversationAdapter.setNewData(newConversations)

        vb.rvConversationList.post {
            onRefreshHeader()
        }

        // initialized is a one-shot flag: only the first refreshed list scrolls by 10px after
        // 200ms.
        if(initialized) {
            initialized = false
            vb.rvConversationList.postDelayed({
                vb.rvConversationList.smoothScrollBy(0, 10)
            }, 200)
        }

        onRefreshComplete()
        MethodTracer.o(25458)
    }
    MethodTracer.o(25464)
}
