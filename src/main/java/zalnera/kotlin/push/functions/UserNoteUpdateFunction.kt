/*
 * Treats any note-update push as a trigger: the payload is never read and notes are requested
 * again.
 */
package zalnera.kotlin.push.functions

import com.google.protobuf.ByteString
import com.zalnera.common.manager.user.UserNoteManager

/**
 * 用户 Note 更新推送，收到后重新请求
 */
class UserNoteUpdateFunction : BasePushFuction() {
    override fun onPushData(rawData: ByteString?) {
        super.onPushData(rawData)
        UserNoteManager.requestUserNotes()
    }

}
