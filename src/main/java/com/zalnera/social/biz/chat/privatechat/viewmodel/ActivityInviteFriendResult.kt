/*
 * Applies a successful activity lookup to invite-friend chat messages. The message extras are
 * rewritten on the IO dispatcher, and then the changed positions are posted on the main thread.
 */
package com.zalnera.social.biz.chat.privatechat.viewmodel

import androidx.lifecycle.MutableLiveData

import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.activity.response.ResponseGetActivity
import com.zalnera.social.biz.chat.privatechat.repository.SocialChatMsgRepository

import io.rong.imlib.model.Message

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handleActivityInviteFriendResult(
    response: ITResponse<ResponseGetActivity>,
    updateMessagesMap: Map<Int, Message>,
    repository: SocialChatMsgRepository,
    positionLiveData: MutableLiveData<List<Int>>
) {
    // Only a response with code 0 and non-null data is handled; anything else returns without
    // touching messages or the LiveData.
    response.data?.takeIf { response.code == 0 }?.let { data ->
        val updatePositions = ArrayList<Int>()
        withContext(Dispatchers.IO) {
            updateInviteFriendMessages(data, updateMessagesMap, repository, updatePositions)
        }
        // An empty list is never posted, so observers see only real changes, such as [2, 5].
        if (updatePositions.isNotEmpty()) {
            withContext(Dispatchers.Main) {
                positionLiveData.setValue(updatePositions)
            }
        }
    }
}
