package com.zalnera.social.biz.chat.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.models.bean.social.PPMessage
import com.zalnera.common.mvvm.model.ListResult
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.social.biz.chat.migrate.ConversationDataAccessRouter
import com.zalnera.social.biz.chat.mvvm.respository.TrendMessageListRespository
import kotlinx.coroutines.launch

/**
 * The trend messages of one kind (comments, likes, fans, forwards; op 12377), a page at a time: a
 * refresh starts again from the first page, a load-more goes on from the cursor the server last
 * gave. A failed page hands null, so the list stops its indicator.
 */
class SocialTrendMessageViewModel : BaseV2ViewModel() {

    private val repository = TrendMessageListRespository()

    private var performanceId = ""

    val refreshResultLiveData = MutableLiveData<ListResult<PPMessage>?>()

    val loadMoreResultLiveData = MutableLiveData<ListResult<PPMessage>?>()

    /**
     * Asks for the messages of [type]; [refreshType] 1 is a refresh, 2 the next page.
     */
    fun requestMessage(type: Int, refreshType: Int) {
        if (refreshType == 1) {
            performanceId = ""
        }
        val result = if (refreshType == 1) refreshResultLiveData else loadMoreResultLiveData
        fetch(repository.fetchRequestPPGetMessageList(type, refreshType, performanceId), { rsp ->
            if (rsp.hasPrompt()) {
                PromptUtil.getInstance().showPrompt(rsp.prompt)
            }
            if (rsp.hasPerformanceId()) {
                performanceId = rsp.performanceId
            }
            result.value = if (rsp.hasRcode() && rsp.rcode == 0) {
                ListResult(rsp.hasIsLastPage() && rsp.isLastPage, PPMessage.from(rsp.messagesList))
            } else {
                null
            }
        }, {
            result.value = null
        })
    }

    /**
     * The trend conversation [conversationId] of the conversation list counts no unread any more.
     */
    fun dealAllUnReadMessage(conversationId: Int) {
        viewModelScope.launch {
            ConversationDataAccessRouter.get().updateTrendConversationRead(conversationId.toLong(), 0)
        }
    }
}
