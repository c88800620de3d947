/*
 * Parses a publish-trend guide push and asks the trend module to show the guide, passing the topic
 * id, trend type and background image url. Nothing is shown for a null payload.
 */
package zalnera.kotlin.push.functions

import com.google.protobuf.ByteString
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 发布动态引导推送
 */
class TrendPublicTrendGuideFunction: BasePushFuction() {
    override fun onPushData(rawData: ByteString?) {
        Logz.tag("PushFucBridge").i("TrendPublicTrendGuideFunction invoke")
        rawData?.apply {
            ZalneRaBusiness.structPublishTrendGuide.parseFrom(rawData).let {
                ModuleServiceUtil.TrendService.trendModuleService.showPublishTrendGuide(it.trendTopicId, it.trendType, it.guideBgImgUrl)
            }
        }
    }
}
