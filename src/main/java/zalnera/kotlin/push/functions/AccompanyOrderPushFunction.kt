/*
 * Parses a raw push as structPPAccompanyOrderPush and passes it to the accompany order module
 * service, after the base class logs the payload size.
 */
package zalnera.kotlin.push.functions

import com.google.protobuf.ByteString
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil

/**
 * 陪玩订单推送：handed on to the accompany order service, which shows its tips.
 */
class AccompanyOrderPushFunction : BasePushFuction() {

    override fun onPushData(rawData: ByteString?) {
        super.onPushData(rawData)
        // A null payload is only logged; nothing is parsed.
        rawData?.let {
            ModuleServiceUtil.AccompanyOrderService.accompanyOrderModuleService
                ?.handleAccompanyOrderPushData(ZalneRaBusiness.structPPAccompanyOrderPush.parseFrom(it))
        }
    }
}
