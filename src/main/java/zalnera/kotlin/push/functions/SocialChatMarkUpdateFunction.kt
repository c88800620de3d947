/*
 * Parses a chat-mark push and hands the whole structPPChatMark message to the social module's
 * updateChatMark; a null payload does nothing.
 */
package zalnera.kotlin.push.functions

import com.google.protobuf.ByteString
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil

class SocialChatMarkUpdateFunction : BasePushFuction() {
    override fun onPushData(rawData: ByteString?) {
        rawData?.apply {
            ZalneRaBusiness.structPPChatMark.parseFrom(rawData)?.let {
                ModuleServiceUtil.SocialService.socialModuleService.updateChatMark(it)
            }
        }
    }
}
