/*
 * Keeps a single process-wide provider, reached through get(), that owns one instance of each
 * live-room buried-point implementation. Each implementation sits behind a by lazy delegate, so
 * nothing is built until its getter, or liveRoomService, is first read, and later reads return the
 * same object. Kotlin's default lazy mode synchronizes the first read, so concurrent callers also
 * share one instance. Each getter only reads its delegate between MethodTracer.i and
 * MethodTracer.o calls that carry the same number. liveRoomService is a public property read
 * directly, with no tracer calls around it.
 */
package com.zentezo.zalnera.live.service.common.buriedPoint

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomCastScreen.buriedPoint.LiveCastScreenBuriedPointImpl
import com.zentezo.zalnera.live.service.roomGame.buriedPoint.LiveRoomGameBuriedPointImpl
import com.zentezo.zalnera.live.service.roomGame.buriedPoint.LiveRoomGamePlayWayBuriedPointImpl
import com.zentezo.zalnera.live.service.roomInfo.buriedPoint.LiveRoomInfoBuriedPointImpl
import com.zentezo.zalnera.live.service.roomPk.buriedPoint.LiveCrossRoomPKBuriedPointImpl
import com.zentezo.zalnera.live.service.roomSeat.buriedPoint.LiveGameHideModeBuriedPointImpl

/**
 * Desc: 统一持有Live Buried Point Service
 */
class LiveBuriedPointServiceProvider {

    companion object {
        /**
         * Built on the first call to get(). The default synchronized lazy mode means threads that
         * race on that first call still receive one provider.
         */
        private val instance: LiveBuriedPointServiceProvider by lazy {
            MethodTracer.i(11816)
            val userDialogServiceProvider = LiveBuriedPointServiceProvider()
            MethodTracer.o(11816)
            userDialogServiceProvider
        }

        @JvmStatic
        fun get(): LiveBuriedPointServiceProvider {
            MethodTracer.i(11819)
            // Reading instance here is what triggers construction on the first call, while the
            // tracer calls around it run on every call.
            val instance2 = instance
            MethodTracer.o(11819)
            return instance2
        }
    }

    /**
     * 投屏打点Service
     */
    private val castScreenService: LiveCastScreenBuriedPointImpl by lazy {
        MethodTracer.i(11820)
        // Runs only once, on the first call to getCastScreenBuriedPoint(); every private service
        // below follows the same pattern with its own getter.
        val liveCastScreenBuriedPointImpl = LiveCastScreenBuriedPointImpl()
        MethodTracer.o(11820)
        liveCastScreenBuriedPointImpl
    }

    /**
     * 房间玩法打点Service
     */
    private val roomGamePlayWayService: LiveRoomGamePlayWayBuriedPointImpl by lazy {
        MethodTracer.i(11830)
        // Its getter is getRoomGamePlayWayBuriedPoint(), not the room-game getter, even though
        // both classes come from the roomGame package.
        val liveRoomGamePlayBuriedPointImpl = LiveRoomGamePlayWayBuriedPointImpl()
        MethodTracer.o(11830)
        liveRoomGamePlayBuriedPointImpl
    }

    /**
     * 房间内游戏相关打点Service
     */
    private val roomGameBuriedPointService: LiveRoomGameBuriedPointImpl by lazy {
        MethodTracer.i(11828)
        val liveRoomGameBuriedPointImpl = LiveRoomGameBuriedPointImpl()
        MethodTracer.o(11828)
        liveRoomGameBuriedPointImpl
    }

    /**
     * 房间信息打点Service
     */
    private val roomRoomInfoPointService: LiveRoomInfoBuriedPointImpl by lazy {
        MethodTracer.i(11832)
        val liveRoomInfoBuriedPointImpl = LiveRoomInfoBuriedPointImpl()
        MethodTracer.o(11832)
        liveRoomInfoBuriedPointImpl
    }

    /**
     * 进房引导打点
     */
    private val enterRoomGuidePointService: LiveGuideEnterRoomBuriedPointImpl by lazy {
        MethodTracer.i(11824)
        // This class is not imported, so it resolves from this package; the same holds for the
        // user-card and live-room implementations.
        val liveGuideEnterRoomBuriedPointImpl = LiveGuideEnterRoomBuriedPointImpl()
        MethodTracer.o(11824)
        liveGuideEnterRoomBuriedPointImpl
    }

    /**
     * 房间内游戏 隐身打点
     */
    private val gameHideModePointService: LiveGameHideModeBuriedPointImpl by lazy {
        MethodTracer.i(11826)
        // Imported from the roomSeat package, although its getter and comment describe it as a
        // room-game hide-mode service.
        val liveGameHideModeBuriedPointImpl = LiveGameHideModeBuriedPointImpl()
        MethodTracer.o(11826)
        liveGameHideModeBuriedPointImpl
    }

    /**
     * 用户卡片打点
     */
    private val userCardService: LiveUserCardModeBuriedPointImpl by lazy {
        MethodTracer.i(11834)
        val liveUserCardModeBuriedPointImpl = LiveUserCardModeBuriedPointImpl()
        MethodTracer.o(11834)
        liveUserCardModeBuriedPointImpl
    }

    /**
     * 直播间打点
     */
    val liveRoomService: LiveRoomBuriedPointImpl by lazy { LiveRoomBuriedPointImpl() }

    /**
     * 跨房PK打点
     */
    private val crossRoomPkService: LiveCrossRoomPKBuriedPointImpl by lazy {
        MethodTracer.i(11822)
        val liveCrossRoomPKBuriedPointImpl = LiveCrossRoomPKBuriedPointImpl()
        MethodTracer.o(11822)
        liveCrossRoomPKBuriedPointImpl
    }

    /**
     * LiveCastScreenBuriedPointImpl
     */
    fun getCastScreenBuriedPoint(): LiveCastScreenBuriedPointImpl {
        // Returns the same cached object on every call, so callers must not expect a fresh
        // instance per room or per screen.
        MethodTracer.i(11837)
        val liveCastScreenBuriedPointImpl = castScreenService
        MethodTracer.o(11837)
        return liveCastScreenBuriedPointImpl
    }

    /**
     * LiveCrossRoomPKBuriedPointImpl
     */
    fun getCrossRoomPKBuriedPoint(): LiveCrossRoomPKBuriedPointImpl {
        // The first call here, from any thread, constructs crossRoomPkService, and every later
        // call gets that same object.
        MethodTracer.i(11843)
        val liveCrossRoomPKBuriedPointImpl = crossRoomPkService
        MethodTracer.o(11843)
        return liveCrossRoomPKBuriedPointImpl
    }

    /**
     * LiveGuideEnterRoomBuriedPointImpl
     */
    fun getGuideEnterRoomBuriedPoint(): LiveGuideEnterRoomBuriedPointImpl {
        // Gives access to enterRoomGuidePointService, which has no other accessor because the
        // field is private.
        MethodTracer.i(11840)
        val liveGuideEnterRoomBuriedPointImpl = enterRoomGuidePointService
        MethodTracer.o(11840)
        return liveGuideEnterRoomBuriedPointImpl
    }

    /**
     * LiveGameHideModeBuriedPointImpl
     */
    fun getGameHideModeBuriedPoint(): LiveGameHideModeBuriedPointImpl {
        MethodTracer.i(11841)
        val liveGameHideModeBuriedPointImpl = gameHideModePointService
        MethodTracer.o(11841)
        return liveGameHideModeBuriedPointImpl
    }

    /**
     * LiveRoomGameBuriedPointImpl
     */
    fun getRoomGameBuriedPoint(): LiveRoomGameBuriedPointImpl {
        // Shares one object across all callers, so any state the implementation keeps persists
        // between rooms.
        MethodTracer.i(11838)
        val liveRoomGameBuriedPointImpl = roomGameBuriedPointService
        MethodTracer.o(11838)
        return liveRoomGameBuriedPointImpl
    }

    /**
     * LiveRoomGamePlayWayBuriedPointImpl
     */
    fun getRoomGamePlayWayBuriedPoint(): LiveRoomGamePlayWayBuriedPointImpl {
        MethodTracer.i(11836)
        val liveRoomGamePlayWayBuriedPointImpl = roomGamePlayWayService
        MethodTracer.o(11836)
        return liveRoomGamePlayWayBuriedPointImpl
    }

    /**
     * LiveRoomInfoBuriedPointImpl
     */
    fun getRoomInfoBuriedPoint(): LiveRoomInfoBuriedPointImpl {
        MethodTracer.i(11839)
        val liveRoomInfoBuriedPointImpl = roomRoomInfoPointService
        MethodTracer.o(11839)
        return liveRoomInfoBuriedPointImpl
    }

    /**
     * LiveUserCardModeBuriedPointImpl
     */
    fun getUserCardModeBuriedPoint(): LiveUserCardModeBuriedPointImpl {
        // The provider offers no way to reset or replace these cached services, so each lasts as
        // long as the provider singleton does.
        MethodTracer.i(11842)
        val liveUserCardModeBuriedPointImpl = userCardService
        MethodTracer.o(11842)
        return liveUserCardModeBuriedPointImpl
    }
}
