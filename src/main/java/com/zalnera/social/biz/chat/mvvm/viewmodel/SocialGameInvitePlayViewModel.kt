/*
 * Sends a cancel request for a game play invite through the repository. The caller's callback runs
 * only when the response code is 0.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

import com.dordalio.protocol.interact.response.ResponseInvitePlayOperation
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.social.biz.chat.mvvm.respository.SocialGameInvitePlayRepository
import com.zentezo.itnet.lthrift.service.ITResponse

class SocialGameInvitePlayViewModel : BaseV2ViewModel() {

    companion object {
    }

    private val mRepository: SocialGameInvitePlayRepository by lazy {
        SocialGameInvitePlayRepository()
    }

    /**
     * 用户取消邀请
     */
    fun cancelGameInvitePlay(inviteId: Long, callback: () -> Unit) {
        idlFetch({
            mRepository.invitePlayOperation2(
                2,
                null,
                null,
                inviteId,
                null,
                null
            ) as ITResponse<ResponseInvitePlayOperation>
        }, {
            // A non-zero code skips the callback, so the caller gets no signal when a cancel is
            // refused.
            if (it.code == 0) {
                callback()
            }
        })
    }

}
