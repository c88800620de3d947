/*
 * Routes live-room gift effects, from server lists and from EventBus events, to dispatchers that
 * expose them as LiveData to the UI. Server effects pass through dispatch, which filters by room,
 * play type and sender. They then go to dispatchEffect, which drops repeats by transaction sum and
 * hands each effect to every dispatcher in the array or to the sing-stage one. Effects whose
 * resources are not ready are queued in retry dispatchers keyed MAIN, LOCAL or PUSH, and
 * download-finished events pass the package id to all of them. One DispatchParams holds the room
 * id, user id and reject flag that the paths check, and lastTimestamp keeps older upgrade packages
 * from playing after newer ones. Until setLiveId is called the stored room id is 0, so nearly
 * every effect for a real room is filtered out.
 */
package com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.viewmodel

import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebPackage
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveGiftEffectExt
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunUserLoginEvent
import com.zentezo.zalnera.live.service.common.rds.LiveRoomRdsUtils
import com.zentezo.zalnera.live.service.roomGift.bean.LiveDanmu
import com.zentezo.zalnera.live.service.roomGift.event.LiveLocalGiftEffectEvent
import com.zentezo.zalnera.live.service.roomGift.manager.LiveMagicGiftManager
import com.zentezo.zalnera.live.service.roomGift.utils.LiveGiftUtil
import com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.dispatcher.BigGiftDispatcher
import com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.dispatcher.DanmuDispatcher
import com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.dispatcher.FunSeatDispatcher
import com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.dispatcher.IDispatcher
import com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.dispatcher.IReDispatcher
import com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.dispatcher.LocalReDispatcher
import com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.dispatcher.MagicEffectDispatcher
import com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.dispatcher.MainReDispatcher
import com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.dispatcher.PeekParams
import com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.dispatcher.PushReDispatcher
import com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.dispatcher.SingStageEffectDispatcher
import com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.utils.CacheRecords
import com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.utils.LiveDispatchTag
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.common.base.events.AnimResDownFinishEvent
import com.dorvinia.cylavik.common.base.events.live.LiveWebPackageEvent
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.common.rds.EffectRdsExecutor
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveEnterRoomNoticeEvent
import com.zentezo.zalnera.live.service.common.utils.LiveUtils
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Public form of createGiftEffect; onLiveWebPackageEvent uses it to queue a package in the PUSH
 * retry when no animation can be built yet.
 */
fun LiveWebPackage.toGiftEffect(): LiveGiftEffect {
    return createGiftEffect(this)
}

/**
 * Wraps the package in a gift effect with the highest weight so it is dispatched first.
 */
private fun createGiftEffect(pkg:LiveWebPackage):LiveGiftEffect{
    val effect: LiveGiftEffect = LiveGiftEffectExt(pkg)
    effect.weight = Long.MAX_VALUE
    // liveId and timestamp are copied so the PUSH retry handler can later compare this effect's
    // timestamp with lastTimestamp.
    effect.liveId = pkg.liveId
    effect.timestamp = pkg.timestamp
    return effect
}

class LiveGiftDispatcherViewModel : BaseV2ViewModel(), ILiveGiftDispatchLogic {

    companion object {
        /**
         * Returns the instance scoped to the given activity, so callers in the same activity share
         * one instance and its state. For any other context it falls back to the activity
         * ActivityTaskManager reports as current, and returns null when that is not a
         * FragmentActivity either.
         */
        fun getForContext(context: Context): LiveGiftDispatcherViewModel? {
            MethodTracer.i(104897)
            if (context is FragmentActivity) {
                val viewModel = ViewModelProvider(context).get(
                    LiveGiftDispatcherViewModel::class.java)
                MethodTracer.o(104897)
                return viewModel
            } else {
                val activity = ActivityTaskManager.instance.getCurrentActivity()
                val viewModel = if (activity is FragmentActivity) {
                    ViewModelProvider(activity).get(
                        LiveGiftDispatcherViewModel::class.java)
                } else {
                    null
                }
                MethodTracer.o(104897)
                return viewModel
            }
        }
    }

    /**
     * Shared by every dispatch path and by the retry handlers; the set methods and refreshUserId
     * write into it.
     */
    private val dispatchParams = DispatchParams()
    private val danmuDispatcher = DanmuDispatcher()
    private val bigGiftDispatcher =
        BigGiftDispatcher()
    private val funSeatDispatcher = FunSeatDispatcher()
    /**
     * Each effect outside the sing-stage scene is offered to all four dispatchers in this order.
     * The MagicEffectDispatcher has no field of its own, so this array is the only way to reach
     * it.
     */
    private val dispatchers: Array<IDispatcher<*>> by lazy {
        MethodTracer.i(104902)
        MethodTracer.i(104901)
        val ids = arrayOf<IDispatcher<*>>(bigGiftDispatcher, danmuDispatcher, funSeatDispatcher,
            MagicEffectDispatcher()
        )
        MethodTracer.o(104901)
        MethodTracer.o(104902)
        ids
    }
    /**
     * Receives only scene-4 effects, which are never given to the array above.
     */
    private val singStageEffectDispatcher = SingStageEffectDispatcher()

    /**
     * The retry dispatchers are built once, on first access. Whether MAIN and LOCAL exist is fixed
     * by LiveGiftUtil.isUserNewDownloadWay at that moment. PUSH is always present.
     */
    private val reDispatchers: Map<String, IReDispatcher> by lazy {
        MethodTracer.i(104922)
        MethodTracer.i(104921)
        val dispatchers = if (LiveGiftUtil.isUserNewDownloadWay()) {
            mapOf<String, IReDispatcher>(
                Pair("MAIN", MainReDispatcher {
                    MethodTracer.i(104906)
                    MethodTracer.i(104905)
                    // Runs when a queued server effect can play; true fills the slot that
                    // isEffectReady fills in dispatchEffect.
                    bigGiftDispatcher.dispatch(it,
                        PeekParams(
                            true,
                            dispatchParams = dispatchParams
                        )
                    )
                    LiveDispatchTag
                        .logDispatch(it, "LiveReDispatcher", "RE_MAIN 进入播放")
                    MethodTracer.o(104905)
                    MethodTracer.o(104906)
                }),
                Pair("LOCAL", LocalReDispatcher {
                    MethodTracer.i(104910)
                    MethodTracer.i(104909)
                    // Same as MAIN, but the second argument is true, matching the PeekParams built
                    // for local gift events.
                    bigGiftDispatcher.dispatch(it, PeekParams(true, true,
                        dispatchParams))
                    LiveDispatchTag
                        .logDispatch(it, "LiveReDispatcher", "RE_LOCAL 进入播放")
                    MethodTracer.o(104909)
                    MethodTracer.o(104910)
                }),
                Pair("PUSH", PushReDispatcher {
                    MethodTracer.i(104913)
                    MethodTracer.i(104912)
                    // Only LiveGiftEffectExt carries a web package to rebuild. A timestamp equal
                    // to or below lastTimestamp is dropped, and raising lastTimestamp here keeps
                    // later stale packages out as well.
                    if (it is LiveGiftEffectExt) {
                        if (it.timestamp > lastTimestamp) {
                            bigGiftDispatcher.setValue(LiveWebAnimEffect.from(it.liveWebPackage))
                            lastTimestamp = it.timestamp
                            LiveDispatchTag
                                .logDispatch(it, "LiveReDispatcher",
                                    "RE_PUSH 进入播放")
                        }
                    }
                    MethodTracer.o(104912)
                    MethodTracer.o(104913)
                })
            )
        } else {
            mapOf<String, IReDispatcher>(
                Pair("PUSH", PushReDispatcher {
                    MethodTracer.i(104916)
                    MethodTracer.i(104915)
                    if (it is LiveGiftEffectExt) {
                        // Same PUSH handler as above, used when the new download way is off.
                        if (it.timestamp > lastTimestamp) {
                            bigGiftDispatcher.setValue(LiveWebAnimEffect.from(it.liveWebPackage))
                            lastTimestamp = it.timestamp
                            LiveDispatchTag
                                .logDispatch(it, "LiveReDispatcher",
                                    "RE_PUSH 进入播放")
                        }
                    }
                    MethodTracer.o(104915)
                    MethodTracer.o(104916)
                })
            )
        }
        MethodTracer.o(104921)
        MethodTracer.o(104922)
        dispatchers
    }

    /**
     * Timestamp of the newest web package sent to bigGiftDispatcher; it is read and raised both by
     * onLiveWebPackageEvent and by the PUSH retry handler.
     */
    private var lastTimestamp = 0L

    /**
     * The user id is loaded before registering, so the first events already see it when a user is
     * logged in; onCleared undoes the registration.
     */
    init {
        refreshUserId()
        EventBus.getDefault().register(this)
    }

    private fun dispatchEffect(fromPush: Boolean, effect: LZModelsPtlbuf.liveGiftEffect) {
        MethodTracer.i(104935)
        // A proto that converts to null is ignored.
        val current = LiveGiftEffect.from(effect)
        if (current != null) {
            val sum = current.liveGiftRepeatEffect.sum
            LiveDispatchTag
                .logDispatch(current, "LiveDispatcherModel",
                    "dispatch effect ---> 去重前sum=$sum")
            // Repeated deliveries are filtered here: the effect goes on only when compareAndSetMax
            // on the GLOBAL_SUM recorder returns true for this transactionId and sum.
            if (CacheRecords.Companion.getRecorderNamed("GLOBAL_SUM")
                    .compareAndSetMax(current.transactionId, sum.toLong())) {
                LiveDispatchTag
                    .logDispatch(current, "LiveDispatcherModel",
                        "dispatch effect ---> 开始分发")
                // Readiness is checked once, before any dispatcher runs, and the same params
                // object is handed to each of them.
                val params = PeekParams(
                    isEffectReady(current), false,
                    dispatchParams
                )
                // scene flag 4 routes the effect to the sing-stage dispatcher only
                if (current.scene and 4 == 4) {
                    singStageEffectDispatcher.dispatch(current, params)
                } else {
                    for (dispatcher in dispatchers) {
                        dispatcher.dispatch(current, params)
                    }
                    // peekBigGift and hasDownloaded are read only after every dispatcher has
                    // received params.
                    if (params.peekBigGift) {
                        // source: 1 when pushed, 2 otherwise
                        EffectRdsExecutor.getInstance().reportReceiveFromServer(
                            if (fromPush) 1 else 2,
                            dispatchParams.liveId, current)
                    }
                    // A ready effect is removed from the MAIN retry queue, and an unready one is
                    // queued there unless the room preference is set. Without the new download way
                    // there is no MAIN entry, and both calls are skipped.
                    if (params.hasDownloaded) {
                        reDispatchers["MAIN"]?.removeEffect(current.packageId, current)
                    } else if (!shouldIgnoreEffect(params)) {
                        reDispatchers["MAIN"]
                            ?.addRetryEffect(current.packageId, current)
                    }
                }
            }
        }
        MethodTracer.o(104935)
    }

    /**
     * Example: packageId 0 or -5 gives false, and 1 gives true with no lookup. An interactive-gift
     * resource also gives true, and any other id asks LiveWebAnimEffect.isDownloaded.
     */
    private fun isEffectReady(effect: LiveGiftEffect): Boolean {
        MethodTracer.i(104927)
        return if (effect.packageId <= 0) {
            MethodTracer.o(104927)
            false
        } else if (effect.packageId == 1L) {
            MethodTracer.o(104927)
            true
        } else if (effect.liveGiftEffectResource != null && effect.liveGiftEffectResource.interactiveGift) {
            MethodTracer.o(104927)
            true
        } else {
            val result = LiveWebAnimEffect.isDownloaded(effect.packageId)
            MethodTracer.o(104927)
            result
        }
    }

    /**
     * Tries to load the id again while it is 0 or below, so a login after construction is picked
     * up on first use; while nobody is logged in it returns 0.
     */
    private fun getUserId(): Long {
        MethodTracer.i(104933)
        if (dispatchParams.userId <= 0) {
            refreshUserId()
        }
        val userId = dispatchParams.userId
        MethodTracer.o(104933)
        return userId
    }

    /**
     * Writes only while logged in, so a logout leaves the last id in place.
     */
    private fun refreshUserId() {
        MethodTracer.i(104932)
        if (LoginUserInfoUtil.isLoggedIn()) {
            dispatchParams.userId = LoginUserInfoUtil.getUserId()
        }
        MethodTracer.o(104932)
    }

    /**
     * True when LiveUtils reports the preference set for the room in params; unready effects are
     * then not queued for retry.
     */
    private fun shouldIgnoreEffect(params: PeekParams): Boolean {
        MethodTracer.i(104936)
        val ignored = LiveUtils.isLivePreferenceSet(params.dispatchParams.liveId)
        MethodTracer.o(104936)
        return ignored
    }

    /**
     * Entry point for server effect lists. Example with room 100: an effect for room 100 with
     * playType 1 is skipped. An effect for room 200 with playType 1 is dispatched, and its
     * timestamp is recorded under room 100. An effect for room 200 with any other playType is
     * dropped.
     */
    override fun dispatch(fromPush: Boolean, effects: List<LZModelsPtlbuf.liveGiftEffect>) {
        MethodTracer.i(104934)
        // A rejecting room drops the whole batch before any timestamp is recorded.
        if (dispatchParams.isReject) {
            Logz.tag("LiveDispatcherModel").i("dispatch --->  isReject=true")
            MethodTracer.o(104934)
            return
        }
        if (effects.isNotEmpty()) {
            Logz.tag("LiveDispatcherModel").d("dispatch --->  fromPush=$fromPush")
            for (effect in effects) {
                Logz.tag("LiveDispatcherModel").i("dispatch --->  transactionId=${effect.transactionId}")
                if (effect.liveId == dispatchParams.liveId) {
                    if (effect.liveGiftEffectResource != null
                    ) {
                        if (effect.liveGiftEffectResource.playType == 1) continue
                    }
                    // The timestamp is recorded before the own-gift check, so own gifts that are
                    // skipped still reach the LIVE_TIMESTAMP recorder.
                    CacheRecords.Companion.getRecorderNamed("LIVE_TIMESTAMP")
                        .compareAndSetMax(effect.liveId, effect.timestamp)
                    // own gifts are skipped unless scene flag 8 is set
                    if (effect.senderId == getUserId() && effect.scene and 8 != 8) {
                        continue
                    }
                    dispatchEffect(fromPush, effect)
                } else if (effect.liveGiftEffectResource != null && effect.liveGiftEffectResource.playType == 1) {
                    CacheRecords.Companion.getRecorderNamed("LIVE_TIMESTAMP")
                        .compareAndSetMax(dispatchParams.liveId, effect.timestamp)
                    dispatchEffect(fromPush, effect)
                }
            }
        }
        MethodTracer.o(104934)
    }

    /**
     * event.data is a package id, and ids of 0 or below are ignored. A positive id goes to
     * LiveMagicGiftManager and then to every retry dispatcher, which builds the retry map if it
     * does not exist yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBigLiveGiftEffectsEvent(event: AnimResDownFinishEvent) {
        MethodTracer.i(104942)
        if (event.data > 0) {
            Logz.tag("LiveDispatcherModel")
                .i("LiveAnimEffectPresenter onBigLiveGiftEffectsEvent effectId,%s", event.data)
            LiveMagicGiftManager.onDownloadFinish(event.data)
            reDispatchers.entries.forEach { entry ->
                entry.value.onDownloadFinish(event.data)
            }
        }
        MethodTracer.o(104942)
    }

    /**
     * CacheRecords is reached through its companion, so its recorders outlive this instance;
     * resetAll keeps the next instance from starting with this room's records.
     */
    override fun onCleared() {
        MethodTracer.i(104937)
        super.onCleared()
        EventBus.getDefault().unregister(this)
        CacheRecords.Companion.resetAll()
        MethodTracer.o(104937)
    }

    override fun onDestroy() {
        MethodTracer.i(104943)
        // Names ILiveGiftDispatchLogic explicitly so that the interface's onDestroy is the one
        // called.
        super<ILiveGiftDispatchLogic>.onDestroy()
        MethodTracer.o(104943)
    }

    /**
     * Entry notices skip the dispatcher array and the retry queues. After the room and reject
     * checks they go straight to bigGiftDispatcher with weight Int.MAX_VALUE, and an event with
     * null data does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveEnterNoticeAnimEvent(event: LiveEnterRoomNoticeEvent) {
        MethodTracer.i(104940)
        if (event.liveId != dispatchParams.liveId) {
            Logz.tag("LiveDispatcherModel")
                .i("liveId=${event.liveId} 发生改变，不分发进房特效")
            MethodTracer.o(104940)
            return
        }
        if (dispatchParams.isReject) {
            Logz.tag("LiveDispatcherModel").i("onLiveLocalGiftEffectEvent --->  isReject=true")
            MethodTracer.o(104940)
            return
        }
        event.data?.let {
            Logz.tag("LiveDispatcherModel")
                .i("onLiveEnterNoticeAnimEvent ---> 进房提示特效进入播放")
            it.weight=(Int.Companion.MAX_VALUE)
            bigGiftDispatcher.setValue(it)
        }
        MethodTracer.o(104940)
    }

    /**
     * Local gift effects are checked for room only, not for the reject flag. They always reach the
     * dispatchers in the array, though bigGiftDispatcher may be left out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveLocalGiftEffectEvent(event: LiveLocalGiftEffectEvent) {
        MethodTracer.i(104939)
        // A null effect makes this comparison with liveId fail, so a null effect returns here.
        if (event.data?.liveId != dispatchParams.liveId) {
            Logz.tag("LiveDispatcherModel")
                .i("liveId=${event.data?.liveId} 发生改变，不分发本地送礼特效")
            MethodTracer.o(104939)
            return
        }
        val effect = event.data
        effect?.let {
            // The event's repeat fields are copied onto the effect before readiness is checked and
            // before any dispatcher sees it; a null liveGiftRepeatEffect leaves type unset.
            it.isSpecialRepeat = event.isSpecialRepeat
            it.giftSumCount = event.giftSumCount
            it.liveGiftRepeatEffect?.type = event.type
            val params = PeekParams(isEffectReady(it), true, dispatchParams)
            var ignoreBigEffect = false
            // If the resource is ready and the LOCAL retry already holds this package, the effect
            // joins that queue and the queue is told the download has finished. The LOCAL handler
            // feeds bigGiftDispatcher itself, so the direct call is skipped. Without a LOCAL
            // entry, ignoreBigEffect stays false.
            if (params.hasDownloaded) {
                ignoreBigEffect = reDispatchers["LOCAL"]?.containsPackage(it.packageId)?.let { contains ->
                    if (contains) {
                        reDispatchers["LOCAL"]?.addRetryEffect(it.packageId, it)
                        reDispatchers["LOCAL"]?.onDownloadFinish(it.packageId)
                    }
                    contains
                } ?: false
            } else if (!shouldIgnoreEffect(params)) {
                reDispatchers["LOCAL"]?.addRetryEffect(it.packageId, it)
            }
            Logz.tag("LiveDispatcherModel")
                .i(
                    "onLiveLocalGiftEffectEvent ---> transactionId=${it.transactionId}" +
                            " 开始分发 ignoreBigEffect=$ignoreBigEffect")
            dispatchers.forEach { dispatcher ->
                if (!ignoreBigEffect || dispatcher != bigGiftDispatcher) {
                    dispatcher.dispatch(it, params)
                }
            }
        }
        MethodTracer.o(104939)
    }

    /**
     * Handles anchor upgrade packages. Example: with lastTimestamp at 500, a package stamped 500
     * is dropped and one stamped 501 goes on. Room and timestamp are checked before the reject
     * flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveWebPackageEvent(event: LiveWebPackageEvent) {
        MethodTracer.i(104941)
        val liveWebPackage: LiveWebPackage? = event.data
        if (liveWebPackage == null ||
            (liveWebPackage.liveId != dispatchParams.liveId ||
                    liveWebPackage.timestamp <= lastTimestamp)) {
            Logz.tag("LiveDispatcherModel")
                .i("LiveWebPackageEvent ---> 不分发特效，Timestamp1=${liveWebPackage?.timestamp},Timestamp2=$lastTimestamp")
            MethodTracer.o(104941)
            return
        }
        if (dispatchParams.isReject) {
            Logz.tag("LiveDispatcherModel").i("onLiveWebPackageEvent --->  isReject=true")
            MethodTracer.o(104941)
            return
        }
        val animEffect: LiveWebAnimEffect? = LiveWebAnimEffect.from(event.data)
        // When no animation can be built yet, the package is queued in PUSH under realPackageId
        // and lastTimestamp is left unchanged, so a newer package can still play first; the PUSH
        // handler checks the timestamp again.
        if (animEffect == null) {
            reDispatchers["PUSH"]
                ?.addRetryEffect(event.data.realPackageId, event.data.toGiftEffect())
        } else {
            Logz.tag("LiveDispatcherModel").i("LiveWebPackageEvent ---> 升级特效进入播放")
            // lastTimestamp is raised before setValue, so a repeat event with the same timestamp
            // is dropped.
            lastTimestamp = event.data.timestamp
            bigGiftDispatcher.setValue(animEffect)
            LiveRoomRdsUtils.get().reportWealthUpdate(
                animEffect.id, EffectRdsExecutor.fromResourceType(animEffect.giftResourceType))
        }
        // Logged for every package that passes the checks, whether it was queued or played.
        UmsAgent.d(ApplicationContext.getAppContext(), "EVENT_LIVE_ANCHOR_LEVEL_UPGRADE")
        MethodTracer.o(104941)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLoginEvent(event: LiveFunUserLoginEvent) {
        MethodTracer.i(104938)
        // A false flag leaves the stored user id unchanged.
        if (event.data) {
            refreshUserId()
        }
        MethodTracer.o(104938)
    }

    /**
     * Each dispatcher is itself LiveData, so these getters give the UI the same objects that the
     * dispatch paths write to.
     */
    fun getBigGiftEffects(): LiveData<LiveWebAnimEffect?> {
        return bigGiftDispatcher
    }

    /**
     * The set methods write into the shared dispatchParams, so the next event on any path sees the
     * new value.
     */
    override fun setFunMode(isFunMode: Boolean) {
        MethodTracer.i(104930)
        dispatchParams.isFunMode = isFunMode
        MethodTracer.o(104930)
    }

    override fun setIsReject(isReject: Boolean) {
        MethodTracer.i(104929)
        dispatchParams.isReject = isReject
        MethodTracer.o(104929)
    }

    override fun setLiveId(liveId: Long) {
        MethodTracer.i(104928)
        dispatchParams.liveId = liveId
        MethodTracer.o(104928)
    }

    fun getDanmuEffects(): LiveData<LiveDanmu?> {
        return danmuDispatcher
    }

    fun getFunSeatEffects(): LiveData<LiveGiftEffect?> {
        return funSeatDispatcher
    }


}
