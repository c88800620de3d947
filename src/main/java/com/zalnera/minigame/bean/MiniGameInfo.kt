/*
 * Holds one mini-game's server data plus its per-session play state, built by the two copyFrom
 * factories from either of two protocol models. The raw gameConfig string is parsed once, on first
 * use, into a JSON object, and every config getter reads one key from it with a default, so a bad
 * config yields empty values rather than exceptions. Session fields such as keyword, seats and
 * record time change during play and are reset together by clearByIdle. Seat data feeds the
 * hand-built review JSON, while equality and hashing depend only on gameId, gameRoomId and
 * channel.
 */
package com.zalnera.minigame.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.interact.model.SmallGameInfo
import com.zalnera.minigame.common.log.MiniGameLogServiceProvider
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import org.json.JSONObject

/**
 * gameConfig is private and reached only through mConfigJson, so callers see parsed values, never
 * the raw text.
 */
open class MiniGameInfo(
    /**游戏id*/
    val gameId: Long,
    /**房间id*/
    val gameRoomId: Long,
    /**渠道号*/
    val channel: String,
    /**其他json配置*/
    private val gameConfig: String,
    /**玩家可申请游戏权限的最大次数*/
    var gameMaxPlayNum: Int,
    /**聚焦于此游戏开始游戏*/
    var focusStart: Boolean = false,
    /**游戏高光记录id*/
    var recordId: Long = 0
) {

    companion object {
        const val SERVER_GAME_STATUS_PLAYING = 2
        /**
         * Fallback for getSudConfigJson, with the same shape it builds: the config wrapped under
         * the channelConfig key, here left empty.
         */
        private const val DEFAULT_CONFIG = """
            {"channelConfig":{}}
        """
        private const val SUD_CONFIG = "channelConfig"
        private const val BG_CONFIG = "pp_background"
        private const val GAME_BTN_CONFIG = "btnConfig"
        private const val GAME_SMALL_WINDOW = "smallWindow"

        private const val GAME_REPORT_URL = "game_report"
        // 狼人杀显示麦位图标
        private const val SHOW_WEREWOLVES_MIC_BTN = "showWerewolvesMicBtn"

        fun copyFrom(gameInfo: LZModelsPtlbuf.structPPSmallGameInfo): MiniGameInfo {
            // A gameRoomId of zero or below falls back to liveId; for example gameRoomId 0 with
            // liveId 55 gives a room id of 55.
            val roomId = gameInfo.gameRoomId.takeIf { it > 0 } ?: gameInfo.liveId
            return MiniGameInfo(
                gameId = gameInfo.gameId,
                gameRoomId = roomId,
                channel = gameInfo.channel,
                gameConfig = gameInfo.gameConfig,
                gameMaxPlayNum = gameInfo.maxPlayCount,
                focusStart = false,
                recordId = gameInfo.recordId,
            ).apply {
                shopIcon = gameInfo.shopIcon
                shopName = gameInfo.shopName
                shopAction = gameInfo.shopAction
                gameName = gameInfo.gameName
                // The invite flag is copied only when the message carries it; otherwise the
                // default false stays.
                if (gameInfo.hasRoomGameInviteEnabled()) {
                    roomGameInviteEnabled = gameInfo.roomGameInviteEnabled
                }
            }
        }

        fun copyFrom(gameInfo: SmallGameInfo, focusStart: Boolean = false): MiniGameInfo {
            // A null or non-positive gameRoomId falls back to liveId, and to 0 when liveId is null
            // as well; other null fields become 0, an empty string or false.
            val roomId = gameInfo.gameRoomId?.takeIf { it > 0 } ?: gameInfo.liveId ?: 0L
            return MiniGameInfo(
                gameId = gameInfo.gameId ?: 0,
                gameRoomId = roomId,
                channel = gameInfo.channel ?: "",
                gameConfig = gameInfo.gameConfig ?: "",
                gameMaxPlayNum = gameInfo.maxPlayCount ?: 0,
                focusStart = focusStart,
                recordId = gameInfo.recordId ?: 0,
            ).apply {
                shopIcon = gameInfo.shopIcon
                shopName = gameInfo.shopName
                shopAction = gameInfo.shopAction
                // A null name leaves gameName empty, so getName falls back to its built-in table.
                gameInfo.gameName?.let {
                    gameName = it
                }
                gameInfo.roomGameInviteEnabled?.let {
                    roomGameInviteEnabled = it
                }
            }
        }
    }

    //服务器返回的游戏信息
    var shopIcon: String? = null
    var shopAction: String? = null
    var shopName: String? = "商城"
    var gameName: String = ""
    var roomGameInviteEnabled = false
    // SUD游戏是否已准备好，如下载主题包
    var mGameSkinReady = false

    //游戏高光记录时间
    val mGameRecordTime: MiniGameRecordTime by lazy {
        // Created on first access; clearByIdle touches it, so a reset also creates it.
        MiniGameRecordTime()
    }

    // 谁画我猜游戏关键词
    var mGameKeyword: String = ""

    // 谁画我猜被邀请的用户
    var mGameTurnUid: String = ""

    // 玩家座位信息，uid -> 座位号
    var mPlayerSeats: Map<String, Int>? = null

    // 小游戏排名信息
    var miniGameRankInfo: List<MiniGameRankInfo>? = null

    var gameBGMOpened = true

    var gameEffectOpened = true

    /**
     * A parse failure, including the empty string the second copyFrom passes for a null config, is
     * logged and replaced by an empty object, so every opt lookup then returns its default.
     */
    private val mConfigJson: JSONObject by lazy {
        try {
            JSONObject(gameConfig)
        } catch (exception: Exception) {
            MiniGameLogServiceProvider.get().miniGameLog
                .e(" 配置错误", exception)
            JSONObject()
        }
    }

    /**
     * Clears only per-round state; focusStart, the sound toggles, rank info and the server fields
     * keep their values.
     */
    fun clearByIdle() {
        mGameRecordTime.reset()
        mGameSkinReady = false
        mGameKeyword = ""
        mGameTurnUid = ""
        mPlayerSeats = null
        recordId = 0
    }

    fun isFocusStart(): Boolean {
        return focusStart
    }

    fun getConfigBg(): String {
        return mConfigJson.optString(BG_CONFIG, "")
    }

    //是否需要在loading 显示背景
    fun shouldShowLoadingGameBg() = when (gameId) {
        // The listed ids skip the loading background; any other id shows it.
        1461228410184400899L -> false
        1468180338417074177L -> false
        1472142559912517633L -> false
        1947917839040417793L -> false
        3039L -> false
        3073L -> false
        3067L -> false
        3030L -> false
        else -> true
    }

    // 游戏按钮配置
    fun getGameBtnConfig(): Map<String, String> {
        // optJSONObject gives null when the key is missing or not an object, and that ends in an
        // empty map.
        val btnConfig = mConfigJson.optJSONObject(GAME_BTN_CONFIG)
        return btnConfig?.let {
            runCatching {
                val map = HashMap<String, String>()
                // optString turns non-string values into their text form, so {"a":1} maps "a" to
                // "1".
                btnConfig.keys().forEach { key ->
                    val value = btnConfig.optString(key)
                    map[key] = value
                }
                map
            }.onFailure {
                MiniGameLogServiceProvider.get().miniGameLog
                .e(" 按钮配置无效，返回默认", it)
            }.getOrElse {
                mapOf()
            }
        } ?: mapOf()
    }

    // 游戏小窗动效配置
    fun getGamePreviewEffect(): CommonEffectInfo? {
        val smallWindow = mConfigJson.optJSONObject(GAME_SMALL_WINDOW)
        // Returns null when the config has no smallWindow object.
        return smallWindow?.let { CommonEffectInfo.copyFromConfig(it) }
    }

    fun getGameReportUrl() = mConfigJson.optString(GAME_REPORT_URL, "")

    // 是否显示狼人杀麦位上麦麦位图标
    fun isWerewolfMicBtnShow() = mConfigJson.optBoolean(SHOW_WEREWOLVES_MIC_BTN)

    //是否支持商城
    fun showPPMall(): Boolean {
        // Both icon and action must be non-empty; shopName plays no part.
        return !shopIcon.isNullOrEmpty() && !shopAction.isNullOrEmpty()
    }

    // 获取sud游戏配置
    fun getSudConfigJson(): String {
        // The whole parsed config is nested under channelConfig, so {"a":1} becomes
        // {"channelConfig":{"a":1}}; if that fails, the empty default is returned.
        return runCatching {
            val newObj = JSONObject().apply {
                put(SUD_CONFIG, mConfigJson)
            }
            newObj.toString()
        }.onFailure {
            MiniGameLogServiceProvider.get().miniGameLog
            .e(" 配置无效，返回默认", it)
        }.getOrElse {
            DEFAULT_CONFIG
        }
    }

    // 是否是支持的游戏渠道
    fun isSupportChannel(): Boolean {
        // Exact, case-sensitive comparison against three fixed channel strings.
        return channel == "sud" || channel == "luk" || channel == "soofun"
    }

    fun isSooFun(): Boolean {
        return channel == "soofun"
    }

    fun isSud(): Boolean {
        return channel == "sud"
    }

    //手游（狼人杀）
    fun isWerewolfGame(): Boolean {
        return gameId == 99L || gameId == 1472142747708284929L
    }

    //找茬特攻队
    fun isZhaoChaTGDGame(): Boolean {
        return gameId == 1844296850934181889L
    }

    fun isGhost(): Boolean {
        return gameId == 2033469914201100290L
    }

    //是否是假艺术家
    fun isFakeArtist(): Boolean {
        return gameId == 1947917839040417793L
    }

    //是否是UMO
    fun isUMO(): Boolean {
        return gameId == 1472142559912517633L
    }

    //是否需要游戏结束上传游戏日志
    fun needGameReport(): Boolean {
        // True for one fixed id and for every id that isFakeArtist matches.
        return gameId == 1461228410184400899L || isFakeArtist()
    }

    //游戏类型
    private fun getGameReviewType(): String {
        // Other ids give an empty type, which still appears as "type":"" in the review JSON.
        return when (gameId) {
            1461228410184400899L -> "1120025"
            1947917839040417793L -> "1120026"
            else -> ""
        }
    }

    //参与游戏的人
    private fun getGameTurnUidListString(): String {
        // Entries are sorted by seat number and then numbered by position from 1, so
        // {"u9":3,"u4":1} yields "1-u4","2-u9", each followed by a comma.
        val userIds = mPlayerSeats?.entries?.sortedBy { it.value }?.mapIndexed { index, entry ->
            "\"${index + 1}-${entry.key}\""
        }?.fold("") { acc, item -> "$acc$item," } ?: ""
        // The userIds fragment is added only for the isFakeArtist game with at least one seat;
        // dropLast removes the trailing comma, and the leading comma lets the fragment follow the
        // type field.
        val turnUids = if (isFakeArtist() && userIds.isNotEmpty()) {
            ",\"userIds\":[${userIds.dropLast(1)}]"
        } else {
            ""
        }
        return turnUids
    }

    fun getGameReviewExtraJson(): String {
        // Built by string interpolation, so for id 5, name X and no seats the result is
        // {"gameId":5,"gameName":"X","type":""}.
        return """{"gameId":$gameId,"gameName":"${getName()}","type":"${getGameReviewType()}"${getGameTurnUidListString()}}"""
    }

    fun getName(): String {
        // A name from the server wins; otherwise the id table applies, with a fixed fallback for
        // unknown ids.
        return if (gameName.isNotEmpty()) {
            gameName
        } else {
            when (gameId) {
                1739914495960793090L -> "美式8球"
                1866330051351728130L -> "骗子酒馆"
                1461228410184400899L -> "你画我猜"
                1468180338417074177L -> "飞行棋"
                102L -> "贪吃蛇"
                107L -> "对战消消乐"
                1472142640866779138L -> "排雷兵"
                1676069429630722049L -> "五子棋"
                1844296850934181889L -> "找茬特攻队"
                99L -> "狼人杀"
                131L -> "连连看"
                157L -> "跳一跳"
                1472142559912517633L -> "UMO"
                1947917839040417793L -> "假艺术家"
                1947922061064572929L -> "暴富矿工"
                3030L -> "欢乐木头人"
                3039L -> "砖块派对"
                else -> "未知游戏"
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(43232)
        if (this === other) {
            MethodTracer.o(43232)
            return true
        }
        // The classes must match exactly, so an instance of a subclass never equals a base
        // instance with the same ids.
        if (javaClass != other?.javaClass) {
            MethodTracer.o(43232)
            return false
        }

        // This cast cannot fail, because the class check above already matched.
        other as MiniGameInfo

        // Only the three identity fields are compared; mutable session state and config are
        // ignored, so instances with the same ids match whatever their play state.
        if (gameId != other.gameId) {
            MethodTracer.o(43232)
            return false
        }
        if (gameRoomId != other.gameRoomId) {
            MethodTracer.o(43232)
            return false
        }
        if (channel != other.channel) {
            MethodTracer.o(43232)
            return false
        }

        MethodTracer.o(43232)
        return true
    }

    override fun hashCode(): Int {
        MethodTracer.i(43233)
        // Hashes the same three fields that equals compares, so equal instances get equal hashes.
        var result = gameId.hashCode()
        result = 31 * result + gameRoomId.hashCode()
        result = 31 * result + channel.hashCode()
        MethodTracer.o(43233)
        return result
    }

    override fun toString(): String {
        MethodTracer.i(43227)
        // Lists only the constructor values; session state and config are left out.
        val toString = "LiveMiniGameInfo(gameId=$gameId, gameRoomId=$gameRoomId, channel='$channel', gameMaxPlayNum=$gameMaxPlayNum, focusStart=$focusStart)"
        MethodTracer.o(43227)
        return toString
    }
}
