/*
 * Converts protobuf messages (LZModelsPtlbuf, ZalneRaBusiness) and protocol model objects
 * (SmallGameInfo, UserLevel, PalaceLevel) into the room-game beans used by the live service. Most
 * parsers create a default bean and copy a field only when its has-check passes, so absent fields
 * keep the bean's own defaults. Nested messages are handed to sibling parsers: parseInteractGame
 * calls parseGammingData, parseSeatGame calls parseWhoamiSeat, and parsePalaceIntrigue calls
 * parsePalaceIntrigueTeam, parsePalaceIntrigueUser and parseStageData. The object holds no state,
 * and each call returns new beans.
 */
package com.zentezo.zalnera.live.service.roomGame.translator

import com.google.gson.reflect.TypeToken
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData
import com.zentezo.zalnera.live.service.roomGame.bean.LiveInteractWhoamiSeatData
import com.zentezo.zalnera.live.service.roomGame.bean.LiveInteractedGamingData
import com.zentezo.zalnera.live.service.roomGame.bean.LiveInteracterGameData
import com.zentezo.zalnera.live.service.roomGame.bean.LiveInteracterSeatGameData
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMinSmallGameMatchPush
import com.zentezo.zalnera.live.service.roomGame.bean.LiveMiniGameInfo
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueInfo
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueTeam
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueUser
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceLevel
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalacePropInfo
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceStageData
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceUserLevel
import com.dordalio.protocol.interact.model.PalaceLevel
import com.dordalio.protocol.interact.model.SmallGameInfo
import com.dordalio.protocol.interact.model.UserLevel
import com.zalnera.base.utils.LtGsonUtil
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

/**
 * 游戏数据转换
 */
object LiveRoomGameDataTranslate {
    /**
     * Core fields go into the LiveMiniGameInfo constructor, and the result is returned through the
     * ILiveRoomGameData interface. The shop fields and gameName are copied without presence
     * checks.
     */
    fun parseSmallGame(data: LZModelsPtlbuf.structPPSmallGameInfo): ILiveRoomGameData {
        MethodTracer.i(13838)
        val liveMiniGameInfo = LiveMiniGameInfo(
            data.getGameId(),
            data.getLiveId(),
            data.getChannel(),
            data.getGameConfig(),
            data.getMaxPlayCount(),
            recordId = data.getRecordId(),
        )
        liveMiniGameInfo.shopIcon = data.getShopIcon()
        liveMiniGameInfo.shopName = data.getShopName()
        liveMiniGameInfo.shopAction = data.getShopAction()
        liveMiniGameInfo.gameName = data.getGameName()
        // Only an explicitly present flag overrides the bean's default invite setting.
        if (data.hasRoomGameInviteEnabled()) {
            liveMiniGameInfo.roomGameInviteEnabled = data.getRoomGameInviteEnabled()
        }
        MethodTracer.o(13838)
        return liveMiniGameInfo
    }

    /**
     * Reads the three fields directly with no has-checks, so unset proto fields arrive as their
     * proto default values.
     */
    fun parseWhoamiSeat(data: LZModelsPtlbuf.structPPWhoamiSeatData): LiveInteractWhoamiSeatData {
        MethodTracer.i(13831)
        val seatData = LiveInteractWhoamiSeatData(data.actorAnswer, data.gameRole, data.status)
        MethodTracer.o(13831)
        return seatData
    }

    /**
     * Every optional scalar is guarded by its has-check, so an unset stage, interval or URL leaves
     * the LiveInteractedGamingData default in place instead of the proto default.
     */
    fun parseGammingData(data: LZModelsPtlbuf.structPPGammingData): LiveInteractedGamingData {
        MethodTracer.i(13829)
        val liveInteractedGamingData = LiveInteractedGamingData()
        if (data.hasStage()) {
            liveInteractedGamingData.stage = data.getStage()
        }
        if (data.hasPunishInterval()) {
            liveInteractedGamingData.punishInterval = data.getPunishInterval()
        }
        if (data.hasCounterInterval()) {
            liveInteractedGamingData.counterInterval = data.counterInterval
        }
        // punishUserIds is always assigned, even when it is an empty list. outGameUserIds is
        // replaced only when it has at least one element; otherwise the bean keeps its default.
        liveInteractedGamingData.punishUserIds = data.getPunishUserIdsList()
        if (data.getOutGameUserIdsCount() > 0) {
            liveInteractedGamingData.outGameUserIds = data.getOutGameUserIdsList()
        }
        if (data.hasSpeakingUserId()) {
            liveInteractedGamingData.speakingUserId = data.getSpeakingUserId()
        }
        if (data.hasDigitalBombNumMin()) {
            liveInteractedGamingData.digitalBombNumMin = data.getDigitalBombNumMin()
        }
        if (data.hasDigitalBombNumMax()) {
            liveInteractedGamingData.digitalBombNumMax = data.getDigitalBombNumMax()
        }
        if (data.hasWinEffectUrl()) {
            liveInteractedGamingData.winEffectUrl = data.getWinEffectUrl()
        }
        if (data.hasBombEffectUrl()) {
            liveInteractedGamingData.bombEffectUrl = data.getBombEffectUrl()
        }
        if (data.hasPunishEffectUrl()) {
            liveInteractedGamingData.punishEffectUrl = data.getPunishEffectUrl()
        }
        if (data.hasResultStatus()) {
            liveInteractedGamingData.resultStatus = data.getResultStatus()
        }
        if (data.hasGuessNumber()) {
            liveInteractedGamingData.guessNumber = data.getGuessNumber()
        }
        MethodTracer.o(13829)
        return liveInteractedGamingData
    }

    /**
     * Top-level interactive-game parser; nested gaming data is delegated to parseGammingData.
     */
    fun parseInteractGame(gameData: LZModelsPtlbuf.structPPInteractGameData): LiveInteracterGameData {
        MethodTracer.i(13828)
        val liveInteracterGameData = LiveInteracterGameData()
        if (gameData.hasBackgroundUrl()) {
            liveInteracterGameData.backgroundUrl = gameData.getBackgroundUrl()
        }
        if (gameData.hasGameNameUrl()) {
            liveInteracterGameData.gameNameUrl = gameData.getGameNameUrl()
        }
        if (gameData.hasGameRuleUrl()) {
            liveInteracterGameData.gameRoleUrl = gameData.getGameRuleUrl()
        }
        if (gameData.hasGameType()) {
            liveInteracterGameData.gameType = gameData.getGameType()
        }
        // The nested message is parsed only when present; otherwise gammingData keeps its default.
        if (gameData.hasGammingData()) {
            liveInteracterGameData.gammingData = parseGammingData(gameData.getGammingData())
        }
        if (gameData.hasActorNumber()) {
            liveInteracterGameData.actorNumber = gameData.getActorNumber()
        }
        if (gameData.hasPlayWayId()) {
            liveInteracterGameData.payWayId = gameData.getPlayWayId()
        }
        if (gameData.hasPlayWayGameId()) {
            liveInteracterGameData.playWayGameId = gameData.getPlayWayGameId()
        }
        MethodTracer.o(13828)
        return liveInteracterGameData
    }

    /**
     * Index and seat role are copied only when set. The per-seat whoami data is converted by
     * parseWhoamiSeat.
     */
    fun parseSeatGame(data: LZModelsPtlbuf.structPPSeatGameData): LiveInteracterSeatGameData {
        MethodTracer.i(13830)
        val liveInteracterSeatGameData = LiveInteracterSeatGameData()
        if (data.hasIndex()) {
            liveInteracterSeatGameData.index = data.getIndex()
        }
        if (data.hasSeatRole()) {
            liveInteracterSeatGameData.seatRole = data.getSeatRole()
        }
        if (data.hasWhoamiSeatData()) {
            liveInteracterSeatGameData.whoMiSeatData = parseWhoamiSeat(data.getWhoamiSeatData())
        }
        MethodTracer.o(13830)
        return liveInteracterSeatGameData
    }

    /**
     * Assembles the palace-intrigue snapshot. Both teams share one parser, and both stages go
     * through parseStageData, which gets a non-null message here because of the has-checks.
     */
    fun parsePalaceIntrigue(data: LZModelsPtlbuf.structPPPalaceIntrigue): LivePalaceIntrigueInfo {
        MethodTracer.i(13835)
        val palaceIntrigueInfo = LivePalaceIntrigueInfo()

        if (data.hasGameId()) {
            palaceIntrigueInfo.gameId = data.getGameId()
        }

        if (data.hasGameStatus()) {
            palaceIntrigueInfo.gameStatus = data.getGameStatus()
        }

        if (data.hasLeftTeam()) {
            palaceIntrigueInfo.leftTeam = parsePalaceIntrigueTeam(data.getLeftTeam())
        }

        if (data.hasRightTeam()) {
            palaceIntrigueInfo.rightTeam = parsePalaceIntrigueTeam(data.getRightTeam())
        }

        if (data.hasGameEndTime()) {
            palaceIntrigueInfo.gameEndTime = data.getGameEndTime()
        }

        if (data.hasTitleRankAction()) {
            palaceIntrigueInfo.titleRankAction = data.getTitleRankAction()
        }

        if (data.hasCurrentStageData()) {
            palaceIntrigueInfo.currentStage = parseStageData(data.getCurrentStageData())
        }

        if (data.hasNextStageData()) {
            palaceIntrigueInfo.nextStage = parseStageData(data.getNextStageData())
        }

        if (data.hasWinSide()) {
            palaceIntrigueInfo.winSide = data.getWinSide()
        }

        // The proto event list is stored as it is, not converted, and only when it is non-empty.
        if (data.eventListCount > 0) {
            palaceIntrigueInfo.eventListList = data.eventListList
        }

        MethodTracer.o(13835)
        return palaceIntrigueInfo
    }

    /**
     * Team users are converted one by one through parsePalaceIntrigueUser, keeping the proto
     * order.
     */
    fun parsePalaceIntrigueTeam(data: LZModelsPtlbuf.structPPPalaceIntrigueTeam): LivePalaceIntrigueTeam {
        MethodTracer.i(13834)
        val palaceIntrigueTeam = LivePalaceIntrigueTeam()

        if (data.hasPalaceLevel()) {
            palaceIntrigueTeam.palaceLevel = data.getPalaceLevel()
        }

        // With zero users the userList assignment is skipped, so the team keeps its default list.
        if (data.userListCount > 0) {
            val userList = mutableListOf<LivePalaceIntrigueUser>()
            data.userListList.forEach {
                userList.add(parsePalaceIntrigueUser(it))
            }
            palaceIntrigueTeam.userList = userList
        }

        if (data.hasScore()) {
            palaceIntrigueTeam.score = data.getScore()
        }

        if (data.hasScoreGap()) {
            palaceIntrigueTeam.scoreGap = data.getScoreGap()
        }

        if (data.hasContributeRankAction()) {
            palaceIntrigueTeam.contributeRankAction = data.getContributeRankAction()
        }

        MethodTracer.o(13834)
        return palaceIntrigueTeam
    }

    /**
     * Scalars are copied under has-checks. The prop list is decoded separately with Gson.
     */
    fun parsePalaceIntrigueUser(data: LZModelsPtlbuf.structPPPalaceIntrigueUser): LivePalaceIntrigueUser {
        MethodTracer.i(13832)
        val palaceIntrigueUser = LivePalaceIntrigueUser()

        if (data.hasUserId()) {
            palaceIntrigueUser.userId = data.getUserId()
        }

        if (data.hasScore()) {
            palaceIntrigueUser.score = data.getScore()
        }

        if (data.hasScoreGap()) {
            palaceIntrigueUser.scoreGap = data.getScoreGap()
        }

        if (data.hasLevel()) {
            palaceIntrigueUser.level = data.getLevel()
        }

        // The TypeToken captures List<LivePalacePropInfo> so that Gson can build the generic list
        // at runtime. If decoding or the cast throws, runCatching leaves propList unchanged and
        // parsing goes on to assistedCount.
        if (data.hasPropList()) {
            runCatching {
                // This local shadows the parameter, but its initializer still reads the outer
                // proto message, because the new name is not in scope until after that expression.
                val data = data.getPropList()
                val propListType =
                    object : TypeToken<List<LivePalacePropInfo>>() {}.type
                palaceIntrigueUser.propList =
                    LtGsonUtil.fromJsonType(
                        data,
                        propListType
                    ) as List<LivePalacePropInfo>?
            }
        }

        if (data.hasAssistedCount()) {
            palaceIntrigueUser.assistedCount = data.getAssistedCount()
        }
        MethodTracer.o(13832)
        return palaceIntrigueUser
    }

    /**
     * A null message returns null. Otherwise all seven fields are copied with no has-checks, so
     * unset fields take proto defaults. The safe calls are needed because a var that is reassigned
     * inside a lambda is not smart-cast to non-null.
     */
    fun parseStageData(stageData: LZModelsPtlbuf.structPPStageData?): LivePalaceStageData? {
        MethodTracer.i(13833)
        var palaceStageData: LivePalaceStageData? = null
        stageData?.let {
            palaceStageData = LivePalaceStageData()
            palaceStageData?.stageTipsContent = it.getStageTipsContent()
            palaceStageData?.showCountdown = it.getShowCountdown()
            palaceStageData?.stageEndTime = it.getStageEndTime()
            palaceStageData?.leftAssistanceCurrentCount = it.getLeftAssistanceCurrentCount()
            palaceStageData?.leftAssistanceTargetCount = it.getLeftAssistanceTargetCount()
            palaceStageData?.rightAssistanceCurrentCount = it.getRightAssistanceCurrentCount()
            palaceStageData?.rightAssistanceTargetCount = it.getRightAssistanceTargetCount()
        }
        MethodTracer.o(13833)
        return palaceStageData
    }

    /**
     * A null input gives an empty list. Otherwise each UserLevel produces one LivePalaceUserLevel
     * in the same order, with all five fields copied as they are.
     */
    fun parseUserLevels(data: List<UserLevel>?): List<LivePalaceUserLevel> {
        MethodTracer.i(13836)
        val userLevels = mutableListOf<LivePalaceUserLevel>()

        data?.forEach {
            val palaceUserLevel = LivePalaceUserLevel()
            palaceUserLevel.level = it.level

            palaceUserLevel.score = it.score

            palaceUserLevel.hatImg = it.hatImg

            palaceUserLevel.levelImg = it.levelImg

            palaceUserLevel.name = it.name

            userLevels.add(palaceUserLevel)
        }
        MethodTracer.o(13836)
        return userLevels
    }

    /**
     * countDownSec goes through toIntOrNull, so text such as "15" becomes 15 and non-numeric text
     * such as "abc" becomes null instead of throwing.
     */
    fun parseSmallGameMatch(match: ZalneRaBusiness.structPPSmallGameMatch): LiveMinSmallGameMatchPush {
        MethodTracer.i(13840)
        val liveMinSmallGameMatchPush = LiveMinSmallGameMatchPush(
            match.getUserId(),
            match.getName(),
            match.getPortrait(),
            match.getBtnText(),
            match.getType(),
            match.getLiveId(),
            match.getCountDownSec().toIntOrNull(),
            match.getMatchId(),
            match.getGameIcon(),
            match.getGameName(),
        )
        MethodTracer.o(13840)
        return liveMinSmallGameMatchPush
    }

    /**
     * Nullable protocol fields are defaulted: gameId, liveId, maxPlayCount and recordId to 0,
     * channel and gameConfig to "". Unlike parseSmallGame, this sets needSetInactive to true.
     */
    fun parseSmallGameInfo(data: SmallGameInfo): LiveMiniGameInfo {
        MethodTracer.i(13839)
        val liveMiniGameInfo = LiveMiniGameInfo(
            data.gameId ?: 0,
            data.liveId ?: 0,
            data.channel ?: "",
            data.gameConfig ?: "",
            data.maxPlayCount ?: 0,
            needSetInactive = true,
            recordId = data.recordId ?: 0,
        )
        // Shop fields are assigned even when null, unlike gameName and roomGameInviteEnabled
        // below.
        liveMiniGameInfo.shopIcon = data.shopIcon
        liveMiniGameInfo.shopName = data.shopName
        liveMiniGameInfo.shopAction = data.shopAction
        // 为空时保留原有数据
        data.gameName?.let {
            liveMiniGameInfo.gameName = it
        }
        data.roomGameInviteEnabled?.let {
            liveMiniGameInfo.roomGameInviteEnabled = it
        }
        MethodTracer.o(13839)
        return liveMiniGameInfo
    }

    /**
     * A null input gives an empty list. A null score becomes 0, and progressBarColor is stored as
     * progressBgColor. For example, a level with score null is stored with score 0.
     */
    fun parsePalaceLevels(data: List<PalaceLevel>?): List<LivePalaceLevel> {
        MethodTracer.i(13837)
        val palaceLevels = mutableListOf<LivePalaceLevel>()

        data?.forEach {
            val palaceLevel = LivePalaceLevel(
                level = it.level,
                name = it.name,
                score = it.score ?: 0,
                bgUrl = it.bgUrl,
                progressBgColor = it.progressBarColor
            )
            palaceLevels.add(palaceLevel)
        }

        MethodTracer.o(13837)
        return palaceLevels
    }
}
