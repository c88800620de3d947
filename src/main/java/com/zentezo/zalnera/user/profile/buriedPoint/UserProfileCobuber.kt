/*
 * Reports profile-page analytics events through two channels: gift, relation and element clicks go
 * to Cobuber.trackAppClick with a fixed page name and mostly empty positional slots, while
 * gender-confirmation dialog events are built with SpiderBuriedPointOption.Builder and sent as
 * view, click or result reports through SpiderBuriedPointManager. Every method is stateless and
 * fires one event per call, so callers need no setup or call order.
 */
package com.zentezo.zalnera.user.profile.buriedPoint

import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.common.cobub.Cobuber

object UserProfileCobuber {

    /**
     * 点击高价值礼物
     */
    fun trackClickHighValueGift(targetId: Long) {
        // The trailing 1 and the fixed positional empty strings must stay aligned with the trackAppClick
        // parameter order.
        Cobuber.trackAppClick("点击高价值礼物", "个人资料页", "homepage", "",
            targetId.toString(), "", "", "", "", "", "", "", "", "", "", 1)
    }

    /**
     * 收到礼物
     */
    fun trackReceiveGift(targetId: Long) {
        Cobuber.trackAppClick("收到礼物", "个人资料页", "homepage", "",
            targetId.toString(), "", "", "", "", "", "", "", "", "", "", 1)
    }

    /**
     * 送出礼物
     */
    fun trackSendGift(targetId: Long) {
        Cobuber.trackAppClick("送出礼物", "个人资料页", "homepage", "",
            targetId.toString(), "", "", "", "", "", "", "", "", "", "", 1)
    }

    /**
     * 查看全部关系
     * @param targetId 目标id
     */
    fun trackViewAllRelations(targetId: Long) {
        // Unlike the gift events, this passes "" instead of "homepage" in the third slot.
        Cobuber.trackAppClick("查看全部关系", "个人资料页", "", "",
            targetId.toString(), "", "", "", "", "", "", "", "", "", "", 1)
    }


    /**
     * 个人主页元素点击
     * @param targetId 目标id
     */
    fun trackElementClick(elementName : String, targetId: Long, relationTargetUserId : Long) {
        // Here the relation target id fills the tenth argument, a slot the other trackAppClick
        // calls leave empty.
        Cobuber.trackAppClick(elementName, "个人资料页", "", "",
            targetId.toString(), "", "", "", "", relationTargetUserId.toString(), "", "", "", "", "", 1)
    }

    /**
     * 性别确认弹框-查看
     */
    fun trackGenderDialogView(oldGender: Int?) {
        // The dialog's view, click and result events share one title, so they are told apart by
        // their exclusive ids and the report method used.
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("VS2024080101")
                setTitle("性别确认弹窗")
                setPageBusinessType(
                    when (oldGender) {
                        0 -> "male"
                        1 -> "female"
                        else -> "skip"
                    },
                )
            }.jsonObject,
        )
    }

    /**
     * 性别确认弹框-关闭
     */
    fun trackGenderDialogClose() {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("AC2024080102")
                setTitle("性别确认弹窗")
                setElementName("关闭")
            }.jsonObject,
        )
    }

    /**
     * 性别确认弹框-确认
     */
    fun trackGenderDialogConfirm(gender: Int) {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("AC2024080101")
                setTitle("性别确认弹窗")
                setElementName("确认")
                // Unlike the view event, only 0 counts as male here; every other value, including
                // 2, is reported as female.
                setPageBusinessType(if (gender == 0) "male" else "female")
            }.jsonObject,
        )
    }

    /**
     * 性别确认弹框-确认-结果
     */
    fun trackGenderConfirmResult(gender: Int) {
        SpiderBuriedPointManager.get().reportResult(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("RB2024080101")
                setResultType("GenderConfirmationResult")
                setTitle("性别确认弹窗")
                // Uses the same two-way mapping as the confirm click, so the click and result
                // events carry the same gender label.
                setPageBusinessType(if (gender == 0) "male" else "female")
            }.jsonObject,
        )
    }
}
