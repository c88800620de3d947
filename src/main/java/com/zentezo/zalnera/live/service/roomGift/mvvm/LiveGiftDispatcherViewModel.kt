/*
 * Routes gift and room animation effects for one live room to per-type LiveData dispatchers.
 * Server batches enter through dispatch(), which filters them by room, broadcast flag and sender
 * and removes duplicates per transaction. They then fan out to the big-gift, danmu, fun-seat,
 * magic and round-PK dispatchers, or to the sing-stage dispatcher alone. EventBus events add local
 * gifts, entry notices, web upgrade packages, login changes and download completions. Effects
 * whose resources are not ready wait in source-keyed re-dispatch queues until a download-finished
 * event flushes their package, and the queue callbacks then hand them to the big-gift dispatcher.
 * Every path reads one shared DispatchParams, so the room id and reject flag set through setLiveId
 * and setIsReject decide what is accepted.
 */
package com.zentezo.zalnera.live.service.roomGift.mvvm

import android.content.Context
import androidx.lifecycle.LiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunUserLoginEvent
import com.zentezo.zalnera.live.service.common.contract.LiveVmComponent
import com.zentezo.zalnera.live.service.common.event.LiveEnterRoomNoticeEvent
import com.zentezo.zalnera.live.service.common.rds.LiveRoomRdsUtils
import com.zentezo.zalnera.live.service.common.utils.LiveUtils
import com.zentezo.zalnera.live.service.roomGift.bean.LiveDanmu
import com.zentezo.zalnera.live.service.roomGift.dispatcher.BigGiftDispatcher
import com.zentezo.zalnera.live.service.roomGift.dispatcher.DanmuDispatcher
import com.zentezo.zalnera.live.service.roomGift.dispatcher.FunSeatDispatcher
import com.zentezo.zalnera.live.service.roomGift.dispatcher.IDispatcher
import com.zentezo.zalnera.live.service.roomGift.dispatcher.IReDispatcher
import com.zentezo.zalnera.live.service.roomGift.dispatcher.LocalReDispatcher
import com.zentezo.zalnera.live.service.roomGift.dispatcher.MagicEffectDispatcher
import com.zentezo.zalnera.live.service.roomGift.dispatcher.MainReDispatcher
import com.zentezo.zalnera.live.service.roomGift.dispatcher.PeekParams
import com.zentezo.zalnera.live.service.roomGift.dispatcher.PushReDispatcher
import com.zentezo.zalnera.live.service.roomGift.dispatcher.RoundPKQuickGiftEffectDispatcher
import com.zentezo.zalnera.live.service.roomGift.dispatcher.SingStageEffectDispatcher
import com.zentezo.zalnera.live.service.roomGift.event.LiveLocalGiftEffectEvent
import com.zentezo.zalnera.live.service.roomGift.manager.LiveMagicGiftManager
import com.zentezo.zalnera.live.service.roomGift.utils.CacheRecords
import com.zentezo.zalnera.live.service.roomGift.utils.LiveDispatchTag
import com.zentezo.zalnera.live.service.roomGift.utils.LiveGiftUtil
import com.zalnera.common.mvvm.PPViewModelProviders
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.common.base.events.AnimResDownFinishEvent
import com.dorvinia.cylavik.common.base.events.live.LiveWebPackageEvent
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect
import com.dorvinia.cylavik.common.rds.EffectRdsExecutor
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebPackage

/**
 * Wraps a web package whose animation could not be built into a gift effect for the PUSH queue,
 * with maximum weight and the package's room id and timestamp; the PUSH callback later compares
 * that timestamp with lastWebPackageTimestamp.
 */
private fun transform(lwp: LiveWebPackage): LiveGiftEffect {
    MethodTracer.i(14119)
    return LiveGiftEffectExt(lwp).apply {
        weight = Long.MAX_VALUE
        liveId = lwp.liveId
    }.apply {
        timestamp = lwp.timestamp
        MethodTracer.o(14119)
    }
}

class LiveGiftDispatcherViewModel :
    BaseV2ViewModel(),
    LiveVmComponent.ILiveGiftDispatchLogic {
    companion object {
        /**
         * Returns the activity-scoped instance, so all callers with the same activity context
         * share one dispatcher state.
         */
        fun get(context: Context): LiveVmComponent.ILiveGiftDispatchLogic? {
            MethodTracer.i(14088)
            val withActivityOf =
                PPViewModelProviders.withActivityOf(
                    context,
                    LiveGiftDispatcherViewModel::class.java
                )

            MethodTracer.o(14088)
            return withActivityOf
        }
    }

    /**
     * Timestamp of the newest web upgrade package played; packages and queued PUSH effects that
     * are not strictly newer are dropped. E.g. with 120 stored, packages stamped 100 or 120 are
     * skipped.
     */
    private var lastWebPackageTimestamp: Long = 0
    /**
     * One mutable instance handed to every PeekParams, so setLiveId, setIsReject,
     * setInvisibleInterrupt and login updates affect later dispatches.
     */
    private val dispatchParams = DispatchParams()

    private val danmuDispatcher = DanmuDispatcher()
    private val bigGiftDispatcher = BigGiftDispatcher()
    private val funSeatDispatcher = FunSeatDispatcher()
    private val singStageEffectDispatcher = SingStageEffectDispatcher()
    private val roundPKQuickGiftEffectDispatcher = RoundPKQuickGiftEffectDispatcher()
    /**
     * Fan-out targets for ordinary server and local effects, used in this order. The sing-stage
     * dispatcher is left out because scene bit 4 effects go to it alone.
     */
    private val dispatchersLazy: Lazy<Array<IDispatcher<*>>> = lazy {
        MethodTracer.i(14090)
        MethodTracer.i(14089)
        val dispather = arrayOf<IDispatcher<*>>(
            bigGiftDispatcher,
            danmuDispatcher,
            funSeatDispatcher,
            MagicEffectDispatcher(),
            roundPKQuickGiftEffectDispatcher
        )
        MethodTracer.o(14089)
        MethodTracer.o(14090)
        dispather
    }

    /**
     * 未下载完成的特效按来源缓存，资源下载完成后重新分发
     */
    @Suppress("unchecked_cast")
    private val reDispatchersLazy: Lazy<Map<String, IReDispatcher>> = lazy {
        MethodTracer.i(14100)
        MethodTracer.i(14099)
        // In the newer download mode, server, local and push sources each get a queue. Otherwise
        // only PUSH exists, so the MAIN and LOCAL lookups elsewhere give null and their ?. calls
        // do nothing.
        val map = if (LiveGiftUtil.isUserNewDownloadWay()) {
            mapOf(
                Pair(
                    "MAIN",
                    MainReDispatcher {
                        // Flushed server effects go back only to the big-gift dispatcher, marked
                        // ready, and not to danmu or the other dispatchers.
                        bigGiftDispatcher.dispatch(it, PeekParams(true, dispatchParams = dispatchParams))
                        LiveDispatchTag.logGiftEffect(it, "LiveReDispatcher", "RE_MAIN 进入播放")
                    }
                ),
                Pair(
                    "LOCAL",
                    LocalReDispatcher {
                        bigGiftDispatcher.dispatch(it, PeekParams(true, true, dispatchParams))
                        LiveDispatchTag.logGiftEffect(it, "LiveReDispatcher", "RE_LOCAL 进入播放")
                    }
                ),
                Pair(
                    "PUSH",
                    PushReDispatcher {
                        // Only the type built by transform carries a liveWebPackage; the timestamp
                        // check keeps an older queued package from replaying after a newer one has
                        // played.
                        if (it is LiveGiftEffectExt && it.timestamp > lastWebPackageTimestamp) {
                            bigGiftDispatcher.setValue(
                                LiveWebAnimEffect.from(it.liveWebPackage)
                            )
                            lastWebPackageTimestamp = it.timestamp
                            LiveDispatchTag.logGiftEffect(it, "LiveReDispatcher", "RE_PUSH 进入播放")
                        }
                    }
                )
            )
        } else {
            mapOf(
                Pair(
                    "PUSH",
                    PushReDispatcher {
                        if (it is LiveGiftEffectExt && it.timestamp > lastWebPackageTimestamp) {
                            bigGiftDispatcher.setValue(
                                LiveWebAnimEffect.from(it.liveWebPackage)
                            )
                            lastWebPackageTimestamp = it.timestamp
                            LiveDispatchTag.logGiftEffect(it, "LiveReDispatcher", "RE_PUSH 进入播放")
                        }
                    }
                )
            )
        }
        MethodTracer.o(14099)
        MethodTracer.o(14100)
        map
    }

    /**
     * The user id is filled in before registering, so the first handled event already sees it when
     * the user is logged in; onCleared undoes the registration.
     */
    init {
        updateUserInfo()
        EventBus.getDefault().register(this)
    }

    private fun dispatchEffect(isFromPush: Boolean, effect: LZModelsPtlbuf.liveGiftEffect) {
        MethodTracer.i(14110)
        var liveGiftEffect = LiveGiftEffect.from(effect)
        liveGiftEffect?.let {
            val previousSum = it.liveGiftRepeatEffect.sum
            LiveDispatchTag.logGiftEffect(
                it,
                "LiveDispatcherModel",
                "dispatch effect ---> 去重前sum=$previousSum"
            )
            // Dedup step: the GLOBAL_SUM record is keyed by transactionId and given the repeat
            // sum. The effect goes further only when compareAndSetMax returns true, so false drops
            // it silently apart from the log above.
            if (CacheRecords.get("GLOBAL_SUM").compareAndSetMax(
                    it.transactionId,
                    previousSum.toLong()
                )
            ) {
                LiveDispatchTag.logGiftEffect(
                    it,
                    "LiveDispatcherModel",
                    "dispatch effect ---> 开始分发"
                )
                // The same PeekParams goes to each dispatcher in turn; its peekBigGift and
                // hasDownloaded fields are read after the loop to decide reporting and caching.
                val peekParams = PeekParams(isEffectReady(it), false, dispatchParams)
                // 唱歌舞台特效
                if (it.scene and 4 == 4) {
                    singStageEffectDispatcher.dispatch(it, peekParams)
                } else {
                    getDispatchers().forEach { dispatch ->
                        dispatch.dispatch(it, peekParams)
                    }

                    // 上报大特效礼物
                    if (peekParams.peekBigGift) {
                        EffectRdsExecutor.getInstance().reportReceiveFromServer(
                            if (isFromPush) 1 else 2,
                            dispatchParams.liveId,
                            it
                        )
                    }

                    // 已下载则移出缓存，否则缓存等待重新分发
                    if (peekParams.hasDownloaded) {
                        // A ready effect is removed from the MAIN queue for its package. An
                        // unready one is queued there only when the room preference from
                        // isFunAllowed is not set.
                        getReDispatchers()["MAIN"]?.removeEffect(it.packageId, it)
                    } else {
                        if (!isFunAllowed(peekParams)) {
                            getReDispatchers()["MAIN"]?.addEffect(it.packageId, it)
                        }
                    }
                }
            }
        }
        MethodTracer.o(14110)
    }

    private fun isEffectReady(effect: LiveGiftEffect): Boolean {
        MethodTracer.i(14103)
        val packageId = effect.packageId
        // packageId 0 or below is never ready and 1 is always ready. An interactive gift is ready
        // without a download, and any other id asks LiveWebAnimEffect whether the package is
        // downloaded. E.g. packageId 5, not interactive, depends on that check.
        val isReday = if (packageId > 0) {
            if (packageId == 1L) {
                true
            } else if (effect.liveGiftEffectResource?.interactiveGift == true) {
                true
            } else {
                LiveWebAnimEffect.isDownloaded(packageId)
            }
        } else {
            false
        }
        MethodTracer.o(14103)
        return isReday
    }

    private fun getDispatchers(): Array<IDispatcher<*>> {
        MethodTracer.i(14101)
        val value = dispatchersLazy.value
        MethodTracer.o(14101)
        return value
    }

    private fun getReDispatchers(): Map<String, IReDispatcher> {
        MethodTracer.i(14102)
        val value = reDispatchersLazy.value
        MethodTracer.o(14102)
        return value
    }

    /**
     * Refreshes from login state when no positive id is stored; while logged out, the returned
     * value stays as it was.
     */
    private fun getUserId(): Long {
        MethodTracer.i(14108)
        if (dispatchParams.userId <= 0) {
            updateUserInfo()
        }
        val userId = dispatchParams.userId
        MethodTracer.o(14108)
        return userId
    }

    /**
     * Writes only while logged in, so logging out does not clear an id stored earlier.
     */
    private fun updateUserInfo() {
        MethodTracer.i(14107)
        if (LoginUserInfoUtil.isLoggedIn()) {
            dispatchParams.userId = LoginUserInfoUtil.getUserId()
        }
        MethodTracer.o(14107)
    }

    /**
     * Returns LiveUtils' preference flag for the room named in the PeekParams; when it is true,
     * callers do not queue unready effects.
     */
    private fun isFunAllowed(peekParams: PeekParams): Boolean {
        MethodTracer.i(14111)
        val result = LiveUtils.isLivePreferenceSet(peekParams.dispatchParams.liveId)
        MethodTracer.o(14111)
        return result
    }

    /**
     * 分发当前直播间及全服广播的礼物特效
     */
    override fun dispatch(
        fromPush: Boolean,
        effects: List<LZModelsPtlbuf.liveGiftEffect>
    ) {
        MethodTracer.i(14109)
        // The reject flag drops the whole batch before any per-effect logging or timestamp update.
        if (dispatchParams.isReject) {
            Logz.tag("LiveDispatcherModel").i("dispatch --->  isReject=true")
            MethodTracer.o(14109)
            return
        }
        if (effects.isNotEmpty()) {
            Logz.tag("LiveDispatcherModel").d("dispatch --->  fromPush=$fromPush")
            effects.forEach {
                Logz.tag("LiveDispatcherModel").i(
                    "dispatch --->  transactionId=${it.transactionId}, name = ${it.liveGiftEffectResource.giftName}, giftAnimType = ${it.giftAnimType}, scene = ${it.scene}"
                )
                // 当前直播间 或者是全服广播消息
                if (it.liveId == dispatchParams.liveId || (it.liveGiftEffectResource != null &&
                            it.liveGiftEffectResource.playType == 1)
                ) {
                    // For the current room, LIVE_TIMESTAMP is raised to this effect's timestamp
                    // before the sender check, so the record advances even for the user's own
                    // gifts that are not played.
                    if (it.liveId == dispatchParams.liveId) {
                        // 当前直播间的全服广播消息不分发
                        if (it.liveGiftEffectResource?.playType != 1) {
                            // update live live timestemp when give live gift effect.
                            CacheRecords.get("LIVE_TIMESTAMP").compareAndSetMax(
                                it.liveId,
                                it.timestamp
                            )
                            // The user's own gifts are dispatched only when scene bit 8 is set:
                            // scene 9 plays, scene 1 does not. Effects from any other sender
                            // always play.
                            if (it.senderId != getUserId() ||
                                it.scene and 8 == 8
                            ) {
                                dispatchEffect(fromPush, it)
                            }
                        }
                    } else {
                        // Broadcasts from other rooms advance the timestamp record under the
                        // current room's id, not under the sender room's id.
                        CacheRecords.get("LIVE_TIMESTAMP").compareAndSetMax(
                            dispatchParams.liveId,
                            it.timestamp
                        )
                        dispatchEffect(fromPush, it)
                    }
                }
            }
        }
        MethodTracer.o(14109)
    }

    /**
     * Each dispatcher is itself the LiveData that observers subscribe to, so these getters expose
     * the dispatchers directly.
     */
    override val bigGiftLiveData: LiveData<LiveWebAnimEffect>
        get() = bigGiftDispatcher

    override val danmuLiveData: LiveData<LiveDanmu>
        get() = danmuDispatcher

    override val funSeatLiveData: LiveData<LiveGiftEffect>
        get() = funSeatDispatcher


    override val roundPKQuickGiftEffectDispatcherLiveData: LiveData<LiveGiftEffect>
        get() = roundPKQuickGiftEffectDispatcher

    fun setInvisibleInterrupt(invisibleInterrupt: Boolean) {
        MethodTracer.i(14106)
        dispatchParams.invisibleInterrupt = invisibleInterrupt
        MethodTracer.o(14106)
    }

    override fun setIsReject(isReject: Boolean) {
        MethodTracer.i(14105)
        dispatchParams.isReject = isReject
        MethodTracer.o(14105)
    }

    override fun setLiveId(liveId: Long) {
        MethodTracer.i(14104)
        dispatchParams.liveId = liveId
        MethodTracer.o(14104)
    }

    override fun onCleared() {
        MethodTracer.i(14112)
        super.onCleared()
        EventBus.getDefault().unregister(this)
        // CacheRecords is cleared as a whole, so all dedup and timestamp records are lost when
        // this view model is cleared.
        CacheRecords.clear()
        MethodTracer.o(14112)
    }

    override fun onDestroy() {
        MethodTracer.i(14118)
        super<LiveVmComponent.ILiveGiftDispatchLogic>.onDestroy()
        MethodTracer.o(14118)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveLocalGiftEffectEvent(event: LiveLocalGiftEffectEvent) {
        MethodTracer.i(14114)
        // Local gifts for another room are ignored. The event's repeat type, special-repeat flag
        // and sum count are copied onto the effect before dispatch.
        if (event.data != null && event.data.liveId == dispatchParams.liveId) {
            event.data?.let {
                it.isSpecialRepeat = event.isSpecialRepeat
                it.giftSumCount = event.giftSumCount
                it.liveGiftRepeatEffect?.type = event.type
                val peekParams = PeekParams(isEffectReady(it), true, dispatchParams)
                var ignoreBigEffect = false
                // 已经下载完毕，添加，并进行刷新
                if (peekParams.hasDownloaded) {
                    // When the effect is ready and the LOCAL queue already holds its package, the
                    // effect is appended and the package flushed, so it plays through the LOCAL
                    // callback. ignoreBigEffect then keeps the loop below from sending it to the
                    // big-gift dispatcher a second time.
                    ignoreBigEffect = getReDispatchers()["LOCAL"]?.let { dispatcher ->
                        return@let if (dispatcher.containsPackage(it.packageId)) {
                            dispatcher.addEffect(it.packageId, it)
                            dispatcher.flushPackage(it.packageId)
                            true
                        } else {
                            false
                        }
                    } ?: false
                } else { // 未下载完毕
                    // Unready local gifts are queued under LOCAL unless the room preference is
                    // set; without a LOCAL queue, the ?. call does nothing.
                    if (!isFunAllowed(peekParams)) {
                        getReDispatchers()["LOCAL"]?.addEffect(it.packageId, it)
                    }
                }
                Logz.tag("LiveDispatcherModel")
                    .i("onLiveLocalGiftEffectEvent ---> transactionId=${it.transactionId} 开始分发 ignoreBigEffect=$ignoreBigEffect")
                val dispatchers = getDispatchers()
                // Every dispatcher still gets the effect, including big-gift, unless the LOCAL
                // flush above already played it.
                dispatchers.forEach { dispatch ->
                    if (!ignoreBigEffect ||
                        dispatch != bigGiftDispatcher
                    ) {
                        dispatch.dispatch(it, peekParams)
                    }
                }
            }
        } else {
            Logz.tag("LiveDispatcherModel")
                .i("liveId=${event.data?.liveId} 发生改变，不分发本地送礼特效")
        }
        MethodTracer.o(14114)
    }

    /**
     * 资源下载成功后的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBigLiveGiftEffectsEvent(event: AnimResDownFinishEvent) {
        MethodTracer.i(14117)
        // event.data is read as a package id number, and ids of 0 or below are ignored. A positive
        // id is passed to LiveMagicGiftManager and then flushed from every re-dispatch queue, so
        // MAIN, LOCAL and PUSH effects waiting on it reach their callbacks.
        if ((event.data as Number).toLong() > 0) {
            Logz.tag("LiveDispatcherModel").i(
                "LiveAnimEffectPresenter onBigLiveGiftEffectsEvent effectId,%s",
                event.data
            )
            LiveMagicGiftManager.onDownloadFinish((event.data as Number).toLong())
            for (dispatcher in getReDispatchers().entries) {
                dispatcher.value.flushPackage((event.data as Number).toLong())
            }
        }
        MethodTracer.o(14117)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveEnterNoticeAnimEvent(effect: LiveEnterRoomNoticeEvent) {
        MethodTracer.i(14115)
        // Entry notices for another room, or any notice while rejecting, are dropped. Accepted
        // ones get weight Int.MAX_VALUE and go straight to the big-gift dispatcher without a
        // readiness check.
        if (effect.mLiveId != dispatchParams.liveId) {
            Logz.tag("LiveDispatcherModel")
                .i("liveId=${effect.mLiveId} 发生改变，不分发进房特效")
            MethodTracer.o(14115)
            return
        }
        if (dispatchParams.isReject) {
            Logz.tag("LiveDispatcherModel").i("onLiveLocalGiftEffectEvent --->  isReject=true")
            MethodTracer.o(14115)
            return
        }
        val animEffect = effect.data
        if (animEffect != null) {
            Logz.tag("LiveDispatcherModel").i("onLiveEnterNoticeAnimEvent ---> 进房提示特效进入播放")
            animEffect.weight = Int.MAX_VALUE
            bigGiftDispatcher.setValue(animEffect)
        }
        MethodTracer.o(14115)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveWebPackageEvent(event: LiveWebPackageEvent) {
        MethodTracer.i(14116)
        // Accepts only packages for the current room whose timestamp is newer than
        // lastWebPackageTimestamp: with 120 stored, 121 passes and 120 is logged and dropped.
        if (event.data != null && event.data.liveId == dispatchParams.liveId &&
            event.data.timestamp > lastWebPackageTimestamp
        ) {
            if (dispatchParams.isReject) {
                Logz.tag("LiveDispatcherModel").i("onLiveWebPackageEvent --->  isReject=true")
                MethodTracer.o(14116)
                return
            }
            val animEffect = LiveWebAnimEffect.from(event.data)
            // When no animation can be built, the package is queued under PUSH by realPackageId
            // and lastWebPackageTimestamp is left unchanged. A newer package can therefore still
            // play first, which makes the queued one stale.
            if (animEffect == null) {
                getReDispatchers()["PUSH"]?.addEffect(
                    event.data.realPackageId,
                    transform(event.data)
                )
            } else {
                Logz.tag("LiveDispatcherModel").i("LiveWebPackageEvent ---> 升级特效进入播放")
                lastWebPackageTimestamp = event.data.timestamp
                bigGiftDispatcher.setValue(animEffect)
                LiveRoomRdsUtils.get().reportWealthUpdate(
                    animEffect.id,
                    EffectRdsExecutor.fromResourceType(animEffect.giftResourceType)
                )
            }
            // The analytics event is sent for every accepted, non-rejected package, whether it
            // played at once or was queued.
            UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_LIVE_ANCHOR_LEVEL_UPGRADE")
        } else {
            Logz.tag("LiveDispatcherModel")
                .i(
                    "LiveWebPackageEvent ---> 不分发特效，Timestamp1=${event.data?.timestamp},Timestamp2=$lastWebPackageTimestamp"
                )
        }
        MethodTracer.o(14116)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoginEvent(event: LiveFunUserLoginEvent) {
        MethodTracer.i(14113)
        // A true login flag refreshes the stored user id that dispatch uses for its own-gift
        // check.
        if (event.data) {
            updateUserInfo()
        }
        MethodTracer.o(14113)
    }
}
