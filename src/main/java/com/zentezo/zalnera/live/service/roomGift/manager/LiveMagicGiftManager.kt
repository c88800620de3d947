/*
 * Buffers magic-gift animation effects per multi-mic transaction ID in an LRU cache and posts them
 * to the UI as one LiveMagicGiftFunDataEvent once an animation URL can be built. Both
 * handleGiftEffect entry points feed cacheAnimEffect, which appends one seat entry per receiver
 * under the transaction ID. queueEffect then tries to dispatch that transaction; if the URL is
 * empty it parks the effect ID in pendingEffects, and onDownloadFinish later dispatches every
 * transaction waiting on that effect. Removing a cache entry also drops its pending record, which
 * keeps the two maps in step. Separately, it debounces a device vibration and turns
 * personalization JSON into dynamic text.
 */
package com.zentezo.zalnera.live.service.roomGift.manager

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Vibrator
import android.util.LruCache

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGift.event.LiveMagicGiftFunDataEvent
import com.zentezo.zalnera.live.service.roomGift.mvp.bean.LiveMagicGiftFunSeatData
import com.zentezo.walrus.common.dynamic.WalrusDynamicEntity
import com.zentezo.walrus.common.dynamic.WalrusTextStyle
import com.zalnera.base.ext.isNull
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import org.greenrobot.eventbus.EventBus

/**
 * 魔法礼物管理器
 * 负责缓存和触发魔法礼物动画
 */
object LiveMagicGiftManager {
    // 缓存
    private val seatDataCache = object : LruCache<Long, MutableList<LiveMagicGiftFunSeatData>>(15) {
        // Delegates to the default create, which returns null, so get on an unknown transaction
        // yields null instead of an empty list; hasCachedEffects depends on this.
        override fun create(key: Long): MutableList<LiveMagicGiftFunSeatData>? {
            return super.create(key)
        }

        // LruCache calls this on eviction past 15 transactions, on remove, on put replacing a
        // value and on evictAll.
        override fun entryRemoved(
            evicted: Boolean,
            key: Long?,
            oldValue: MutableList<LiveMagicGiftFunSeatData>?,
            newValue: MutableList<LiveMagicGiftFunSeatData>?
        ) {
            super.entryRemoved(evicted, key, oldValue, newValue)
            // Dropping the pending record stops onDownloadFinish from dispatching a transaction
            // whose seat data is gone.
            if (pendingEffects.containsKey(key)) {
                pendingEffects.remove(key)
            }
        }
    }

    // 等待下载完成的效果 <transactionIdMultiMic, animEffectId>
    private val pendingEffects = mutableMapOf<Long, Long>()

    // 当前排队的事务ID
    private var pendingTransactionId: Long = -1

    // 振动任务
    private var vibrateTask: Runnable? = null

    /**
     * 处理礼物效果
     * @param effect 分发的礼物
     */
    fun handleGiftEffect(effect: LiveGiftEffect?) {
        // A null effect, or one without magicGiftEffectInfo, is ignored and nothing is cached.
        effect?.let {
            if(it.liveGiftEffectResource?.magicGiftEffectInfo!=null){
                val animEffect = LiveWebAnimEffect.parseMagicEndGift(effect)
                cacheAnimEffect(animEffect)
            }
        }
    }

    /**
     * 处理礼物效果
     * @param effectsData 分发的礼物协议数据
     */
    fun handleGiftEffectData(effectsData: LZModelsPtlbuf.liveGiftEffect?) {
        effectsData?.let {
            if(it.liveGiftEffectResource?.magicGiftEffectInfo!=null){
                // Converts the protocol object first so both entry points parse the effect the
                // same way.
                val animEffect = LiveWebAnimEffect.parseMagicEndGift(LiveGiftEffect.from(effectsData))
                cacheAnimEffect(animEffect)
            }
        }
    }

    /**
     * 缓存礼物效果
     */
    private fun cacheAnimEffect(animEffect: LiveWebAnimEffect) {
        // Effects with an id of zero or below are dropped before logging or caching.
        if (animEffect.id <= 0) {
            return
        }
        Logz.tag("live_magic_gift_tag").i("send=${animEffect.senderId},receiverId=${animEffect.receiverId},effectId=${animEffect.id},personalizeJson = ${animEffect.mPackagePersonalizeJson ?: ""}")
        if (hasCachedEffects(animEffect.transactionIdMultiMic)) {
            val traverseList = seatDataCache.get(animEffect.transactionIdMultiMic)
            traverseList?.forEach { it.userId }
            // A transaction with several receivers collects one entry each; two receivers under
            // transaction 7 give a list of size 2.
            seatDataCache.get(animEffect.transactionIdMultiMic)?.add(LiveMagicGiftFunSeatData(animEffect, animEffect.receiverId))
        } else {
            val tempList = mutableListOf<LiveMagicGiftFunSeatData>()
            tempList.add(LiveMagicGiftFunSeatData(animEffect, animEffect.receiverId))
            // Adding a 16th transaction evicts the least recently used one, along with its pending
            // record.
            seatDataCache.put(animEffect.transactionIdMultiMic, tempList)
        }
    }

    /**
     * 检查是否有缓存效果
     */
    fun hasCachedEffects(transactionIdMultiMic: Long): Boolean {
        // LruCache.get also marks the entry as recently used, so checking a transaction keeps it
        // from eviction.
        return seatDataCache.get(transactionIdMultiMic) != null
    }

    /**
     * 检查是否有多个效果
     */
    fun hasMultipleEffects(transactionIdMultiMic: Long): Boolean {
        if (hasCachedEffects(transactionIdMultiMic)) {
            // With two cached receivers the size is 2, so this returns true; with one it returns
            // false.
            val size = seatDataCache.get(transactionIdMultiMic)?.size ?: 0
            return size > 1
        }
        return false
    }

    /**
     * 添加到等待队列
     */
    fun queueEffect(transactionIdMultiMic: Long) {
        if (hasCachedEffects(transactionIdMultiMic)) {
            //抛到界面上去
            val tempList = mutableListOf<LiveMagicGiftFunSeatData>()
            // The event gets a copy, not the cached list object itself.
            seatDataCache.get(transactionIdMultiMic)?.let {
                tempList.addAll(it)
            }
            if (tempList.isNotEmpty()) {
                //如果发现有transactionIdMultiMic相同不同effect，需要拼接到一起的
                pendingTransactionId = transactionIdMultiMic
                // Every seat in the transaction is given the URL built from the first entry's
                // effect id.
                var url = LiveWebAnimEffect.createUrl(tempList[0].animEffect.id, "") ?:""

                // An empty URL means the animation cannot be shown yet; the seat data stays cached
                // until onDownloadFinish reports this effect id.
                if (TextUtils.isNullOrEmpty(url)) {
                    pendingEffects[transactionIdMultiMic] = tempList[0].animEffect.id
                    return
                }
                tempList.forEach {
                    it.animEffect.url = url
                    it.animEffect.configUrl = LiveWebAnimEffect.getConfigPath(tempList[0].animEffect.id)
                }
                // Removing before posting means a repeated call for the same transaction finds
                // nothing and posts nothing; entryRemoved also clears any pending record for it.
                seatDataCache.remove(transactionIdMultiMic)
                EventBus.getDefault().post(LiveMagicGiftFunDataEvent(tempList))
            }
        }
    }

    /**
     * 下载完成回调
     */
    fun onDownloadFinish(effectId: Long) {
        Logz.tag("live_magic_gift_tag").e("---->downLoadFinish")
        // 遍历副本，分发时会从 pendingEffects 中移除条目
        pendingEffects.toMap().forEach { (transactionIdMultiMic, animEffectId) ->
            if (animEffectId == effectId) {
                // Several transactions may wait on the same effect id, and each of them is
                // dispatched.
                dispatchCachedEffects(transactionIdMultiMic, animEffectId)
                pendingEffects.remove(transactionIdMultiMic)
            }
        }
    }

    /**
     * 分发缓存的效果
     */
    private fun dispatchCachedEffects(transactionIdMultiMic: Long, effectId: Long) {
        if (hasCachedEffects(transactionIdMultiMic)) {
            val tempList = mutableListOf<LiveMagicGiftFunSeatData>()
            seatDataCache.get(transactionIdMultiMic)?.let {
                tempList.addAll(it)
            }
            if (tempList.isNotEmpty()) {
                // The URL and config path come from the downloaded effect id, not from the cached
                // entries.
                val url = LiveWebAnimEffect.createUrl(effectId, "") ?:""
                tempList.forEach {
                    it.animEffect.url = url
                    it.animEffect.configUrl = LiveWebAnimEffect.getConfigPath(effectId)
                }
                seatDataCache.remove(transactionIdMultiMic)
                EventBus.getDefault().post(LiveMagicGiftFunDataEvent(tempList))
            }
        }
    }

    /**
     * 调度震动
     */
    fun scheduleVibrate() {
        // One Runnable is reused across calls so that cancel can find the copy scheduled earlier.
        if (vibrateTask.isNull()) {
            vibrateTask = Runnable {
                vibrateDevice()
            }
        }
        vibrateTask?.let {
            // Cancelling and then rescheduling debounces: calls at 0 s and 1.5 s give a single
            // vibration at about 3.5 s.
            MyTaskExecutor.cancel(it)
            MyTaskExecutor.executeDelayed(it, 2 * 1000L)
        }
    }

    /**
     * 手机震动
     */
    private fun vibrateDevice() {
        // Any failure to get or use the vibrator is swallowed.
        try {
            val vibrator = ApplicationContext.getAppContext()
                .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // On API 26 and above the pattern waits 200 ms, vibrates 400 ms and then pauses 600
            // ms, and -1 means no repeat; below 26 nothing happens.
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(longArrayOf(200L, 400L, 600L), -1)
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * 清空所有缓存
     */
    fun clearAll() {
        // Dropping the Runnable makes the next scheduleVibrate create a new one.
        vibrateTask?.let {
            MyTaskExecutor.cancel(it)
            vibrateTask = null
        }
        // evictAll calls entryRemoved for each cached transaction, which clears their
        // pendingEffects records as well.
        seatDataCache.evictAll()
    }

    /**
     * 解析动画个性化配置JSON
     */
    fun parseConfig(mPackagePersonalizeJson: String?): WalrusDynamicEntity {
        // Returned empty for null or malformed JSON; a throw partway through keeps whatever was
        // added before it.
        val entity = WalrusDynamicEntity()
        try {
            if (mPackagePersonalizeJson != null) {
                val map = Gson().fromJson<Map<String, String>>(mPackagePersonalizeJson, object : TypeToken<Map<String, String>>() {}.type)
                map?.let {
                    val textStyle = WalrusTextStyle()
                    if (map.containsKey("fontSize")){
                        // A non-numeric fontSize such as "abc" throws here, so the content text is
                        // never added.
                        textStyle.setSize(map["fontSize"]?.toFloat()?:32f)
                    }
                    if (map.containsKey("color")){
                        // Color.parseColor accepts forms such as #RRGGBB and throws on anything
                        // else, which also skips the content.
                        textStyle.setColor(Color.parseColor(map["color"] ?: "#ffffff"))
                    }
                    if (map.containsKey("content")){
                        // Text is added under the key text1 only when content is present, and it
                        // uses the style built from the keys before it.
                        entity.addDynamicText("text1",map["content"] ?:"",textStyle)
                    }
                }
            }
        } catch (e: Throwable) {
        }
        return entity
    }
}
