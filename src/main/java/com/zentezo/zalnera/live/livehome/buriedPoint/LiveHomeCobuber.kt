/*
 * Builds and sends analytics events for the live home list, the immersive browsing mode, and the
 * live room's chat, seats, party and share features. Each public method is a standalone call. It
 * maps its arguments, and in several cases the room state read from LivePlayerHelper, LiveCache,
 * LiveModeManager, MyselfPermissions and FunSeatManager, into one of two forms: a positional
 * Cobuber call, or a SpiderBuriedPointOption.Builder JSON object passed to
 * SpiderBuriedPointManager. Apart from the fixed share platform list, the object keeps no state,
 * so calls need no order; the room-reading methods describe whichever room LivePlayerHelper holds
 * at that moment. Null text arguments are turned into empty strings before sending.
 */
package com.zentezo.zalnera.live.livehome.buriedPoint

import com.zentezo.zalnera.live.livehome.bean.LiveHomeTrendBean
import com.zentezo.zalnera.live.service.common.datastore.LiveCache
import com.zentezo.zalnera.livebusiness.kotlin.manager.FunSeatManager
import com.zentezo.zalnera.live.service.common.manager.MyselfPermissions
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.common.bean.PPProgramBean
import com.zalnera.common.biz.share.manager.SharePlatformType
import com.zalnera.common.cobub.Cobuber
import org.json.JSONObject

/**
 * A Kotlin object, so all callers share one instance and every method returns Unit. Only some
 * methods guard the report call with runCatching or try/catch; the rest let exceptions from the
 * reporting managers reach the caller.
 */
object LiveHomeCobuber {

    // 动态，微信好友，微信朋友圈，复制链接，IM
    private val shareTypes: MutableList<SharePlatformType> = mutableListOf(
        SharePlatformType.SHARE_PLATFORM_TYPE_PUBLIC_ACTIVITIES,
        SharePlatformType.SHARE_PLATFORM_TYPE_WEIXIN_SESSION,
        SharePlatformType.SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS,
        SharePlatformType.SHARE_PLATFORM_TYPE_COPY,
        SharePlatformType.SHARE_PLATFORM_TYPE_IM
    )
    object TrendCardClickType {
    }

    /**
     * cardType 1 or 2 selects both the event id and its name. Any other value still reports, but
     * with an empty id and an empty name.
     */
    fun reportTrendCardExposure(
        cardType: Int,
        tabName: String,
        bean: LiveHomeTrendBean
    ) {
        // The id and the name come from two separate when blocks keyed on the same value, so a new
        // card type needs a branch in both.
        val eid = when(cardType) {
            1 -> "EE2024091201" // 音乐广场
            2 -> "EE2024091202" // 交友轰趴
            else -> ""
        }
        val ename = when (cardType) {
            1 -> "音乐广场"
            2 -> "交友轰趴"
            else -> ""
        }
        // The trend content, trend id and user id go in the last three positions. The four empty
        // strings before them fill positions of the Cobuber signature that this event does not
        // use.
        Cobuber.reportElementExposureExclusive(
            eid,
            ename,
            tabName,
            "", "", "",
            "",
            bean.content, bean.trendId.toString(), bean.user.userId.toString(),
        )
    }

    /**
     * Despite its name, this covers click areas for both card types: areas 1 to 3 are music-card
     * areas and 4 to 5 are party-card areas. For example, clickArea 4 picks the id ending in 04
     * and the party content-area name. Values outside 1 to 5 send empty strings.
     */
    fun reportMusicTrendClick(
        clickArea: Int,
        tabName: String,
        bean: LiveHomeTrendBean
    ) {
        val eid = when(clickArea) {
            1 -> "AC2024091201" // 音乐广场_播放
            2 -> "AC2024091202" // 音乐广场_暂停
            3 -> "AC2024091203" // 音乐广场_非播放区域
            4 -> "AC2024091204" // 交友轰趴_动态内容区
            5 -> "AC2024091205" // 交友轰趴_非动态内容区
            else -> ""
        }

        val ename = when (clickArea) {
            1 -> "音乐广场_播放"
            2 -> "音乐广场_暂停"
            3 -> "音乐广场_非播放区域"
            4 -> "交友轰趴_动态内容区"
            5 -> "交友轰趴_非动态内容区"
            else -> ""
        }
        // Uses the same argument layout as the exposure call, so exposures and clicks for one
        // trend carry identical content, trend id and user id fields.
        Cobuber.trackAppClickExclusive(
            eid,
            ename,
            tabName,
            "", "", "",
            "",
            bean.content, bean.trendId.toString(), bean.user.userId.toString(),
        )
    }

    /**
     * 发送聊天消息: the room's chat send, with the room and the text sent (no exclusive id: none is
     * given for it).
     */
    fun onSendMessage(content: String?) {
        // The live id is read from LivePlayerHelper at call time, so the event belongs to
        // whichever room is current, not to the room where the text was typed.
        val builder = SpiderBuriedPointOption.Builder()
        builder.setElementName("发送")
        builder.setTitle("直播间")
        builder.setPageBusinessId(LivePlayerHelper.getInstance().liveId.toString())
        builder.setElementBusinessContent(content ?: "")
        // Only the report call is guarded; an exception from the builder setters above would still
        // reach the caller.
        runCatching {
            SpiderBuriedPointManager.Companion.get().reportClick(builder.jsonObject)
        }
    }

    /**
     * The anchor id is sent as the page business id. This exposure and the click below share the
     * element name and differ only in exclusive id and report method.
     */
    fun reportRecommendEntryExposure(anchorId: Long) {
        val builder = SpiderBuriedPointOption.Builder()
        builder.setExclusiveId("EE2024062501")
        builder.setElementName("推荐入口")
        builder.setPageBusinessId(anchorId.toString())
        SpiderBuriedPointManager.Companion.get().reportExposure(builder.jsonObject)
    }

    fun reportRecommendEntryClick(anchorId: Long) {
        val builder = SpiderBuriedPointOption.Builder()
        builder.setExclusiveId("AC2024062501")
        builder.setElementName("推荐入口")
        builder.setPageBusinessId(anchorId.toString())
        SpiderBuriedPointManager.Companion.get().reportClick(builder.jsonObject)
    }

    /**
     * A null title becomes an empty string in the sixth position. The other fixed values match
     * reportTopTabClick, so exposures and clicks of the same tab carry the same fields.
     */
    fun reportTopTabExposure(title: String?) {
        Cobuber.reportElementExposureExclusive("EE2024082301", "顶部tab", "进房玩", "roomlist", "", title ?: "", "", "", "", "", "", "", "", "", "", 1)
    }

    fun reportDiscoverExposure() {
        Cobuber.reportElementExposureExclusive("EE2024082302", "发现按钮", "进房玩", "roomlist", "", "", "", "", "", "", "", "", "", "", "", 1)
    }

    /**
     * The title goes in the sixth position and the tab name in the eighth; each null becomes an
     * empty string.
     */
    fun reportSecondaryTabClick(title: String?, tabName: String?) {
        Cobuber.trackAppClickExclusive("AC2024082303", "二级tab", "进房玩", "roomlist", "", title ?: "", "", tabName ?: "", "", "", "", "", "", "", "", "", 1)
    }

    fun reportTopTabClick(title: String?) {
        Cobuber.trackAppClickExclusive("AC2024082301", "顶部tab", "进房玩", "roomlist", "", title ?: "", "", "", "", "", "", "", "", "", "", "", 1)
    }

    fun reportDiscoverClick() {
        Cobuber.trackAppClickExclusive("AC2024082302", "发现按钮", "进房玩", "roomlist", "", "", "", "", "", "", "", "", "", "", "", "", 1)
    }

    fun reportRandomMatchExposure(tabName: String?) {
        // Uses the non-exclusive exposure call, which takes no exclusive id. Every argument
        // therefore sits one position earlier than in reportRandomMatchClick, but the fields line
        // up: the tab name is fifth here and sixth there.
        Cobuber.reportElementExposure("随机匹配", "进房玩", "roomlist", "", tabName ?: "", "", "", "", "", "", "", "", "", "", 1)
    }


    fun reportRandomMatchClick(tabName: String?, title: String?, liveId: Long, reportJson: String) {
        // The tab name is sixth, the title eighth, the live id tenth and reportJson sixteenth,
        // with empty strings between them.
        Cobuber.trackAppClickExclusive("AC2025041601", "随机匹配", "进房玩", "roomlist", "", tabName ?: "", "", title ?: "", "", liveId.toString(), "", "", "", "", "", reportJson, 1)
    }

    /**
     * Forwards to reportContentExposure in a different order from its own parameters.
     * pageBusinessType moves to third and tabName to fourth, position is converted to text, a null
     * elementBusinessContent becomes empty, and an extra empty string is inserted before
     * reportJson.
     */
    fun reportPageExposure(
        title: String,
        pageType: String,
        liveId: String,
        tabId: String,
        roomName: String,
        position: Int,
        isPk: String,
        isLiveCover: String, reportJson: String,
        tabName: String,
        contentType: String,
        elementBusinessContent: String?,
        elementBusinessId: String = "",
        businessType: String = "",
        pageBusinessType: String = "",
        pageContent: String = "",
        isImmersive: String = "0",
    ) {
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
            1,
        )
    }

    /**
     * Same mapping as reportPageExposure, except that elementBusinessType is passed right after
     * elementBusinessContent. The content call therefore takes one more argument than the exposure
     * call.
     */
    fun reportPageClick(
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
        isImmersive: String = "0",
    ) {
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
            1,
        )
    }

    /**
     * A type of 0 or below returns before anything is built, so no result event is sent for those
     * values.
     */
    fun reportSwitchRoomResult(watchTime: Long,liveId: Long,type:Int,){
        if (type<= 0){
            return
        }
        val builder = SpiderBuriedPointOption.Builder()
        builder.setExclusiveId("RB2025081201")
        builder.setResultType("沉浸式浏览切换房间结果")
        builder.jsonObject.put("liveId", liveId.toString())
        // Integer division truncates: a watchTime of 2500 is sent as "2" and 999 as "0".
        builder.jsonObject.put("drop", (watchTime / 1000).toString())
        builder.jsonObject.put("roomEntrance", type.toString())
        SpiderBuriedPointManager.Companion.get().reportResult(builder.jsonObject)
    }

    fun reportEnterLiveRoom(clickTime: Long, liveId: Long) {
        // The live id goes in the sixth position and the truncated clickTime / 1000 in the eighth;
        // 1999 becomes "1".
        Cobuber.trackAppClickExclusive("AC2025081202", "进入直播间", "沉浸式浏览模式", "", "", liveId.toString(), "", (clickTime / 1000).toString(),)
    }

    /**
     * Carries only the exclusive id and the result type, with no room or user fields.
     */
    fun reportAutoEnterResult() {
        val builder = SpiderBuriedPointOption.Builder()
        builder.setExclusiveId("RB2025102301")
        builder.setResultType("沉浸式浏览自动进房结果")
        SpiderBuriedPointManager.Companion.get().reportResult(builder.jsonObject)
    }

    /**
     * Both a null subTabName and the default empty value are sent as an empty string. The tab name
     * is sixth, the sub tab seventh and the tab id ninth.
     */
    fun reportTabScreenView(tabId: String?, tabName: String?, subTabName: String? = "") {
        Cobuber.trackAppViewScreenExclusive("AVS2024082301", "", "进房玩", "roomlist", "", tabName ?: "", subTabName ?: "", "", tabId ?: "", 1)
    }

    /**
     * 首页活动背景入口
     */
    fun reportActivityEntryClick(actId: Long) {
        // The activity id goes in the tenth position, and the fixed tab text is sixth, as in the
        // matching exposure below.
        Cobuber.trackAppClickExclusive("AC2024110401", "首页活动入口背景",
            "进房玩", "", "", "推荐", "",
            "", "", actId.toString()
        )
    }

    fun reportActivityEntryExposure(actId: Long) {
        Cobuber.reportElementExposureExclusive("EE2024110401", "首页活动入口背景",
            "进房玩", "", "", "推荐", "",
            "", "", actId.toString()
        )
    }

    /**
     * All values are read from current room state. Any exception while gathering them, for example
     * from liveId.toLong(), is caught by the outer try and swallowed, so nothing is reported.
     */
    fun reportWheatDuration(occasionType: String?, position: Int, duration: Long) {
        try {
            val sessionId = LivePlayerHelper.getInstance().liveSessionId ?: ""     // 直播场次id
            val anchorId = LivePlayerHelper.getInstance().onlineCount.toString()

            // Maps the current mode to a text: Radio gives "radio", Interactive gives "interact",
            // and every other mode gives "entertainment". The mode is read up to twice.
            val pageBusinessType = if (LiveModeManager.getCurrentMode() == LiveModeType.Radio) {
                "radio"
            } else if (LiveModeManager.getCurrentMode() == LiveModeType.Interactive) {
                "interact"
            } else {
                "entertainment"
            }
            val liveId = LivePlayerHelper.getInstance().liveId.toString()     // 直播id
            // Parses back the live id text built just above. A live missing from LiveCache yields
            // an empty content name.
            val contentName =
                LiveCache.instance.getLive(liveId.toLong())?.name ?: ""
            // The role checks run in order and the first match wins: role type 1 gives "1", role
            // type 6 gives "3", anything else gives "2".
            val userRole = if (MyselfPermissions.hasRoleType1()) {
                "1"
            } else if (MyselfPermissions.hasRoleType6()) {
                "3"
            } else {
                "2";
            }
            // The seat user list is sent as the text getSeatUserIds() returns, not as a JSON array.
            val wheatUserList = FunSeatManager.getSeatUserIds()
            // In interact mode the position is sent one lower, so position 3 becomes "2". In the
            // other modes it is sent unchanged.
            val params = mutableMapOf(
                "session_id" to sessionId,
                "page_business_type" to pageBusinessType,
                "content_name" to contentName,
                "anchor_id" to anchorId,
                "live_id" to liveId,
                "occasion_type" to (occasionType ?: ""),
                "position" to (if (pageBusinessType == "interact") {position - 1} else {
                    position
                }).toString(),
                "duration" to duration.toString(),
                "wheat_user_list" to wheatUserList,
                "user_role" to userRole
            )
            // 使用 runCatching 安全执行埋点上报
            runCatching {
                // Only this call is inside runCatching; its failures are dropped separately from
                // the outer try.
                SpiderBuriedPointManager.Companion.get().reportEvent(
                    "WheatDuration",
                    JSONObject(params),
                    true
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Every field comes from the arguments except the session id, which is read from
     * LivePlayerHelper. The page business type is fixed to "entertainment", seatTime is sent as
     * wheat_duration and roomTime as duration. Only the report call is guarded.
     */
    fun reportLeaveParty(roomName: String?,anchorId:Long,liveId:Long,type:String?,seatTime:Long,roomTime:Long,seatUserList:String?,reportJson:String?) {
        val sessionId = LivePlayerHelper.getInstance().liveSessionId ?: ""     // 直播场次id
        val params = mutableMapOf<String, String>(
            "session_id" to sessionId,
            "page_business_type" to "entertainment",
            "content_name" to (roomName ?: ""),
            "anchor_id" to anchorId.toString(),
            "live_id" to liveId.toString(),
            "occasion_type" to (type ?: ""),
            "wheat_duration" to  seatTime.toString(),
            "duration" to roomTime.toString(),
            "wheat_user_list" to (seatUserList ?: ""),
            "report_json" to (reportJson ?: "")
        )
        runCatching {
            SpiderBuriedPointManager.Companion.get().reportEvent(
                "LeaveParty",
                JSONObject(params),
                true
            )
        }
    }

    /**
     * The position is sent as given. A null position is sent as an empty string.
     */
    fun reportWheatSuccess(position: String?, resultType: String?, occasionType: String?,) {
        // Reads the room state the same way as reportWheatDuration, but uses a different role
        // mapping: role type 2 gives "2", and everything else gives "1".
        try {
            val sessionId = LivePlayerHelper.getInstance().liveSessionId ?: ""     // 直播场次id
            val anchorId = LivePlayerHelper.getInstance().onlineCount.toString()
            val userRole = if (MyselfPermissions.hasRoleType2()) {
                "2"
            } else {
                "1"
            }
            val liveId = LivePlayerHelper.getInstance().liveId.toString()     // 直播id
            // Throws inside the try if the live id text is not numeric. In that case the catch
            // below drops the event.
            val contentName = LiveCache.instance.getLive(liveId.toLong())?.name ?: ""
            val params = mutableMapOf<String, String>(
                "session_id" to sessionId,
                "result_type" to (resultType ?: ""),
                "page_business_type" to "entertainment",
                "content_name" to contentName,
                "anchor_id" to anchorId,
                "live_id" to liveId,
                "occasion_type" to (occasionType ?: ""),
                "position" to (position ?: ""),
                "user_role" to userRole,
            )
            // 使用 runCatching 安全执行埋点上报
            runCatching {
                SpiderBuriedPointManager.Companion.get().reportEvent(
                    "WheatSuccess",
                    JSONObject(params),
                    true
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The live id and the session id come from the arguments instead of LivePlayerHelper, but the
     * seat user list is still read from FunSeatManager at call time.
     */
    fun reportPartyDuration(
        occasionType: String?,
        duration: Long,
        liveId: Long,
        roomSessionId: String?,
        liveMode: String?
    ) {
        try {
            // A live missing from LiveCache leaves anchor_id as "0" and content_name empty, and
            // the event is still sent.
            val live = LiveCache.instance.getLive(liveId)
            val sessionId = roomSessionId ?: ""     // 直播场次id
            // A null liveMode is sent as an empty string.
            val pageBusinessType = liveMode ?: ""    // 页面业务类型
            val anchorId = (live?.jockey ?: 0L).toString()
            val contentName = live?.name?: ""
            // Shadows the Long parameter with its text form, so the map below receives a String.
            val liveId = liveId.toString()     // 直播id
            // Always an empty string for this event.
            val reportJson = ""      // 拓展内容
            val wheatUserList = FunSeatManager.getSeatUserIds()    // 麦上用户列表
            val params = mutableMapOf<String, String>(
                "session_id" to sessionId,
                "page_business_type" to pageBusinessType,
                "content_name" to contentName,
                "anchor_id" to anchorId,
                "live_id" to liveId,
                "occasion_type" to (occasionType ?: ""),
                "duration" to duration.toString(),
                "wheat_user_list" to wheatUserList,
                "report_json" to reportJson
            )
            // 使用 runCatching 安全执行埋点上报
            runCatching {
                SpiderBuriedPointManager.Companion.get().reportEvent(
                    "PartyDuration",
                    JSONObject(params),
                    true
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Used only by reportShareToAllPlatforms. The platform is converted by platformCode, so a type
     * that has no code is sent with empty content.
     */
    private fun reportShareItem(platformType: SharePlatformType, source: String?) {
        SpiderBuriedPointManager.Companion.get().reportExposure(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("EE2025111802")
                .setElementName("分享")
                .setTitle("直播间")
                .setPageBusinessId(LivePlayerHelper.getInstance().liveId.toString())
                .setElementBusinessContent(platformCode(platformType))
                .setSource(source ?: "")
                .jsonObject
        )
    }


    /**
     * Shares its title, page id and platform code with the exposure and result events, so a share
     * can be followed from exposure to click to result.
     */
    fun reportShareClick(platformType: SharePlatformType, source: String?) {
        SpiderBuriedPointManager.Companion.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2025111802")
                .setElementName("分享")
                .setTitle("直播间")
                .setPageBusinessId(LivePlayerHelper.getInstance().liveId.toString())
                .setElementBusinessContent(platformCode(platformType))
                .setSource(source ?: "")
                .jsonObject
        )
    }

    /**
     * The success flag is sent as one of two fixed texts rather than as a boolean.
     */
    fun reportShareResult(platformType: SharePlatformType, success: Boolean, source: String?) {
        SpiderBuriedPointManager.Companion.get().reportResult(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("RB2025111801")
                .setResultType("直播间分享")
                .setTitle("直播间")
                .setPageBusinessId(LivePlayerHelper.getInstance().liveId.toString())
                .setIsSuccess(if (success) "成功" else "失败")
                .setElementBusinessContent(platformCode(platformType))
                .setSource(source ?: "")
                .jsonObject
        )
    }

    /**
     * Carries no platform content, unlike the per-platform share events.
     */
    fun reportShareEntryExposure(source: String?) {
        SpiderBuriedPointManager.Companion.get().reportExposure(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("EE2025111801")
                .setElementName("分享入口")
                .setTitle("直播间")
                .setPageBusinessId(LivePlayerHelper.getInstance().liveId.toString())
                .setSource(source ?: "")
                .jsonObject
        )
    }

    fun reportShareEntryClick(source: String?) {
        SpiderBuriedPointManager.Companion.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2025111801")
                .setElementName("分享入口")
                .setPageBusinessId(LivePlayerHelper.getInstance().liveId.toString())
                .setTitle("直播间")
                .setSource(source ?: "")
                .jsonObject
        )
    }


    /**
     * Maps seven platform types to codes; every other type maps to an empty string. QQ and QZONE
     * have codes but are not in shareTypes, so only the click and result methods can send them.
     */
    private fun platformCode(type: SharePlatformType): String = when (type) {
        SharePlatformType.SHARE_PLATFORM_TYPE_WEIXIN_SESSION -> "wxfriends"
        SharePlatformType.SHARE_PLATFORM_TYPE_WEIXIN_MOMENTS -> "wxmoments"
        SharePlatformType.SHARE_PLATFORM_TYPE_QQ -> "QQfriends"
        SharePlatformType.SHARE_PLATFORM_TYPE_QZONE -> "Qzone"
        SharePlatformType.SHARE_PLATFORM_TYPE_COPY -> "url"
        SharePlatformType.SHARE_PLATFORM_TYPE_IM -> "invite"
        SharePlatformType.SHARE_PLATFORM_TYPE_PUBLIC_ACTIVITIES -> "moments"
        else -> ""
    }

    /**
     * Sends one exposure per entry in shareTypes, in list order, all with the same source. With
     * the current list that makes five events.
     */
    fun reportShareToAllPlatforms(source: String?) {
        shareTypes.forEach {
            reportShareItem(it, source)
        }
    }

    /**
     * The program id goes in the tenth position and the tab name in the sixth, matching
     * reportProgramExposure.
     */
    fun reportProgramClick(tabName: String, bean: PPProgramBean) {
        Cobuber.trackAppClickExclusive("AC2024102401", "节目现场", "进房玩",
            "", "", tabName, "",
            "", "", bean.id.toString())
    }

    fun reportProgramExposure(tabName: String,bean: PPProgramBean) {
        Cobuber.reportElementExposureExclusive("EE2024102401", "节目现场", "进房玩",
            "", "", tabName, "",
            "", "",  bean.id.toString())
    }
}
