/*
 * Builds and sends analytics records for the user profile page, its relation cards, the relation
 * detail page, the honor page and the sing tab, all through SpiderBuriedPointManager. Every method
 * except reportFollowEvent creates a fresh SpiderBuriedPointOption.Builder and sets fixed strings:
 * most set an exclusive id, and most set an element name and a page title. Caller values are
 * converted to strings, then the builder is turned into a JSONObject and handed to the manager's
 * reportClick, reportExposure, reportViewScreen or reportResult. Nothing is stored between calls,
 * so the methods can be called in any order and any number of times.
 */
package com.zentezo.zalnera.user.profile.buriedPoint

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.base.utils.LoginUserInfoUtil

import org.json.JSONObject

/**
 * A singleton with no fields: every call builds its own builder and JSON object, so no call can
 * see data left over from an earlier one.
 */
@StabilityInferred(parameters = 1)
object UserBuriedReportUtil {

    /**
     * Records a click on one post in the profile's dynamic tab. trendId is sent as its decimal
     * text as the element business id, so 1024L becomes "1024".
     */
    fun reportDynamicContentClick(trendId:Long) {
        // Opening tracer mark whose number matches the o call at the end of this method. There is
        // no try/finally, so if the report call throws, the closing mark is skipped; the same
        // holds for every traced method below.
        MethodTracer.i(31587)
        // getJsonObject ends each builder chain and its result is what the manager receives, so
        // any new setter must be placed before it.
        SpiderBuriedPointManager.Companion.get().reportClick(SpiderBuriedPointOption.Builder()
            .setExclusiveId("AC2023112601")
            .setElementName("动态内容")
            .setTitle("个人资料页_动态tab")
            .setElementBusinessId(trendId.toString())
            .getJsonObject())
        MethodTracer.o(31587)
    }

    // -------------------------------------region  用户查看自己
    fun reportPostDynamicClick() {
        // This is an own-profile action with no arguments: only fixed strings are sent, and there
        // is no page business id for a viewed user.
        MethodTracer.i(31592)
        SpiderBuriedPointManager.Companion.get().reportClick(SpiderBuriedPointOption.Builder()
            // 发布动态
            .setExclusiveId("AC2023112606")
            .setElementName("发动态")
            .setTitle("个人资料页")
            .getJsonObject())
        MethodTracer.o(31592)
    }

    fun reportEditProfileClick() {
        // Click counterpart of reportEditProfileShow; both use the same element name and title and
        // differ only in the id prefix and the manager method.
        MethodTracer.i(31591)
        SpiderBuriedPointManager.Companion.get().reportClick(SpiderBuriedPointOption.Builder()
            .setExclusiveId("AC2023112605")
            .setElementName("编辑资料")
            .setTitle("个人资料页")
            .getJsonObject())
        MethodTracer.o(31591)
    }

    // -------------------------------------endregion

    fun reportGiftWallGiftClick(userType: Int, userId: Long, tabType:Int, giftName: String) {
        // userType, userId and tabType are sent as decimal strings in page business type, page
        // business id and menu, and giftName is passed through unchanged. For example, (1, 42L, 0,
        // name) gives "1", "42" and "0". The fields match reportGiftWallGiftShow, so a field added
        // to one should be added to the other.
        MethodTracer.i(31595)
        SpiderBuriedPointManager.Companion.get().reportClick(SpiderBuriedPointOption.Builder()
            .setExclusiveId("AC2023112609")
            .setElementName("礼物墙_具体礼物")
            .setTitle("个人资料页")
            .setPageBusinessType(userType.toString())
            .setPageBusinessId(userId.toString())
            .setMenu(tabType.toString())
            .setElementBusinessContent(giftName)
            .getJsonObject())
        MethodTracer.o(31595)
    }

    fun reportGiftWallGiftShow(userType: Int, userId: Long, tabType:Int, giftName: String) {
        MethodTracer.i(31586)
        // Exposure twin of reportGiftWallGiftClick: it has the same fields, but it is sent through
        // reportExposure with an EE id.
        SpiderBuriedPointManager.Companion.get().reportExposure(  SpiderBuriedPointOption.Builder()
            .setExclusiveId("EE2023112610")
            .setElementName("礼物墙_具体礼物")
            .setTitle("个人资料页")
            .setPageBusinessType(userType.toString())
            .setPageBusinessId(userId.toString())
            .setMenu(tabType.toString())
            .setElementBusinessContent(giftName)
            .getJsonObject())
        MethodTracer.o(31586)
    }

    fun reportGiftWallEntry(userType:Int, userId:Long){
        MethodTracer.i(31594)
        // Click on the gift wall module itself. It carries only the page business type and id,
        // with no menu or gift name.
        SpiderBuriedPointManager.Companion.get().reportClick(SpiderBuriedPointOption.Builder()
            //礼物墙
            .setExclusiveId("AC2023112608")
            .setElementName("礼物墙模块")
            .setTitle("个人资料页")
            .setPageBusinessType(userType.toString())
            .setPageBusinessId(userId.toString())
            .getJsonObject()
        )
        MethodTracer.o(31594)
    }

    fun reportGiftWallListShow(userType: Int, userId: Long, tabType:Int) {
        MethodTracer.i(31585)
        // Exposure of the whole gift list. tabType goes into menu, as it does in the per-gift
        // reports, but no gift name is sent.
        SpiderBuriedPointManager.Companion.get().reportExposure(SpiderBuriedPointOption.Builder()
            .setExclusiveId("EE2023112609")
            .setElementName("礼物墙列表")
            .setTitle("个人资料页")
            .setPageBusinessType(userType.toString())
            .setPageBusinessId(userId.toString())
            .setMenu(tabType.toString())
            .getJsonObject())
        MethodTracer.o(31585)
    }

    fun reportTreasureHouseEntry(userType: Int, userId: Long){
        MethodTracer.i(31593)
        // Treasure house entry click, built like reportGiftWallEntry with its own id and element
        // name.
        SpiderBuriedPointManager.Companion.get().reportClick(SpiderBuriedPointOption.Builder()
            .setExclusiveId("AC2023112607")
            .setElementName("珍宝馆模块")
            .setTitle("个人资料页")
            .setPageBusinessType(userType.toString())
            .setPageBusinessId(userId.toString()).getJsonObject())
        MethodTracer.o(31593)
    }

    fun reportInteractivePlayShow(userId: Long, playWay: String) {
        MethodTracer.i(31581)
        // No userType is sent here: the userId argument fills page business id, and playWay is
        // sent unchanged as element business content.
        SpiderBuriedPointManager.Companion.get().reportExposure(SpiderBuriedPointOption.Builder()
            .setExclusiveId("EE2023112604")
            .setElementName("互动玩法")
            .setTitle("个人资料页")
            .setPageBusinessId(userId.toString())
            .setElementBusinessContent(playWay)
            .getJsonObject())
        MethodTracer.o(31581)
    }

    fun reportInteractivePlayClick(userId: Long, playWay: String) {
        MethodTracer.i(31590)
        // Click twin of reportInteractivePlayShow with identical fields.
        SpiderBuriedPointManager.Companion.get().reportClick(SpiderBuriedPointOption.Builder()
            .setExclusiveId("AC2023112604")
            .setElementName("互动玩法")
            .setTitle("个人资料页")
            .setPageBusinessId(userId.toString())
            .setElementBusinessContent(playWay)
            .getJsonObject())
        MethodTracer.o(31590)
    }

    fun reportEditProfileShow() {
        MethodTracer.i(31582)
        // Exposure of the edit profile button, sent with no caller data.
        SpiderBuriedPointManager.Companion.get().reportExposure(SpiderBuriedPointOption.Builder()
            .setExclusiveId("EE2023112605")
            .setElementName("编辑资料")
            .setTitle("个人资料页")
            .getJsonObject())
        MethodTracer.o(31582)
    }

    fun reportChatClick(userId: Long) {
        MethodTracer.i(31589)
        // The userId argument is the only variable field and goes into page business id.
        SpiderBuriedPointManager.Companion.get().reportClick(SpiderBuriedPointOption.Builder()
            .setExclusiveId("AC2023112603")
            .setElementName("聊一聊")
            .setTitle("个人资料页")
            .setPageBusinessId(userId.toString())
            .getJsonObject())
        MethodTracer.o(31589)
    }

    fun reportChatShow(userId: Long) {
        MethodTracer.i(31580)
        // Exposure twin of reportChatClick.
        SpiderBuriedPointManager.Companion.get().reportExposure(SpiderBuriedPointOption.Builder()
            .setExclusiveId("EE2023112603")
            .setElementName("聊一聊")
            .setTitle("个人资料页")
            .setPageBusinessId(userId.toString())
            .getJsonObject())
        MethodTracer.o(31580)
    }

    fun reportFollowClick(userId: Long) {
        MethodTracer.i(31588)
        // A follow-button click built through the builder. reportFollowEvent sends a separate
        // named event for follows.
        SpiderBuriedPointManager.Companion.get().reportClick(SpiderBuriedPointOption.Builder()
            .setExclusiveId("AC2023112602")
            .setElementName("关注")
            .setTitle("个人资料页")
            .setPageBusinessId(userId.toString())
            .getJsonObject())
        MethodTracer.o(31588)
    }

    fun reportFollowShow(userId: Long) {
        MethodTracer.i(31579)
        // Exposure twin of reportFollowClick.
        SpiderBuriedPointManager.Companion.get().reportExposure(SpiderBuriedPointOption.Builder()
            .setExclusiveId("EE2023112602")
            .setElementName("关注")
            .setTitle("个人资料页")
            .setPageBusinessId(userId.toString())
            .getJsonObject())
        MethodTracer.o(31579)
    }

    fun reportProfileTabClick(userType: Int, userId: Long, tabType: String, source: String) {
        MethodTracer.i(31578)
        // Sent through reportViewScreen with an AVS id and page type "homepage", not through
        // reportClick. tabType is already a String and goes unchanged into page status, and source
        // goes into source.
        SpiderBuriedPointManager.Companion.get().reportViewScreen(SpiderBuriedPointOption.Builder()
            .setExclusiveId("AVS2023112601")
            .setTitle("个人资料页")
            .setPageType("homepage")
            .setPageBusinessType(userType.toString())
            .setPageBusinessId(userId.toString())
            .setPageStatus(tabType)
            .setSource(source)
            .getJsonObject())
        MethodTracer.o(31578)
    }

    fun reportFollowEvent(userId: Long) {
        MethodTracer.i(31577)
        // Uses no builder: a named event with a hand-built JSONObject. userId is put as a number,
        // whereas the toUserId values added elsewhere in this object are strings.
        SpiderBuriedPointManager.Companion.get().reportEvent( "EVENT_USER_PROFILE_FOLLOW", JSONObject().apply {
            put("userId", userId)
        })
        MethodTracer.o(31577)
    }

    fun reportRelationRemove(cardId: Long) {
        MethodTracer.i(31604)
        // toUserId is added to the JSONObject the builder returned, so it is sent along with the
        // builder's fields. JSONObject.put replaces any existing toUserId key.
        SpiderBuriedPointManager.Companion.get().reportResult(SpiderBuriedPointOption.Builder()
            .setExclusiveId("RB2024102302")
            .setResultType("解除关系")
            .getJsonObject().apply {
                put("toUserId", cardId.toString())
            })
        MethodTracer.o(31604)
    }

    fun reportRelationRestore(cardId: Long) {
        MethodTracer.i(31605)
        // Same shape as reportRelationRemove, except that a fixed source string is also set before
        // the JSON is built.
        SpiderBuriedPointManager.Companion.get().reportResult(SpiderBuriedPointOption.Builder()
            .setExclusiveId("RB2024102303")
            .setResultType("恢复关系")
            .setSource("自己资料卡恢复")
            .getJsonObject().apply {
                put("toUserId", cardId.toString())
            })
        MethodTracer.o(31605)
    }

    fun reportRelationCardClick(cardId: Long) {
        MethodTracer.i(31601)

        // Relation card click. cardId goes into element business id as text.
        SpiderBuriedPointManager.Companion.get().reportClick(SpiderBuriedPointOption.Builder()
            .setExclusiveId("AC2024102301")
            .setElementName("关系卡片")
            .setTitle("个人资料页")
            .setElementBusinessId(cardId.toString())
            .getJsonObject())
        MethodTracer.o(31601)
    }

    fun reportRelationCardShow(isMyself: Boolean, cardId: Long) {
        MethodTracer.i(31600)

        // isMyself chooses the element business type: true gives "自己" and false gives "他人". cardId
        // goes into element business id.
        SpiderBuriedPointManager.Companion.get().reportExposure(SpiderBuriedPointOption.Builder()
            .setExclusiveId("EE2024102301")
            .setElementName("关系卡片")
            .setTitle("个人资料页")
            .setElementBusinessType(if (isMyself) "自己" else "他人")
            .setElementBusinessId(cardId.toString())
            .getJsonObject())
        MethodTracer.o(31600)
    }

    fun reportMatchDegreeCardShow(matchDegree: String?) {
        MethodTracer.i(31599)
        // The title here is "个人主页", while most profile reports use "个人资料页". matchDegree may be
        // null and is passed to the builder as is. toUserId is the logged-in user's id, read from
        // LoginUserInfoUtil when this method runs, and is not an argument.
        SpiderBuriedPointManager.Companion.get().reportExposure(SpiderBuriedPointOption.Builder()
            .setExclusiveId("EE2024011102")
            .setElementName("匹配度卡片")
            .setTitle("个人主页")
            .setElementBusinessContent(matchDegree)
            .getJsonObject().apply {
                put("toUserId", LoginUserInfoUtil.getUserId().toString())
            })
        MethodTracer.o(31599)
    }

    fun reportEditEmptyFieldShow(tagName: String) {
        MethodTracer.i(31598)
        // This exposure takes a non-null tagName, while its click twin below accepts null. Both
        // are titled for the edit page, not the profile page.
        SpiderBuriedPointManager.Companion.get().reportExposure(SpiderBuriedPointOption.Builder()
            .setExclusiveId("EE2024011101")
            .setElementName("未填写信息栏")
            .setTitle("编辑资料页")
            .setElementBusinessContent(tagName)
            .getJsonObject())
        MethodTracer.o(31598)
    }

    fun reportCompleteProfileClick() {
        MethodTracer.i(31597)
        // Like reportMatchDegreeCardShow, this adds the logged-in user's id as toUserId after the
        // JSON is built.
        SpiderBuriedPointManager.Companion.get().reportClick(SpiderBuriedPointOption.Builder()
            .setExclusiveId("AC2024011102")
            .setElementName("完善资料")
            .setTitle("个人主页")
            .getJsonObject().apply {
                put("toUserId", LoginUserInfoUtil.getUserId().toString())
            })
        MethodTracer.o(31597)
    }

    fun reportEditEmptyFieldClick(tagName: String?) {
        MethodTracer.i(31596)
        // tagName may be null and is handed to setElementBusinessContent unchanged.
        SpiderBuriedPointManager.Companion.get().reportClick(SpiderBuriedPointOption.Builder()
            .setExclusiveId("AC2024011101")
            .setElementName("未填写信息栏")
            .setTitle("编辑资料页")
            .setElementBusinessContent(tagName)
            .getJsonObject())
        MethodTracer.o(31596)
    }

    // ---------------------------------------------------region 关系运营
    /**
     * 点击结成关系按钮
     * @param isBanner 是否是右上角轮播按钮
     * @param isMyself 是否是自己
     * @param hasRelationWithMe 是否已经拥有自己的关系
     */
    fun reportRelationEntryClick(isBanner: Boolean, isMyself: Boolean, hasRelationWithMe: Boolean) {
        // Each flag picks one field, and no title is set. For example, (true, false, true) sends
        // content "右上角轮播按钮", type "他人" and business id "存在关系".
        MethodTracer.i(31602)
        SpiderBuriedPointManager.Companion.get().reportClick(SpiderBuriedPointOption.Builder()
            .setExclusiveId("AC2024102302")
            .setElementName("结成关系入口")
            .setElementBusinessContent(if (isBanner) "右上角轮播按钮" else "关系列表末位")
            .setElementBusinessType(if (isMyself) "自己" else "他人")
            .setElementBusinessId(if (hasRelationWithMe) "存在关系" else "无任何关系")
            .getJsonObject())
        MethodTracer.o(31602)
    }

    /**
     * 关系顺序调整
     */
    fun reportRelationOrderAdjust() {
        MethodTracer.i(31603)
        // A result record with only an id and a result type; no caller data is sent.
        SpiderBuriedPointManager.Companion.get().reportResult(SpiderBuriedPointOption.Builder()
            .setExclusiveId("RB2024102301")
            .setResultType("关系调整顺序")
            .getJsonObject())
        MethodTracer.o(31603)
    }
    // ---------------------------------------------------endregion

    fun reportProfileIntimateRankEntry() {
        MethodTracer.i(31607)
        // Despite the Entry name, this is an exposure on the profile page. reportIntimateRankEntry
        // below is the click on the relation detail page.
        SpiderBuriedPointManager.Companion.get().reportExposure(SpiderBuriedPointOption.Builder()
            .setExclusiveId("EE2025102101")
            .setElementName("亲密周榜入口")
            .setTitle("个人资料页")
            .getJsonObject())
        MethodTracer.o(31607)
    }

    fun reportRelationDetailShow(relationType: String) {
        MethodTracer.i(31606)
        // A screen view whose relationType is put under the raw key page_content after
        // getJsonObject, so it is sent alongside the builder's fields.
        SpiderBuriedPointManager.Companion.get().reportViewScreen(SpiderBuriedPointOption.Builder()
            .setExclusiveId("AVS2025102102")
            .setTitle("关系详情页")
            .getJsonObject().apply {
                put("page_content",relationType)
            })
        MethodTracer.o(31606)
    }

    fun reportIntimateRankEntry() {
        MethodTracer.i(31608)
        // Click on the weekly ranking entry inside the relation detail page.
        SpiderBuriedPointManager.Companion.get().reportClick(SpiderBuriedPointOption.Builder()
            .setExclusiveId("AC2025102102")
            .setElementName("关系详情页亲密周榜入口")
            .setTitle("关系详情页")
            .getJsonObject())
        MethodTracer.o(31608)
    }

    fun reportHonorModuleShow(moduleName:String) {
        MethodTracer.i(31609)
        // moduleName is passed unchanged as element business content. The click twin below sends
        // the same fields.
        SpiderBuriedPointManager.Companion.get().reportExposure(SpiderBuriedPointOption.Builder()
            .setExclusiveId("EE2026062901")
            .setElementName("模块")
            .setTitle("荣誉页")
            .setElementBusinessContent(moduleName)
            .getJsonObject())
        MethodTracer.o(31609)
    }

    fun reportHonorModuleClick(moduleName:String) {
        MethodTracer.i(31610)
        // Click twin of reportHonorModuleShow.
        SpiderBuriedPointManager.Companion.get().reportClick(SpiderBuriedPointOption.Builder()
            .setExclusiveId("AC2026062903")
            .setElementName("模块")
            .setTitle("荣誉页")
            .setElementBusinessContent(moduleName)
            .getJsonObject())
        MethodTracer.o(31610)
    }

    /**
     * 上报使用主页挂件的结果埋点
     * @param isSetHomePendant true-使用  false-取消使用
     * @param isSuccess 是否成功
     */
    fun reportHomePendantResult(isSetHomePendant: Boolean, isSuccess: Boolean) {
        MethodTracer.i(31611)
        // The action goes into page business type and the outcome into is-success. For example,
        // (false, true) sends "取消使用" and "成功".
        SpiderBuriedPointManager.Companion.get().reportResult(SpiderBuriedPointOption.Builder()
            .setExclusiveId("RB2025101701")
            .setResultType("使用主页挂件结果")
            .setPageBusinessType(if (isSetHomePendant) "使用" else "取消使用")
            .setIsSuccess(if (isSuccess) "成功" else "失败")
            .getJsonObject())
        MethodTracer.o(31611)
    }

    // -------------------------------------region  唱歌tab 歌单 (written from the sing tab's calls)
    fun reportSingSheetExposure(liveId: Long, playlistId: Long?, position: Int) {
        // playlistId may be null; ?.toString() then passes null to setElementBusinessId. position
        // is sent as text (0 becomes "0"), and liveId goes into page business id.
        SpiderBuriedPointManager.Companion.get().reportExposure(SpiderBuriedPointOption.Builder()
            .setElementName("歌单")
            .setTitle("个人资料页_唱歌tab")
            .setElementBusinessId(playlistId?.toString())
            .setElementBusinessContent(position.toString())
            .setPageBusinessId(liveId.toString())
            .getJsonObject())
    }

    fun reportSingSheetClick(liveId: Long, playlistId: Long?, position: Int) {
        // Click twin of reportSingSheetExposure with the same fields.
        SpiderBuriedPointManager.Companion.get().reportClick(SpiderBuriedPointOption.Builder()
            .setElementName("歌单")
            .setTitle("个人资料页_唱歌tab")
            .setElementBusinessId(playlistId?.toString())
            .setElementBusinessContent(position.toString())
            .setPageBusinessId(liveId.toString())
            .getJsonObject())
    }

    fun reportSingSheetUpload(liveId: Long, success: Boolean, errorCode: String) {
        // errorCode is put into element business content whether the upload succeeded or failed.
        // success maps to "成功" or "失败", and liveId fills page business id.
        SpiderBuriedPointManager.Companion.get().reportResult(SpiderBuriedPointOption.Builder()
            .setResultType("上传歌单")
            .setTitle("个人资料页_唱歌tab")
            .setIsSuccess(if (success) "成功" else "失败")
            .setElementBusinessContent(errorCode)
            .setPageBusinessId(liveId.toString())
            .getJsonObject())
    }
    // -------------------------------------endregion
}
