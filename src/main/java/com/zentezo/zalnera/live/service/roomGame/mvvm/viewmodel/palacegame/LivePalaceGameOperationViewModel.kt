/*
 * Keeps the client-side state of a palace game in a live room and runs its two server calls. Round
 * info arrives through updatePalaceIntrigueInfo and config is loaded at most once by
 * requestPalaceIntrigueConfig; the getters read the current LiveData values and return null until
 * those have been filled. The config response also fills the user-level and palace-level maps that
 * the seat and level lookups use. Per-seat assistance objects and the assist-time statistic are
 * kept separately and are wiped together by clearData, while the config and level maps survive it.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel.palacegame

import androidx.lifecycle.MutableLiveData

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueConfig
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueInfo
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueUser
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceLevel
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceSeatAssistance
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceUserLevel
import com.zentezo.zalnera.live.service.roomGame.listener.ILivePalaceTimeCountListener
import com.zentezo.zalnera.live.service.roomGame.mvvm.repository.LiveRoomPalaceGameRepository
import com.zentezo.zalnera.live.service.roomGame.translator.LiveRoomGameDataTranslate
import com.zentezo.zalnera.live.service.roomGame.util.LivePalaceSeatTimeAssistStatistic
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.authentication.utils.PromptUtil

class LivePalaceGameOperationViewModel : BaseV2ViewModel() {

    //座位助力时长统计
    private val seatTimeStatistic by lazy {
        // Created on first use, so the tracer pair inside this initializer runs once per view
        // model, not once per access.
        MethodTracer.i(13636)
        val statistic = LivePalaceSeatTimeAssistStatistic()
        MethodTracer.o(13636)
        statistic
    }

    /**
     * Built lazily and first touched by requestAssist or requestPalaceIntrigueConfig.
     */
    private val palaceGameRepository by lazy {
        MethodTracer.i(13606)
        val repository = LiveRoomPalaceGameRepository()
        MethodTracer.o(13606)
        repository
    }

    var seatPalaceTextSize = 8f
    //宫斗游戏Info数据
    private val intrigueInfoData = MutableLiveData<LivePalaceIntrigueInfo?>()
    //宫斗游戏配置数据
    private val configData = MutableLiveData<LivePalaceIntrigueConfig?>()

    // 用户等级Map
    private val userLevelMap = mutableMapOf<Int, LivePalaceUserLevel>()
    // 宫位等级Map
    private val palaceLevelMap = mutableMapOf<Int, LivePalaceLevel>()

    /**
     * Keyed by user id; entries appear only through getSeatAssistance and are removed only by
     * clearData.
     */
    private val seatAssistanceMap = mutableMapOf<Long, LivePalaceSeatAssistance>()

    /**
     * 添加助力时长观察对象
     */
    fun addTimeCountListener(userId: Long, listener: ILivePalaceTimeCountListener?) {
        MethodTracer.i(13656)
        seatTimeStatistic.addListener(userId, listener)
        MethodTracer.o(13656)
    }

    /**
     * 是否在助力时间内
     */
    fun isInTime(userId: Long): Boolean {
        MethodTracer.i(13659)
        val isAssisting = seatTimeStatistic.isAssisting(userId)
        MethodTracer.o(13659)
        return isAssisting
    }

    /**
     * 清空助力统计和座位助力数据
     */
    fun clearData() {
        MethodTracer.i(13660)
        // Only the assist statistic and seat map are reset; configData and both level maps stay,
        // so a later requestPalaceIntrigueConfig still returns early without refetching.
        seatTimeStatistic.reset()
        seatAssistanceMap.clear()
        MethodTracer.o(13660)
    }

    /**
     * 重置上次助力时间
     */
    fun refreshTime(userId: Long) {
        MethodTracer.i(13657)
        // Records an assist for this user in the shared statistic, which is what isInTime later
        // asks about.
        seatTimeStatistic.recordAssist(userId)
        MethodTracer.o(13657)
    }

    /**
     * 获取助力特效
     */
    fun getAssistanceEffect(): CommonEffectInfo? {
        MethodTracer.i(13651)
        // Null until requestPalaceIntrigueConfig has succeeded; after that it is non-null, because
        // the config step always builds a CommonEffectInfo.
        val assistEffect = configData.value?.assistEffect
        MethodTracer.o(13651)
        return assistEffect
    }

    /**
     * 获取宫斗房间背景
     */
    fun getGameRoomBg(): String? {
        MethodTracer.i(13652)
        val liveRoomBg = configData.value?.liveRoomBg
        MethodTracer.o(13652)
        return liveRoomBg
    }

    /**
     * 获取宫斗游戏id
     */
    fun getPalaceGameId(): Long? {
        MethodTracer.i(13654)
        val gameId = intrigueInfoData.value?.gameId
        MethodTracer.o(13654)
        return gameId
    }

    /**
     * 获取是否游戏结束
     */
    fun getPalaceIsGameEnd(): Boolean {
        MethodTracer.i(13655)
        // Only status 2 counts as ended; with no round info the safe call yields null, which is
        // not 2, so the result is false.
        val isInPalaceGameEnd = intrigueInfoData.value?.gameStatus == 2
        MethodTracer.o(13655)
        return isInPalaceGameEnd
    }

    /**
     * 获取宫斗积分图标
     */
    fun getPalaceIcon(): String? {
        MethodTracer.i(13650)
        val palaceScoreIcon = configData.value?.palaceScoreIcon
        MethodTracer.o(13650)
        return palaceScoreIcon
    }

    /**
     * 获取宫位等级背景
     */
    fun getPalaceLeveLBg(level: Int): String? {
        MethodTracer.i(13647)
        // Keys are the level numbers taken from the config's palace level list, so an unknown
        // level or unloaded config gives null.
        val bgUrl = palaceLevelMap[level]?.bgUrl
        MethodTracer.o(13647)
        return bgUrl
    }

    /**
     * 获取宫位等级
     */
    fun getPalaceLevelInfo(level: Int): LivePalaceLevel? {
        MethodTracer.i(13648)
        val palaceLevel = palaceLevelMap[level]
        MethodTracer.o(13648)
        return palaceLevel
    }

    /**
     * 获取宫位等级列表
     */
    fun getPalaceLevelList(): MutableList<LivePalaceLevel>? {
        MethodTracer.i(13653)
        // toMutableList returns a new list, so callers can sort or edit it without changing the
        // stored config.
        val list = configData.value?.palaceLevelList?.toMutableList()
        MethodTracer.o(13653)
        return list
    }

    /**
     * 获取宫斗规则
     */
    fun getPalaceRuleUrl(): String? {
        MethodTracer.i(13649)
        val rulePageAction = configData.value?.rulePageAction
        MethodTracer.o(13649)
        return rulePageAction
    }

    /**
     * 获取本轮结束时间
     */
    fun getGameEndTime(): Long? {
        MethodTracer.i(13646)
        val gameEndTime = intrigueInfoData.value?.gameEndTime
        MethodTracer.o(13646)
        return gameEndTime
    }

    /**
     * 获取座位宫位用户信息
     */
    fun getPalaceSeatsUserInfo(): MutableMap<Long, LivePalaceIntrigueUser> {
        MethodTracer.i(13644)
        val userInfoMap = mutableMapOf<Long, LivePalaceIntrigueUser>()
        // Merges both teams into one map by user id, processing the left team first, so if the
        // same id is in both teams the right-team user wins. The user objects are changed in
        // place, so the round info held in intrigueInfoData also gains the level and icon.
        intrigueInfoData.value?.let { palaceIntrigueInfo ->
            palaceIntrigueInfo.leftTeam?.userList?.let { userList ->
                userList.forEach { user ->
                    if (userLevelMap.isNotEmpty()) {
                        // Skipped while the level map is empty, so an earlier userPalaceLevel is
                        // kept; once loaded, a level missing from the map sets it to null.
                        user.userPalaceLevel = userLevelMap[user.level]
                    }
                    // Set on every pass regardless of config state, so before config loads this
                    // writes null over any existing icon.
                    user.palaceScoreIcon = configData.value?.palaceScoreIcon
                    userInfoMap[user.userId] = user
                }
            }
            palaceIntrigueInfo.rightTeam?.userList?.let { userList ->
                userList.forEach { user ->
                    if (userLevelMap.isNotEmpty()) {
                        user.userPalaceLevel = userLevelMap[user.level]
                    }
                    user.palaceScoreIcon = configData.value?.palaceScoreIcon
                    userInfoMap[user.userId] = user
                }
            }
        }
        MethodTracer.o(13644)
        return userInfoMap
    }

    /**
     * 获取座位助力数据,不存在时创建
     */
    fun getSeatAssistance(userId: Long): LivePalaceSeatAssistance {
        MethodTracer.i(13658)
        // Get-or-create: the first call for a user, say 42, stores a new object, and later calls
        // return that same instance, so state kept on it persists until clearData.
        val isAssistance = if (seatAssistanceMap.containsKey(userId)) {
            seatAssistanceMap[userId]!!
        } else {
            val isAssistance = LivePalaceSeatAssistance()
            seatAssistanceMap[userId] = isAssistance
            isAssistance
        }
        MethodTracer.o(13658)
        return isAssistance
    }

    /**
     * 获取头衔等级排行
     */
    fun getTitleRankUrl(): String? {
        MethodTracer.i(13645)
        val titleRankAction = intrigueInfoData.value?.titleRankAction
        MethodTracer.o(13645)
        return titleRankAction
    }

    /**
     * 更新本轮宫室Info数据
     */
    fun updatePalaceIntrigueInfo(palaceIntrigueInfo: LivePalaceIntrigueInfo?) {
        MethodTracer.i(13640)
        // Replaces the whole round; every info getter and getPalaceSeatsUserInfo read from this
        // value. LiveData setValue must run on the main thread.
        intrigueInfoData.value = palaceIntrigueInfo
        MethodTracer.o(13640)
    }

    /**
     * 宫斗主播助力
     * @param targetId Long
     * @param assistCount Int
     */
    fun requestAssist(targetId: Long, assistCount: Int) {
        MethodTracer.i(13641)
        // The game id falls back to 0 when no round info is set, and the current time in
        // milliseconds is passed along with the live id, target and count. Each of the four
        // callbacks is wrapped in its own tracer pair, and onComplete calls stopLoading.
        idlFetch(
            onRequest = {
                MethodTracer.i(13608)
                val liveId = LivePlayerHelper.getInstance().liveId
                val palaceGameId = intrigueInfoData.value?.gameId ?: 0L
                val assist = palaceGameRepository.assist2(
                    System.currentTimeMillis(),
                    palaceGameId,
                    liveId,
                    targetId,
                    assistCount
                )
                MethodTracer.o(13608)
                assist
            },
            onResponse = {
                MethodTracer.i(13612)
                it.data ?.prompt ?.let {
                    // A prompt is shown only when the response data carries one; the log line
                    // after it is written whatever the code.
                    PromptUtil.getInstance().showIdlPrompt(it)
                }
                PPLogUtil.logTagged(
                    "LivePalaceIntrigueTag",
                    "requestAssist  code = ${it.code}, count =${assistCount}"
                )
                MethodTracer.o(13612)
            },
            onError = {
                MethodTracer.i(13615)
                PPLogUtil.logTagged(
                    "LivePalaceIntrigueTag",
                    "requestAssist exception,code = ${it.errCode}, msg = ${it.errMessage}"
                )
                MethodTracer.o(13615)
            },
            onComplete = {
                MethodTracer.i(13618)
                stopLoading()
                MethodTracer.o(13618)
            }
        )
        MethodTracer.o(13641)
    }

    /**
     * 请求宫斗玩法配置数据
     */
    fun requestPalaceIntrigueConfig(
        callback: ((
            palaceIntrigueInfo: LivePalaceIntrigueInfo?,
        ) -> Unit)? = null
    ) {
        MethodTracer.i(13642)
        // Once config is loaded, this returns early and the callback is not invoked, so callers
        // get the callback only from the first successful load.
        if (configData.value != null) {
            MethodTracer.o(13642)
            return
        }
        idlFetch(
            onRequest = {
                MethodTracer.i(13622)
                val palaceIntrigueConfig = palaceGameRepository.getPalaceIntrigueConfig2()
                MethodTracer.o(13622)
                palaceIntrigueConfig
            },
            onResponse = {
                MethodTracer.i(13626)
                if (it.code == 0) {
                    // Only a code of 0 with non-null data updates anything; otherwise configData
                    // stays null and the next call fetches again.
                    it.data?.let {
                        // This parsed list is what goes into config.userLevelList below; the map
                        // is filled from a separate parse of the same input.
                        val userLevels = LiveRoomGameDataTranslate.parseUserLevels(it.userLevelList)
                        // Cleared before refilling so no level from an older response lingers;
                        // entries with a null level are skipped, and a repeated level keeps the
                        // last entry.
                        userLevelMap.clear()
                        LiveRoomGameDataTranslate
                            .parseUserLevels(it.userLevelList).forEach {
                                it.level?.let { level ->
                                    userLevelMap[level] = it
                                }
                            }
                        // Same rule as the user map: clear first, skip null levels, and let later
                        // duplicates overwrite earlier ones.
                        palaceLevelMap.clear()
                        val palaceLevels = LiveRoomGameDataTranslate
                            .parsePalaceLevels(it.palaceLevelList)
                        palaceLevels.forEach {
                            it.level?.let { level ->
                                palaceLevelMap[level] = it
                            }
                        }

                        // Copies the response fields into the cached config; a missing effect type
                        // defaults to 0 and a missing url stays null.
                        val config = LivePalaceIntrigueConfig()
                        config.rulePageAction = it.rulePageAction
                        config.liveRoomBg = it.liveRoomBg
                        config.palaceLevelList = palaceLevels
                        config.userLevelList = userLevels
                        config.assistEffect =
                            CommonEffectInfo(it.assistEffect?.url, it.assistEffect?.type ?: 0)
                        config.palaceScoreIcon = it.palaceScoreIcon

                        // configData is set before the callback runs, so getters called from
                        // inside it already see the config; the callback receives the current
                        // round info, which is null if updatePalaceIntrigueInfo has not run yet.
                        configData.value = config
                        callback?.invoke(intrigueInfoData.value)
                    }
                }
                PPLogUtil.logTagged(
                    "LivePalaceIntrigueTag",
                    "requestPalaceIntrigueConfig  code = ${it.code}"
                )
                MethodTracer.o(13626)
            },
            onError = {
                MethodTracer.i(13629)
                PPLogUtil.logTagged(
                    "LivePalaceIntrigueTag",
                    "requestPalaceIntrigueConfig exception,code = ${it.errCode}, msg = ${it.errMessage}"
                )
                MethodTracer.o(13629)
            },
            onComplete = {
                MethodTracer.i(13632)
                MethodTracer.o(13632)
            }
        )
        MethodTracer.o(13642)
    }
}
