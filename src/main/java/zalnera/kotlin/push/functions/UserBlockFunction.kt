/*
 * Applies block-list changes from a push: the payload is parsed as structPPBlackEvent and, only
 * when its userId is the logged-in user, the target user, operator and operation time are passed
 * to UserBlackListManager. Events addressed to other users are ignored.
 */
package zalnera.kotlin.push.functions

import com.google.protobuf.ByteString
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.manager.user.UserBlackListManager
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.lzlogan.Logz

/***
 * 拉黑/移除黑名单推送
 */
class UserBlockFunction: BasePushFuction() {

    companion object {
        private const val TAG = "UserBlockFunction"
    }

    override fun onPushData(rawData: ByteString?) {
        super.onPushData(rawData)
        rawData?.let {
            ZalneRaBusiness.structPPBlackEvent.parseFrom(rawData)?.let {
                if (LoginUserInfoUtil.isCurrentUser(it.userId)) {
                    Logz.tag(TAG).i("收到拉黑操作推送：${it.targetUserId}, operate: ${it.operator}")
                    UserBlackListManager.get().updateBlackList(it.targetUserId, it.operator, it.optTime)
                }
            }
        }
    }
}
