/*
 * Parses an IM VIP-rights push into structLZPPChatVipRight and forwards the whole message to the
 * message module. If messageModuleService is null, the call is skipped and the push is dropped.
 */
package zalnera.kotlin.push.functions

import com.google.protobuf.ByteString
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil

/**
 * IM会员权益推送
 * @see ZalneRaBusiness.structLZPPChatVipRight
 */
class SocialChatVipRightPushFunction : BasePushFuction() {

    override fun onPushData(rawData: ByteString?) {
        super.onPushData(rawData)
        rawData?.run {
            ZalneRaBusiness.structLZPPChatVipRight.parseFrom(rawData)?.let {
                ModuleServiceUtil.SocialService.messageModuleService?.handleVipRightChange(it)
            }
        }
    }
}
