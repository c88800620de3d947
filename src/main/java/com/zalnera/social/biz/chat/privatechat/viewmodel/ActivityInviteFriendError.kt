/*
 * Logs the error type, code and message of a failed activity invite-friend request to the invite
 * log at error level.
 */
package com.zalnera.social.biz.chat.privatechat.viewmodel

import com.zalnera.common.mvvm.v2.helper.ResponseThrowable
import com.zalnera.social.common.log.SocialLogServiceProvider

internal suspend fun logActivityInviteFriendError(throwable: ResponseThrowable) {
    SocialLogServiceProvider.get().getInviteLog().run {
        e("activityInviteFriendResult errType = ${throwable.errType}, errCode = ${throwable.errCode}, errMsg = ${throwable.errMessage}")
    }
}
