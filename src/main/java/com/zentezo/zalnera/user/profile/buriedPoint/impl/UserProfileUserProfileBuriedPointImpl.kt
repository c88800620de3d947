/*
 * Turns user-profile interactions into analytics events. The four interface overrides pass the
 * target user id to UserProfileCobuber trackers. The other methods each build a
 * SpiderBuriedPointOption through its Builder and send its jsonObject to one
 * SpiderBuriedPointManager call chosen by event kind: reportViewScreen for dialogs and pages,
 * reportExposure for shown entries, reportClick for taps and reportResult for outcomes. The class
 * holds no fields, so calls share no state and need no set order.
 */
package com.zentezo.zalnera.user.profile.buriedPoint.impl

import com.zentezo.zalnera.user.profile.buriedPoint.UserProfileCobuber
import com.zentezo.zalnera.user.profile.buriedPoint.contract.UserProfileIUseProfileBuriedPointContract
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

// 个人资料
class UserProfileUserProfileBuriedPointImpl : UserProfileIUseProfileBuriedPointContract {

    // 礼物墙：收到的礼物点击
    override fun postGiftWallReceiveClick(targetId: Long) {
        // Gift wall and relation clicks only forward targetId unchanged; what the event contains
        // is decided by UserProfileCobuber.
        UserProfileCobuber.trackReceiveGift(targetId = targetId)
    }

    // 礼物墙：送出的礼物点击
    override fun postGiftWallSentClick(targetId: Long) {
        UserProfileCobuber.trackSendGift(targetId = targetId)
    }

    // 礼物墙：高价值礼物点击
    override fun postGiftWallHighValueClick(targetId: Long) {
        UserProfileCobuber.trackClickHighValueGift(targetId = targetId)
    }

    // 查看全部关系
    override fun postViewAllUserRelationClick(targetId: Long) {
        UserProfileCobuber.trackViewAllRelations(targetId = targetId)
    }

    // 埋点：修改备注弹窗 - 曝光
    fun showRemarkDialog(source: String) {
        // The caller's source string is passed through as-is, so views of this one dialog can be
        // told apart by where it was opened.
        SpiderBuriedPointManager.get().reportViewScreen(SpiderBuriedPointOption.Builder().apply {
             setExclusiveId("AVS2025011503")
             setTitle("修改备注弹窗")
             setSource(source)
        }.jsonObject)
    }

    // 埋点：修改备注 - 反馈 (成功/失败)
    fun reportRemarkResult(userId: Long, success: Boolean) {
         // The outcome is sent as the text 成功 or 失败, not as a boolean. The target user is added to
         // the built JSON under toUserId as a decimal string, so 10086 is sent as "10086".
         SpiderBuriedPointManager.get().reportResult(SpiderBuriedPointOption.Builder().apply {
             setExclusiveId("RB2025011501")
             setResultType("修改备注")
             setIsSuccess(if (success) "成功" else "失败")
        }.jsonObject.put("toUserId", userId.toString()))
    }

    // 埋点：移除粉丝 - 入口曝光
    fun postExposeRemoveFansEntry() {
        // This event shares its element name and title with postClickRemoveFansEntry; only the
        // exclusive id and the report call differ.
        SpiderBuriedPointManager.get().reportExposure(SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("EE2025052201")
                setElementName("移除粉丝入口")
                setTitle("个人主页_更多弹窗")
            }.jsonObject)
    }

    // 埋点：移除粉丝 - 入口点击
    fun postClickRemoveFansEntry() {
        SpiderBuriedPointManager.get().reportClick(SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("AC2025052201")
                setElementName("移除粉丝入口")
                setTitle("个人主页_更多弹窗")
            }.jsonObject)    }

    // 埋点：移除粉丝 - 结果
    fun reportRemoveFansResult(userId: Long, success: Boolean) {
         // This has the same shape as reportRemarkResult but also sets the more-dialog title,
         // tying the result to the screen of the entry events above.
         SpiderBuriedPointManager.get().reportResult(SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("RB2025052201")
                setResultType("移除粉丝")
                setTitle("个人主页_更多弹窗")
                setIsSuccess(if (success) "成功" else "失败")
        }.jsonObject.put("toUserId", userId.toString()))
    }

    // ================================================================
    // 埋点：恢复关系 - 入口
    // ================================================================

    // 入口曝光
    fun exposeRestoreRelationEntry() {
        // Restore-relation entry events use the profile page title, not a dialog title, and the
        // exposure and click use matching strings.
        SpiderBuriedPointManager.get().reportExposure(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("EE2026031701")
            setTitle("个人资料页")
            setElementName("恢复关系入口")
        }.jsonObject)
    }

    // 入口点击
    fun clickRestoreRelationEntry() {
         SpiderBuriedPointManager.get().reportClick(SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("AC2026031701")
                setTitle("个人资料页")
                setElementName("恢复关系入口")
        }.jsonObject)
    }

    // ================================================================
    // 埋点：恢复关系 - 页面
    // ================================================================

    // 恢复关系页曝光
    fun showRestoreRelationPage() {
         // This page view carries only an id and a title, with no source or user id.
         SpiderBuriedPointManager.get().reportViewScreen(SpiderBuriedPointOption.Builder().apply{
                setExclusiveId("AVS2026031701")
                setTitle("恢复关系页")
        }.jsonObject)
    }

    // ================================================================
    // 埋点：恢复关系 - 特权弹窗
    // ================================================================

    // 弹窗曝光
    fun showRestorePrivilegeDialog() {
        SpiderBuriedPointManager.get().reportViewScreen(SpiderBuriedPointOption.Builder().apply {
            setExclusiveId("AVS2026091004")
            setTitle("恢复关系特权弹窗")
        }.jsonObject)
    }

    // 特权弹窗 - 去看看点击
    fun clickRestorePrivilegeGo() {
         // This click and the view above share the title 恢复关系特权弹窗, so both events name the same
         // dialog.
         SpiderBuriedPointManager.get().reportClick(SpiderBuriedPointOption.Builder().apply{
                setExclusiveId("AC2026091003")
                setElementName("去看看")
                setTitle("恢复关系特权弹窗")
        }.jsonObject)
    }

    // ================================================================
    // 埋点：个人资料页 - 入口
    // ================================================================

    // 访客入口曝光
    fun exposeVisitorEntry() {
        // The four entry exposures below differ only in exclusive id and element name. Of these,
        // only 更多 also has a click event, clickMoreEntry.
        SpiderBuriedPointManager.get().reportExposure(SpiderBuriedPointOption.Builder().apply{
            setExclusiveId("EE2026091001")
            setTitle("个人资料页")
            setElementName("访客入口")
        }.jsonObject)
    }

    // 玩法规则入口曝光
    fun exposeRuleEntry() {
         SpiderBuriedPointManager.get().reportExposure(SpiderBuriedPointOption.Builder().apply{
                setExclusiveId("EE2026091004")
                setElementName("玩法规则入口")
                setTitle("个人资料页")
        }.jsonObject)
    }

    // 关系道具入口曝光
    fun exposeRelationPropEntry() {
         SpiderBuriedPointManager.get().reportExposure(SpiderBuriedPointOption.Builder().apply{
                setExclusiveId("EE2026091003")
                setElementName("关系道具入口")
                setTitle("个人资料页")
        }.jsonObject)
    }

    // 更多入口曝光
    fun exposeMoreEntry() {
         SpiderBuriedPointManager.get().reportExposure(SpiderBuriedPointOption.Builder().apply{
                setExclusiveId("EE2026091002")
                setElementName("更多")
                setTitle("个人资料页")
        }.jsonObject)
    }

    // 更多入口点击
    fun clickMoreEntry() {
         SpiderBuriedPointManager.get().reportClick(SpiderBuriedPointOption.Builder().apply{
                setExclusiveId("AC2026091004")
                setElementName("更多")
                setTitle("个人资料页")
        }.jsonObject)
    }

    // 埋点：个人主页迷你音乐播放器 - 曝光 (written from its caller, the mini player's manager)
    fun reportMusicPlayerExposure(workId: Long) {
        // The music player and sing tab events set no exclusive id. Instead, the work is
        // identified by workId, sent as a string in the element business id.
        SpiderBuriedPointManager.get().reportExposure(SpiderBuriedPointOption.Builder().apply {
            setTitle("个人主页_迷你音乐播放器")
            setElementName("迷你音乐播放器")
            setElementBusinessId(workId.toString())
        }.jsonObject)
    }

    // 埋点：个人主页迷你音乐播放器 - 点击 (下一首/暂停/播放/拖动关闭)
    fun reportMusicPlayerClick(workId: Long, elementName: String) {
        // The caller supplies elementName for each control, such as 下一首 or 暂停, so one method
        // covers every player action.
        SpiderBuriedPointManager.get().reportClick(SpiderBuriedPointOption.Builder().apply {
            setTitle("个人主页_迷你音乐播放器")
            setElementName(elementName)
            setElementBusinessId(workId.toString())
        }.jsonObject)
    }

    // 埋点：个人主页唱歌tab 作品 - 曝光 (written from its caller, the sing tab)
    fun reportMusicExposure(userId: Long, workId: Long) {
        SpiderBuriedPointManager.get().reportExposure(SpiderBuriedPointOption.Builder().apply {
            setTitle("个人资料页_唱歌tab")
            setElementName("作品")
            setElementBusinessId(workId.toString())
            // userId goes into the page business id while workId goes into the element business
            // id, so both ids travel with the event.
            setPageBusinessId(userId.toString())
        }.jsonObject)
    }

    // 埋点：个人主页唱歌tab 作品 - 点击
    fun reportMusicClick(userId: Long, workId: Long) {
        // This mirrors reportMusicExposure field for field; only the report call differs.
        SpiderBuriedPointManager.get().reportClick(SpiderBuriedPointOption.Builder().apply {
            setTitle("个人资料页_唱歌tab")
            setElementName("作品")
            setElementBusinessId(workId.toString())
            setPageBusinessId(userId.toString())
        }.jsonObject)
    }
}
