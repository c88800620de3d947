/*
 * Parses a player-tools push as structPPPlayerWishTaskPush and passes only its type field to the
 * live module. A null payload is logged and otherwise ignored.
 */
package zalnera.kotlin.push.functions

import com.google.protobuf.ByteString
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 道具相关推送，将推送类型转交直播模块处理
 */
class PlayerToolsActionFunction : BasePushFuction(){
    override fun onPushData(rawData: ByteString?) {
        super.onPushData(rawData)
        Logz.tag("PushFucBridge").i("PlayerToolsActionFunction invoke")
        rawData?.apply {
            ZalneRaBusiness.structPPPlayerWishTaskPush.parseFrom(rawData).let {
                ModuleServiceUtil.LiveService.liveModuleService.playerToolsPushActionType(it.type)
            }
        }
    }
}
