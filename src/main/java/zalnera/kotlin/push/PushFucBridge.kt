/*
 * Decodes raw push bytes into structPPPush and hands each push to a handler chosen by its
 * selector. invoke parses on a worker thread, then on the main thread looks the selector up in
 * functionMap. It creates a new instance of the mapped class and passes it the push's raw data.
 * Parse errors and handler failures are caught and logged, and unknown selectors are dropped.
 */
package zalnera.kotlin.push

import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.lzlogan.Logz
import zalnera.kotlin.push.functions.AccompanyOrderPushFunction
import zalnera.kotlin.push.functions.BasePushFuction
import zalnera.kotlin.push.functions.GlobalFloatScreenFunction
import zalnera.kotlin.push.functions.HomePendantUpdatePushFunction
import zalnera.kotlin.push.functions.LiveCastScreenPushFunction
import zalnera.kotlin.push.functions.LiveChatUpdateFunction
import zalnera.kotlin.push.functions.LiveCrossRoomPkEffectPushFunction
import zalnera.kotlin.push.functions.LiveDialogFunction
import zalnera.kotlin.push.functions.LiveEnterNoticeGreetReplyFunction
import zalnera.kotlin.push.functions.LiveGiftEntranceUpdateInfoFunction
import zalnera.kotlin.push.functions.LiveGiftUpdateNewFunction
import zalnera.kotlin.push.functions.LiveGuideEnterLiveRoom
import zalnera.kotlin.push.functions.LiveHomeMarketAttributionFunction
import zalnera.kotlin.push.functions.LiveInteractPlayWayPushFunction
import zalnera.kotlin.push.functions.LiveMinGameMatchEventFunction
import zalnera.kotlin.push.functions.LiveMiniGameEventFunction
import zalnera.kotlin.push.functions.LiveMiniGameSettleFunction
import zalnera.kotlin.push.functions.LivePlayWayPollingSignalPushFunction
import zalnera.kotlin.push.functions.LiveTrendMessageFunction
import zalnera.kotlin.push.functions.PPActionFunction
import zalnera.kotlin.push.functions.PlayerToolsActionFunction
import zalnera.kotlin.push.functions.SocialChatMarkUpdateFunction
import zalnera.kotlin.push.functions.SocialChatVipRightPushFunction
import zalnera.kotlin.push.functions.TrendPublicTrendGuideFunction
import zalnera.kotlin.push.functions.UserBlockFunction
import zalnera.kotlin.push.functions.UserNoteUpdateFunction
import zalnera.kotlin.push.functions.VoiceOrderPushFun

object PushFucBridge {

    /**
     * Maps each selector to a handler class; it is written only in init and only read afterwards.
     * Each class must extend BasePushFuction and have a no-arg constructor for newInstance to
     * succeed.
     */
    private val functionMap = HashMap<Long, Class<*>>()

    /**
     * Put order does not matter, as with 40 after 41 and 48 after 50; a repeated key would replace
     * the earlier class.
     */
    init {
        functionMap[7L] = LiveDialogFunction::class.java
        functionMap[8L] = PPActionFunction::class.java
        functionMap[9L] = LiveTrendMessageFunction::class.java
        functionMap[18L] = VoiceOrderPushFun::class.java
        functionMap[23L] = PlayerToolsActionFunction::class.java
        functionMap[24L] = LiveInteractPlayWayPushFunction::class.java
        functionMap[25L] = LiveGuideEnterLiveRoom::class.java
        functionMap[32L] = LiveEnterNoticeGreetReplyFunction::class.java
        functionMap[33L] = AccompanyOrderPushFunction::class.java
        functionMap[35L] = TrendPublicTrendGuideFunction::class.java
        functionMap[36L] = GlobalFloatScreenFunction::class.java
        functionMap[37L] = UserNoteUpdateFunction::class.java
        functionMap[38L] = SocialChatMarkUpdateFunction::class.java
        functionMap[39L] = LiveCastScreenPushFunction::class.java
        functionMap[41L] = SocialChatVipRightPushFunction::class.java
        functionMap[40L] = LiveGiftUpdateNewFunction::class.java
        functionMap[49L] = LiveMiniGameSettleFunction::class.java
        functionMap[50L] = UserBlockFunction::class.java
        functionMap[48L] = LiveChatUpdateFunction::class.java
        functionMap[51L] = LiveMiniGameEventFunction::class.java
        functionMap[52L] = LiveMinGameMatchEventFunction::class.java
        functionMap[53L] = HomePendantUpdatePushFunction::class.java
        functionMap[54L] = LiveHomeMarketAttributionFunction::class.java
        functionMap[55L] = LiveGiftEntranceUpdateInfoFunction::class.java
        functionMap[56L] = LivePlayWayPollingSignalPushFunction::class.java
        functionMap[57L] = LiveCrossRoomPkEffectPushFunction::class.java
    }

    /**
     * push分发逻辑：子线程解析，主线程按selector分发
     */
    fun invoke(data: ByteArray) {
        Logz.tag("PushFucBridge").i("invoke")
        MyTaskExecutor.runInThreadAndMain({
            // Stays null when parsing fails, and the main-thread step then does nothing.
            var push: ZalneRaBusiness.structPPPush? = null
            try {
                push = ZalneRaBusiness.structPPPush.parseFrom(data)
            } catch (throwable: Throwable) {
                Logz.tag("PushFucBridge").i("parse structPPPush error")
            }
            push
        }, { push ->
            if (push != null) {
                Logz.tag("PushFucBridge").i("parseSuccess,seletor: " + push.selector)
                // hasSelector skips pushes without the field, so its default value is never looked
                // up. The int selector is widened to Long to match the keys, so 40 becomes 40L and
                // picks LiveGiftUpdateNewFunction. Selectors with no entry are dropped.
                if (push.hasSelector() && functionMap.containsKey(push.selector.toLong())) {
                    try {
                        // A fresh handler is built for every push, so no handler state carries
                        // over between pushes. A class that does not extend BasePushFuction fails
                        // the cast and lands in the catch.
                        functionMap[push.selector.toLong()]?.newInstance()?.let {
                            (it as BasePushFuction).onPushData(push.rawData)
                        }
                    } catch (throwable: Throwable) {
                        // Failures from instantiation, the cast or onPushData are only logged.
                        Logz.tag("PushFucBridge").i("invoke exception $throwable")
                    }
                }
            }
        }, 0L)
    }

}
