/*
 * Builds and sends tracking events for the live home list, trend cards, program entries, party
 * rooms, seat sessions, sharing and immersive browsing. Each public method maps its arguments onto
 * a fixed event code and labels, then passes them either positionally to a Cobuber report call or
 * through a SpiderBuriedPointOption builder to SpiderBuriedPointManager. Room-session events read
 * the current room state when they are called, from LivePlayerHelper, LiveCache, LiveModeManager,
 * MyselfPermissions and FunSeatManager. The values they report therefore describe whichever room
 * is active at that moment, not one the caller names. All methods except reportExit bracket their
 * work with MethodTracer.i and MethodTracer.o calls that use the same number. The object keeps no
 * mutable state; the only shared data are the click-type constants and the share platform list.
 */
package com.zentezo.zalnera.livebusiness.kotlin.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveHomeTrendBean
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager
import com.zentezo.zalnera.livebusiness.kotlin.manager.FunSeatManager
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.common.bean.PPProgramBean
import com.zalnera.common.biz.share.manager.SharePlatformType
import com.zalnera.common.cobub.Cobuber
import com.zentezo.zalnera.live.service.common.datastore.LiveCache
import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import org.json.JSONObject

object LiveHomeCobuber {
    /**
     * These are the values trackTrendClick accepts as clickArea; each picks one event code and
     * label there, and any other value still reports, but with an empty code and label.
     */
    object TrendCardClickType {
        const val TREND_CLICK_RESONANCE_PLAY = 1
        const val TREND_CLICK_RESONANCE_PAUSE = 2
        const val TREND_CLICK_RESONANCE_AREA = 3
        const val TREND_CLICK_SOCIAL_ACTIVE = 4
        const val TREND_CLICK_SOCIAL_AREA = 5
    }
    /**
     * Forwards a content click to Cobuber.reportContentClick, turning position into a string and a
     * null elementBusinessContent into an empty string. The argument order differs from the
     * parameter order; pageBusinessType, for example, is passed third. Reordering arguments here
     * therefore shifts which slot each value fills.
     */
    fun logLiveHomeEvent(
        title: String,
        pageType: String,
        liveId: String,
        tabId: String,
        roomName: String,
        position: Int,
        isPk: String,
        isLiveCover: String,
        reportJson: String,
        tabName: String,
        contentType: String,
        elementBusinessContent: String?,
        elementBusinessType: String = "",
        elementBusinessId: String = "",
        businessType: String = "",
        pageBusinessType: String = "",
        pageContent: String = "",
        isImmersive: String = "0"
    ) {
        MethodTracer.i(107669)
        // The empty string between elementBusinessType and reportJson, and the trailing 1, are
        // fixed on every call.
        Cobuber.reportContentClick(
            title,
            pageType,
            pageBusinessType,
            tabName,
            liveId,
            tabId,
            roomName,
            position.toString(),
            contentType,
            isPk,
            isLiveCover,
            elementBusinessContent ?: "",
            elementBusinessType,
            "",
            reportJson,
            elementBusinessId,
            businessType,
            pageContent,
            isImmersive,
            1
        )
        MethodTracer.o(107669)
    }

    /**
     * Sends the same values as logLiveHomeEvent, but to Cobuber.reportContentExposure. It has no
     * elementBusinessType parameter, so its call is one positional argument shorter.
     */
    fun logLiveHomeEventWithoutElementType(
        title: String,
        pageType: String,
        liveId: String,
        tabId: String,
        roomName: String,
        position: Int,
        isPk: String,
        isLiveCover: String,
        reportJson: String,
        tabName: String,
        contentType: String,
        elementBusinessContent: String?,
        elementBusinessId: String = "",
        businessType: String = "",
        pageBusinessType: String = "",
        pageContent: String = "",
        isImmersive: String = "0"
    ) {
        MethodTracer.i(107667)
        Cobuber.reportContentExposure(
            title,
            pageType,
            pageBusinessType,
            tabName,
            liveId,
            tabId,
            roomName,
            position.toString(),
            contentType,
            isPk,
            isLiveCover,
            elementBusinessContent ?: "",
            "",
            reportJson,
            elementBusinessId,
            businessType,
            pageContent,
            isImmersive,
            1
        )
        MethodTracer.o(107667)
    }

    fun trackTabExposure(
        tabId: String?,
        tabName: String?,
        subTabName: String? = ""
    ) {
        MethodTracer.i(107665)
        // A null tabName, subTabName or tabId is sent as an empty string, so callers may pass
        // nulls straight through.
        Cobuber.trackAppViewScreenExclusive(
            "AVS2024082301",
            "",
            "进房玩",
            "roomlist",
            "",
            tabName ?: "",
            subTabName ?: "",
            "",
            tabId ?: "",
            1
        )
        MethodTracer.o(107665)
    }

    // 顶部tab点击
    fun trackTopTabClick(
        title: String?
    ) {
        MethodTracer.i(107673)
        // The title goes in the sixth slot, after the event code and three labels; every other
        // slot is empty.
        Cobuber.trackAppClickExclusive(
            "AC2024082301",
            "顶部tab",
            "进房玩",
            "roomlist",
            "",
            title ?: "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            1
        )
        MethodTracer.o(107673)
    }

    // 顶部tab曝光
    fun trackTopTabExposure(
        title: String?
    ) {
        MethodTracer.i(107676)
        // This is the exposure twin of trackTopTabClick, with the same labels and title slot.
        // reportElementExposureExclusive takes one argument fewer than trackAppClickExclusive.
        Cobuber.reportElementExposureExclusive(
            "EE2024082301",
            "顶部tab",
            "进房玩",
            "roomlist",
            "",
            title ?: "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            1
        )
        MethodTracer.o(107676)
    }

    // 随机匹配点击
    fun trackRandomMatchClick(
        tabName: String?,
        title: String?,
        liveId: Long,
        reportJson: String
    ) {
        MethodTracer.i(107672)
        // tabName sits in the sixth slot and title in the eighth. liveId is sent as a decimal
        // string in the tenth slot, and reportJson is passed unchanged in the sixteenth.
        Cobuber.trackAppClickExclusive(
            "AC2025041601",
            "随机匹配",
            "进房玩",
            "roomlist",
            "",
            tabName ?: "",
            "",
            title ?: "",
            "",
            liveId.toString(),
            "",
            "",
            "",
            "",
            "",
            reportJson,
            1
        )
        MethodTracer.o(107672)
    }

    // 二级tab点击
    fun trackSecondaryTabClick(
        title: String?,
        tabName: String?
    ) {
        MethodTracer.i(107675)
        // Here title takes the sixth slot and tabName the eighth, the reverse of
        // trackRandomMatchClick.
        Cobuber.trackAppClickExclusive(
            "AC2024082303",
            "二级tab",
            "进房玩",
            "roomlist",
            "",
            title ?: "",
            "",
            tabName ?: "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            1
        )
        MethodTracer.o(107675)
    }

    // 发现按钮点击
    fun trackDiscoverButtonClick() {
        MethodTracer.i(107674)
        // There are no parameters, so every discover-button click reports identical content.
        Cobuber.trackAppClickExclusive(
            "AC2024082302",
            "发现按钮",
            "进房玩",
            "roomlist",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            1
        )
        MethodTracer.o(107674)
    }

    // 随机匹配曝光
    fun trackRandomMatchExposure(
        tabName: String?
    ) {
        MethodTracer.i(107671)
        // Uses reportElementExposure, the variant without an event code: its first argument is the
        // element label, and it takes fifteen arguments instead of sixteen.
        Cobuber.reportElementExposure(
            "随机匹配",
            "进房玩",
            "roomlist",
            "",
            tabName ?: "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            1
        )
        MethodTracer.o(107671)
    }

    // 发现按钮曝光
    fun trackDiscoverButtonExposure() {
        MethodTracer.i(107677)
        Cobuber.reportElementExposureExclusive(
            "EE2024082302",
            "发现按钮",
            "进房玩",
            "roomlist",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            1
        )
        MethodTracer.o(107677)
    }

    // 首页活动入口曝光
    fun trackBannerExposure(actId: Long) {
        MethodTracer.i(107690)
        // The fourth slot is empty and "推荐" fills the sixth, with actId as a string in the tenth.
        // The final flag is 0, whereas the tab events above pass 1.
        Cobuber.reportElementExposureExclusive(
            "EE2024110401",
            "首页活动入口背景",
            "进房玩",
            "",
            "",
            "推荐",
            "",
            "",
            "",
            actId.toString(),
            "",
            "",
            "",
            "",
            "",
            0
        )
        MethodTracer.o(107690)
    }

    // 首页活动入口点击
    fun trackBannerClick(actId: Long) {
        MethodTracer.i(107691)
        // Mirrors trackBannerExposure with the same slots, plus the one extra empty slot that
        // trackAppClickExclusive needs before the flag.
        Cobuber.trackAppClickExclusive(
            "AC2024110401",
            "首页活动入口背景",
            "进房玩",
            "",
            "",
            "推荐",
            "",
            "",
            "",
            actId.toString(),
            "",
            "",
            "",
            "",
            "",
            "",
            0
        )
        MethodTracer.o(107691)
    }

    // 用于音乐广场，交友声趴
    fun trackTrendClick(clickArea: Int, tabName: String, bean: LiveHomeTrendBean) {
        MethodTracer.i(107687)
        // Picks the event code and label as a pair; clickArea 3 (TREND_CLICK_RESONANCE_AREA), for
        // example, yields the third code together with "音乐广场_非播放区域".
        val (buryPointId, elementOccasionTypeValue) = when (clickArea) {
            TrendCardClickType.TREND_CLICK_RESONANCE_PLAY -> "AC2024091201" to "音乐广场_播放"
            TrendCardClickType.TREND_CLICK_RESONANCE_PAUSE -> "AC2024091202" to "音乐广场_暂停"
            TrendCardClickType.TREND_CLICK_RESONANCE_AREA -> "AC2024091203" to "音乐广场_非播放区域"
            TrendCardClickType.TREND_CLICK_SOCIAL_ACTIVE -> "AC2024091204" to "交友声趴_动态内容区"
            TrendCardClickType.TREND_CLICK_SOCIAL_AREA -> "AC2024091205" to "交友声趴_非动态内容区"
            else -> "" to ""
        }

        // The caller's tabName takes the third slot, where the home events put "进房玩".
        // bean.content, the trend id and the author's user id fill slots eight to ten.
        Cobuber.trackAppClickExclusive(
            buryPointId,
            elementOccasionTypeValue,
            tabName,
            "",
            "",
            "",
            "",
            bean.content,
            bean.trendId.toString(),
            bean.user.userId.toString(),
            "",
            "",
            "",
            "",
            "",
            "",
            0
        )
        MethodTracer.o(107687)
    }

    // 用于音乐广场，交友声趴
    fun trackTrendCardExposure(cardType: Int, tabName: String, bean: LiveHomeTrendBean) {
        MethodTracer.i(107686)
        // cardType 1 reports 音乐广场 and 2 reports 交友声趴; any other value sends an empty code and
        // label. These numbers are independent of TrendCardClickType.
        val (exposureId, elementOccasionTypeValue) = when (cardType) {
            1 -> "EE2024091201" to "音乐广场"
            2 -> "EE2024091202" to "交友声趴"
            else -> "" to ""
        }

        Cobuber.reportElementExposureExclusive(
            exposureId,
            elementOccasionTypeValue,
            tabName,
            "",
            "",
            "",
            "",
            bean.content,
            bean.trendId.toString(),
            bean.user.userId.toString(),
            "",
            "",
            "",
            "",
            "",
            0
        )
        MethodTracer.o(107686)
    }

    // 推荐入口曝光
    fun trackRecommendEntryExposure(anchorId: Long) {
        MethodTracer.i(107685)
        // Unlike the Cobuber calls, this sets named fields on SpiderBuriedPointOption.Builder and
        // hands its jsonObject to reportExposure, with anchorId as the page business id.
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("EE2024062501")
                .setElementName("推荐入口")
                .setPageBusinessId(anchorId.toString())
                .jsonObject
        )
        MethodTracer.o(107685)
    }

    // 推荐入口点击
    fun trackRecommendEntryClick(anchorId: Long) {
        MethodTracer.i(107684)
        // This is the click counterpart of trackRecommendEntryExposure; the two differ only in
        // event code and report method.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024062501")
                .setElementName("推荐入口")
                .setPageBusinessId(anchorId.toString())
                .jsonObject
        )
        MethodTracer.o(107684)
    }

    /**
     * Gives the string that the share click, exposure and result events send as businessType. Any
     * type outside the seven listed branches yields an empty string.
     */
    private fun getSharePlatformKey(type: SharePlatformType): String {
        MethodTracer.i(107683)
        val platformKey = when (type) {
            SharePlatformType.SHARE_PLATFORM_TYPE_WEIXIN_SESSION -> "wxfriends"
            SharePlatformType.SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS -> "wxmoments"
            SharePlatformType.SHARE_PLATFORM_TYPE_QQ -> "QQfriends"
            SharePlatformType.SHARE_PLATFORM_TYPE_QZONE -> "Qzone"
            SharePlatformType.SHARE_PLATFORM_TYPE_COPY -> "url"
            SharePlatformType.SHARE_PLATFORM_TYPE_IM -> "invite"
            SharePlatformType.SHARE_PLATFORM_TYPE_PUBLIC_ACTIVITIES -> "moments"
            else -> ""
        }
        MethodTracer.o(107683)
        return platformKey
    }

    fun trackProgramEnterRoomExposure(
        tabName: String,
        bean: PPProgramBean
    ) {
        MethodTracer.i(107688)
        // The caller's tabName fills the sixth slot and the program's id the tenth; the flag is 0.
        Cobuber.reportElementExposureExclusive(
            "EE2024102401",
            "节目现场",
            "进房玩",
            "",
            "",
            tabName,
            "",
            "",
            "",
            bean.id.toString(),
            "",
            "",
            "",
            "",
            "",
            0
        )
        MethodTracer.o(107688)
    }

    fun trackProgramEnterRoomClick(
        tabName: String,
        bean: PPProgramBean
    ) {
        MethodTracer.i(107689)
        // The click counterpart of trackProgramEnterRoomExposure, with the same slots and one
        // extra empty slot before the flag.
        Cobuber.trackAppClickExclusive(
            "AC2024102401",
            "节目现场",
            "进房玩",
            "",
            "",
            tabName,
            "",
            "",
            "",
            bean.id.toString(),
            "",
            "",
            "",
            "",
            "",
            "",
            0
        )
        MethodTracer.o(107689)
    }
    /**
     * 派对时长
     */
    fun trackPartyDuration(
        occasionType: String?,
        duration: Long,
        liveId: Long,
        roomSessionId: String?,
        liveMode: String?
    ) {
        MethodTracer.i(107681)
        // The try wraps the cache lookup and the map building, so an exception there skips the
        // event instead of reaching the caller; the empty catch still lets MethodTracer.o run
        // afterwards.
        try {
            // A live missing from the cache sends an empty content_name and an anchor_id of "0",
            // through the null fallbacks.
            val live = LiveCache.instance.getLive(liveId)
            val eventData = mapOf(
                "session_id" to (roomSessionId ?: ""),
                "page_business_type" to (liveMode ?: ""),
                "content_name" to ((live?.name) ?: ""),
                "anchor_id" to ((live?.jockey ?: 0L).toString()),
                "live_id" to liveId.toString(),
                "occasion_type" to (occasionType ?: ""),
                "duration" to duration.toString(),
                "wheat_user_list" to FunSeatManager.getSeatUserIds(),
                "report_json" to ""
            )
            runCatching {
                // reportEvent receives true as its third argument in every event this object sends
                // through it, and runCatching keeps a failing report from escaping.
                SpiderBuriedPointManager.get().reportEvent("PartyDuration", JSONObject(eventData), true)
            }
        } catch (e: Exception) {
        }
        MethodTracer.o(107681)
    }
    /**
     * 上麦时长
     */
    fun trackWheatDuration(
        occasionType: String?,
        position: Int,
        duration: Long
    ) {
        MethodTracer.i(107682)
        try {
            // The session, guest and live ids come from the player's current state rather than
            // from parameters, so a call made after switching rooms reports the new room.
            val session_id = LivePlayerHelper.getInstance().sessionId ?: ""
            val anchor_id = LivePlayerHelper.getInstance().guestId.toString()
            // 互动模式下麦位序号减一
            var seatPosition = position
            // In Radio mode the event reports "radio" and leaves the position as it is. In
            // Interactive mode it reports "interact" and sends position 3 as 2. Any other mode
            // reports "entertainment" with the position unchanged.
            val scene_type = if (LiveModeManager.getCurrentMode()==LiveModeType.Radio) {
                "radio"
            } else {
                if (LiveModeManager.getCurrentMode()==LiveModeType.Interactive) {
                                seatPosition--
                                "interact"
                            } else {
                                "entertainment"
                            }
            }
            val live_id = LivePlayerHelper.getInstance().liveId.toString()
            // live_id is parsed back to a Long for the cache lookup; if no entry is found,
            // content_name is empty.
            val live = LiveCache.instance.getLive(live_id.toLong())
            val content_name = (live?.name) ?: ""
            // This role value is sent as the user_role field of WheatDuration.
            val user_role = if (MyselfPermissions.hasRoleType1()) {
                "1"
            } else {
                // This branch is reached only when hasRoleType1 is false. A user who passes both
                // checks is therefore sent as "1", and one who passes neither gets an empty
                // user_role.
                if (MyselfPermissions.hasRoleType6()) {
                    "2"
                } else {
                    ""
                }
            }
            // Unlike PartyDuration, this map has no report_json key, but it adds position and
            // user_role.
            val eventData = mapOf(
                "session_id" to session_id,
                "page_business_type" to scene_type,
                "content_name" to content_name,
                "anchor_id" to anchor_id,
                "live_id" to live_id,
                "occasion_type" to (occasionType ?: ""),
                "position" to seatPosition.toString(),
                "duration" to duration.toString(),
                "wheat_user_list" to FunSeatManager.getSeatUserIds(),
                "user_role" to user_role
            )
            runCatching {
                SpiderBuriedPointManager.get().reportEvent("WheatDuration", JSONObject(eventData), true)
            }
        } catch (e: Exception) {
        }
        MethodTracer.o(107682)
    }
    /**
     * 上麦成功
     */
    fun trackWheatSuccess(
        position: String?,
        resultType: String?,
        occasionType: String?
    ) {
        MethodTracer.i(107680)
        try {
            val session_id = LivePlayerHelper.getInstance().sessionId ?: ""
            val anchor_id = LivePlayerHelper.getInstance().guestId.toString()
            // The role here has only two values, "2" when hasRoleType2 passes and "1" otherwise,
            // so it is never empty.
            val user_role = if (MyselfPermissions.hasRoleType2()) {
                "2"
            } else {
                "1"
            }
            val live_id = LivePlayerHelper.getInstance().liveId.toString()
            val live = LiveCache.instance.getLive(live_id.toLong())
            val content_name = (live?.name) ?: ""
            // page_business_type is fixed at "entertainment" here, whatever mode LiveModeManager
            // reports.
            val eventData = mapOf(
                "session_id" to session_id,
                "result_type" to (resultType ?: ""),
                "page_business_type" to "entertainment",
                "content_name" to content_name,
                "anchor_id" to anchor_id,
                "live_id" to live_id,
                "occasion_type" to (occasionType ?: ""),
                "position" to (position ?: ""),
                "user_role" to user_role
            )
            runCatching {
                SpiderBuriedPointManager.get().reportEvent("WheatSuccess", JSONObject(eventData), true)
            }
        } catch (e: Exception) {
        }
        MethodTracer.o(107680)
    }

    fun trackLeaveParty(
        roomName: String?,
        anchorId: Long,
        liveId: Long,
        type: String?,
        seatTime: Long,
        roomTime: Long,
        seatUserList: String?,
        reportJson: String?
    ) {
        MethodTracer.i(107679)
        val sessionId = LivePlayerHelper.getInstance().sessionId ?: ""
        val pageBusinessType = "entertainment"
        // The seat user list comes from the caller, unlike reportExit and the duration events,
        // which read FunSeatManager. Only reportEvent is wrapped in runCatching; there is no outer
        // try.
        val eventData = mapOf(
            "session_id" to sessionId,
            "page_business_type" to pageBusinessType,
            "content_name" to (roomName ?: ""),
            "anchor_id" to anchorId.toString(),
            "live_id" to liveId.toString(),
            "occasion_type" to (type ?: ""),
            "wheat_duration" to seatTime.toString(),
            "duration" to roomTime.toString(),
            "wheat_user_list" to (seatUserList ?: ""),
            "report_json" to (reportJson ?: "")
        )
        runCatching {
            SpiderBuriedPointManager.get().reportEvent("LeaveParty", JSONObject(eventData), true)
        }
        MethodTracer.o(107679)
    }

    /**
     * 离开派对 (the room screen's exit): the LeaveParty fields of trackLeaveParty, with the room's
     * seat users and the user's own seat ("position", 1-based, -1 off seat).
     */
    fun reportExit(
        roomName: String?,
        anchorId: Long,
        liveId: Long,
        type: String?,
        seatTime: Long,
        roomTime: Long,
        position: Int,
        reportJson: String?
    ) {
        // Sends the same "LeaveParty" event name as trackLeaveParty. The position goes out exactly
        // as given, with no mode-based adjustment like the one in trackWheatDuration.
        val eventData = mapOf(
            "session_id" to (LivePlayerHelper.getInstance().sessionId ?: ""),
            "page_business_type" to "entertainment",
            "content_name" to (roomName ?: ""),
            "anchor_id" to anchorId.toString(),
            "live_id" to liveId.toString(),
            "occasion_type" to (type ?: ""),
            "wheat_duration" to seatTime.toString(),
            "duration" to roomTime.toString(),
            "position" to position.toString(),
            "wheat_user_list" to FunSeatManager.getSeatUserIds(),
            "report_json" to (reportJson ?: "")
        )
        runCatching {
            SpiderBuriedPointManager.get().reportEvent("LeaveParty", JSONObject(eventData), true)
        }
    }

    /**
     * 分享入口曝光
     */
    fun trackShareEntryExposure(source: String?) {
        MethodTracer.i(107695)
        // The page business id is the player's live id at the moment of the call; a null source
        // becomes an empty string.
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("EE2025111801")
                .setElementName("分享入口")
                .setTitle("直播间")
                .setPageBusinessId(LivePlayerHelper.getInstance().getLiveId().toString())
                .setSource(source ?: "")
                .jsonObject
        )
        MethodTracer.o(107695)
    }

    /**
     * 分享入口点击
     */
    fun trackShareEntryClick(source: String?) {
        MethodTracer.i(107698)
        // This is the click counterpart of trackShareEntryExposure, with its own event code and
        // the same title, live id and source.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2025111801")
                .setElementName("分享入口")
                .setPageBusinessId(LivePlayerHelper.getInstance().getLiveId().toString())
                .setTitle("直播间")
                .setSource(source ?: "")
                .jsonObject
        )
        MethodTracer.o(107698)
    }

    /**
     * 需要上报曝光的分享平台
     */
    private val sharePlatforms = listOf(
        SharePlatformType.SHARE_PLATFORM_TYPE_PUBLIC_ACTIVITIES,
        SharePlatformType.SHARE_PLATFORM_TYPE_WEIXIN_SESSION,
        SharePlatformType.SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS,
        SharePlatformType.SHARE_PLATFORM_TYPE_COPY,
        SharePlatformType.SHARE_PLATFORM_TYPE_IM
    )

    fun trackSharePlatformClick(platformType: SharePlatformType,source: String?) {
        MethodTracer.i(107699)
        // businessType comes from getSharePlatformKey; SHARE_PLATFORM_TYPE_COPY, for example, is
        // sent as "url".
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2025111802")
                .setElementName("分享")
                .setTitle("直播间")
                .setPageBusinessId(LivePlayerHelper.getInstance().getLiveId().toString())
                .setBusinessType(getSharePlatformKey(platformType))
                .setSource(source ?: "")
                .jsonObject
        )
        MethodTracer.o(107699)
    }

    /**
     * 一次性上报所有平台分享
     */
    fun trackShareAllPlatforms(source: String?) {
        MethodTracer.i(107696)

        // Sends one exposure per listed platform, five in all, each built anew with the current
        // live id.
        for (platform in sharePlatforms) {
            reportSharePlatformShare(platform, source)
        }
        MethodTracer.o(107696)
    }

    /**
     * 上报分享平台曝光事件
     */
    private fun reportSharePlatformShare(platformType: SharePlatformType,source: String?) {
        MethodTracer.i(107697)
        val liveId = LivePlayerHelper.getInstance().liveId.toString()
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("EE2025111802")
                .setElementName("分享")
                .setTitle("直播间")
                .setPageBusinessId(liveId)
                .setBusinessType(getSharePlatformKey(platformType))
                .setSource(source ?: "")
                .jsonObject
        )
        MethodTracer.o(107697)
    }

    /**
     * 分享平台点击结果
     */
    fun trackSharePlatformResult(platformType: SharePlatformType, success: Boolean, source: String?) {
        MethodTracer.i(107700)
        // success is sent as "成功" or "失败". A result event carries a result type label where clicks
        // and exposures carry an element name.
        SpiderBuriedPointManager.get().reportResult(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("RB2025111801")
                .setResultType("直播间分享")
                .setTitle("直播间")
                .setPageBusinessId(LivePlayerHelper.getInstance().getLiveId().toString())
                .setIsSuccess(if (success) "成功" else "失败")
                .setBusinessType(getSharePlatformKey(platformType))
                .setSource(source ?: "")
                .jsonObject
        )
        MethodTracer.o(107700)
    }

    /**
     * 沉浸式浏览进入直播间 - 点击
     */
    fun trackEnterImmersiveRoom(clickTime: Long, liveId: Long) {
        MethodTracer.i(107692)
        // Long division by 1000 drops the remainder, so a clickTime of 1999 is sent as "1", in the
        // eighth slot, with the room id in the sixth.
        var elementTimeValue =
            clickTime / 1000
        Cobuber.trackAppClickExclusive(
            "AC2025081202",
            "进入直播间",
            "沉浸式浏览模式",
            "",
            "",
            liveId.toString(),//房间id
            "",
            elementTimeValue.toString(),
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            0
        )
        MethodTracer.o(107692)
    }

    /**
     * 沉浸式浏览切换房间结果
     */
    fun trackImmersiveSwitchResult(watchTime: Long, liveId: Long, type: Int) {
        MethodTracer.i(107693)

        // A type of zero or less ends the method without reporting; MethodTracer.o is called
        // before the return so that the entry and exit markers stay paired.
        if (type <= 0) {
            MethodTracer.o(107693)
            return
        }

        // A positive type is sent as its decimal string, so type 2 becomes "2", next to watchTime
        // divided by 1000 with the remainder dropped.
        val _elementStringValue = type.toString()
        var elementTimeValue =
            watchTime / 1000
        Cobuber.reportResultBackExclusive(
            "RB2025081201",
            "沉浸式浏览切换房间结果",
            "",
            "",
            "",
            liveId.toString(),//当前房间id
            "",
            "",
            "",
            "",
            elementTimeValue.toString(),
            _elementStringValue,
            "",
            "",
            0
        )
        MethodTracer.o(107693)
    }
    /**
     * 沉浸式浏览自动进房结果
     */
    fun trackAutoEnterRoomResult() {
        MethodTracer.i(107694)

        // Only the event code and the result type label are set; there is no page id, title or
        // source.
        SpiderBuriedPointManager.get().reportResult(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("RB2025102301")
                .setResultType("沉浸式浏览自动进房结果")
                .jsonObject
        )

        MethodTracer.o(107694)
    }
}
