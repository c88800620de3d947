/*
 * Forwards voice order dispatch pushes to the match module. The payload is parsed as
 * structPPMatchCall and forwarded only when its ownerId is the logged-in user and teenager mode is
 * off; any other push is dropped after the invoke log line.
 */
package zalnera.kotlin.push.functions

import com.google.protobuf.ByteString
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.lzlogan.Logz
import zalnera.kotlin.teenagers.TeenagerModeManager

/**
 * 语音订单派单推送
 */
class VoiceOrderPushFun : BasePushFuction() {

    override fun onPushData(rawData: ByteString?) {
        Logz.tag("PushFucBridge").i("VoiceOrderPushFun invoke")
        rawData?.apply {
            ZalneRaBusiness.structPPMatchCall.parseFrom(rawData).let { pushMatchCall ->
                if (LoginUserInfoUtil.isCurrentUser(pushMatchCall.ownerId)&&!TeenagerModeManager.isOpened){
                    ModuleServiceUtil.MatchService.matchModuleService.receiverVoiceOrderPushData(pushMatchCall)
                }
            }
        }
    }
}
