/*
 * Turns user actions in an order and companion-booking flow into analytics events. Every function
 * builds a fresh SpiderBuriedPointOption through its Builder, fills in a fixed event id, usually a
 * page title and element name, and some optional business fields. It converts the option with
 * getJsonObject and makes exactly one report call on the instance returned by
 * SpiderBuriedPointManager.get(): reportClick for taps, reportExposure for element impressions,
 * reportViewScreen for page views and reportResult for operation outcomes. The object keeps no
 * state of its own, so the functions can be called in any order and need no setup.
 */
package com.zalnera.accompanyorder.utils

import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

/**
 * Stateless singleton whose functions are called at the moment the matching UI action happens;
 * each call fetches the manager through get() again rather than holding a reference.
 */
object AccompanyOrderCobubUtils {
    //理想恋人功能埋点 start
    /**
     * 点击理想恋人功能首页的定制入口
     */
    fun clickCustomEntry() {
        // Every event id in this object is a distinct hard-coded literal, so reusing one in
        // another function would make two different actions report under the same id.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024051501")
                .setTitle("理想恋人功能首页")
                .setElementName("定制入口")
                .getJsonObject()
        )
    }

    /**曝光主播卡片埋点
     *
     * @param userId:Long 用户id
     * @param tabName:String 点击tab控件名称
     */
    fun exposeLoveAnchorCard(userId: Long,tabName: String) {
        // The user id is stringified into the page business id (for example 1024L becomes "1024")
        // and the tab name goes into the element business type, so impressions of the same card
        // can be separated per tab. The trailing true is an extra argument to reportExposure that
        // no other exposure call in this object passes.
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("EE2024051501")
                .setTitle("理想恋人功能首页")
                .setElementName("主播卡片")
                .setPageBusinessId(userId.toString())
                .setElementBusinessType(tabName)
                .getJsonObject(), true
        )
    }
    /**
     * 盲盒浮窗曝光
     */
    fun clickBlindBoxFloat() {
        // Sets no title, only the event id and element name, and reports through reportExposure
        // rather than reportClick.
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("EE2024051502")
                .setElementName("盲盒浮窗")
                .getJsonObject()
        )
    }

    /**
     *点击tab
     */
    fun clickTab(tabName:String) {
        // tabName is the only variable field and is forwarded unchanged as the element business
        // type.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024051506")
                .setTitle("理想恋人功能首页")
                .setElementName("Tab")
                .setElementBusinessType(tabName)
                .getJsonObject()
        )

    }

    /**
     * 点击主播头像
     */
    fun clickAnchorAvatarWithTab(userId: Long, tabName: String, title: String) {
        // Unlike the no-argument clickAnchorAvatar further down, this variant takes its title from
        // the caller. The same event id can therefore be reported under whichever page title the
        // caller supplies, together with the stringified user id and the tab name.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024051502")
                .setTitle(title)
                .setElementName("主播头像")
                .setPageBusinessId(userId.toString())
                .setElementBusinessType(tabName)
                .getJsonObject()
        )
    }

    /**
     * 点击主播音频
     */
    fun clickAnchorVoiceWithTab(userId: Long, tabName: String, title: String) {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024051503")
                .setTitle(title)
                .setElementName("主播音频")
                .setPageBusinessId(userId.toString())
                .setElementBusinessType(tabName)
                .getJsonObject()
        )
    }

    /**
     * 点击约Ta聊
     */
    fun clickCallTa(userId: Long, tabName: String, title: String) {
        // Uses the same field layout as the avatar and voice clicks above: a title chosen by the
        // caller, the stringified user id and the tab name. Only the event id and the element
        // label differ.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024051505")
                .setTitle(title)
                .setElementName("约Ta聊")
                .setPageBusinessId(userId.toString())
                .setElementBusinessType(tabName)
                .getJsonObject()
        )
    }

    /**
     * 盲盒浮窗-点击不需要
     */
    fun clickBlindBoxSkip() {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024051507")
                .setTitle("盲盒浮窗")
                .setElementName("不需要")
                .getJsonObject()
        )
    }

    /**
     * 盲盒浮窗-点击立即发起
     */
    fun clickBlindBoxStart() {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024051508")
                .setTitle("盲盒浮窗")
                .setElementName("立即发起")
                .getJsonObject()
        )
    }

    /**
     * 定制页曝光
     */
    fun trackCustomPageView() {
        // Page view event: only the id and title are set, with no element name, which is the
        // pattern every reportViewScreen call in this object follows.
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AVS2024051505")
                .setTitle("定制页")
                .getJsonObject()
        )
    }

    /**
     * 点击自定义气泡
     */
    fun clickCustomBubble() {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024051524")
                .setTitle("定制页")
                .setElementName("气泡")
                .getJsonObject()
        )
    }

    /**
     * 点击自定义气泡-点击遇见
     */
    fun clickCustomBubbleMeet() {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024051525")
                .setTitle("定制页")
                .setElementName("点击遇见")
                .getJsonObject()
        )
    }


    /**
     * 点击重新定制
     */
    fun clickCustomizeAgain() {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024051529")
                .setTitle("定制列表")
                .setElementName("重新定制")
                .getJsonObject()
        )
    }

   //理想恋人功能埋点 end
   //订单状态展示栏埋点 start
    /**
     * 订单状态展示栏曝光
     */
    fun exposeOrderStatusBar(isAnchor: Boolean, status: Int) {
        // isAnchor selects both the event id and the side label, so anchor-side and user-side
        // views of the status bar are counted as separate events. Example: isAnchor=false with
        // status=3 reports the user-side id, the user-side label and page business type "3".
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId(if (isAnchor) "EE2024051505" else "EE2024051504")
                .setTitle("订单状态展示栏")
                .setElementName(if (isAnchor) "主播端" else "用户端")
                .setPageBusinessType(status.toString())
                .getJsonObject()
        )
    }

    /**
     * 点击开始服务
     */
    fun clickStartService() {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024051513")
                .setElementName("开始服务")
                .setTitle("订单状态展示栏")
                .getJsonObject()
        )
    }
    /**
     * 点击换一个
     */
    fun clickSwitchOne() {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024051514")
                .setElementName("换一个")
                .setTitle("订单状态展示栏")
                .getJsonObject()
        )
    }

    /**
     * 点击结束服务
     */
    fun clickEndServiceButton(isAnchor: Boolean, status: Int) {
        // Uses the same anchor/user split as exposeOrderStatusBar. status goes out as its decimal
        // string, so a negative value such as -1 arrives as "-1".
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId(if (isAnchor) "AC2024051516" else "AC2024051515")
                .setElementName(if (isAnchor) "主播端结束服务" else "用户端结束服务")
                .setTitle("订单状态展示栏")
                .setPageBusinessType(status.toString())
                .getJsonObject()
        )

    }
    /**
     * 点击发起通话埋点
     */
    fun clickInitiateCall(isAnchor: Boolean, status: Int) {
        // The call-start tap is split by side in the same way, and the current order status
        // travels with it as the page business type.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId(if (isAnchor) "AC2024051531" else "AC2024051530")
                .setElementName(if (isAnchor)  "主播端发起通话" else "用户端发起通话")
                .setTitle("订单状态展示栏")
                .setPageBusinessType(status.toString())
                .getJsonObject()
        )
    }

    /**
     *点击去评价
     */
    fun clickRemoveReview() {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024051517")
                .setElementName("去评价")
                .setTitle("订单状态展示栏")
                .getJsonObject()
        )
    }

    /**
     *点击再来一单
     */
    fun clickOrderAgain() {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024051518")
                .setElementName("再来一单")
                .setTitle("订单状态展示栏")
                .getJsonObject()
        )
    }

    /**
     * 结束服务结果
     */
    fun reportEndServiceResult(success: Boolean, reason: String?) {
        // success is mapped to "1" or "0" because setIsSuccess receives a String here; true gives
        // 1.toString(), which is "1".
        SpiderBuriedPointManager.get().reportResult(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("RB2024051503")
                .setResultType("endservice_result")
                .setTitle("订单状态展示栏")
                .setIsSuccess(if (success) 1.toString() else 0.toString())
                .apply {
                    // When reason is null the setter is never called and that field keeps whatever
                    // value the builder already had. apply returns the builder itself, so the
                    // chain reaches getJsonObject either way.
                    reason?.let {
                        setElementBusinessContent(it)
                    }
                }
                .getJsonObject()
        )
    }

    /**
     * 点击结果
     */
    fun reportAnotherClickResult(resultType:Int, success: Boolean, reason: String?) {
        // resultType is stringified into the business type (for example 2 becomes "2"). It is sent
        // with the same 1/0 success mapping and optional reason as reportEndServiceResult.
        SpiderBuriedPointManager.get().reportResult(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("RB2024051504")
                .setResultType("another_click_result")
                .setTitle("订单状态展示栏")
                .setBusinessType(resultType.toString())
                .setIsSuccess(if (success) 1.toString() else 0.toString())
                .apply {
                    // Same null guard as above: a missing reason leaves the business content field
                    // untouched.
                    reason?.let {
                        setElementBusinessContent(it)
                    }
                }
                .getJsonObject()
        )
    }
    /**
     * 服务开始结果
     */
    fun reportServiceClickResult(success: Boolean, reason: String?) {
        // This third status-bar result event handles success and reason identically to the two
        // above. It differs only in its event id and result type string, so all three must stay
        // distinct for the outcomes to be told apart.
        SpiderBuriedPointManager.get().reportResult(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("RB2024051502")
                .setResultType("service_click_result")
                .setTitle("订单状态展示栏")
                .setIsSuccess(if (success) 1.toString() else 0.toString())
                .apply {
                    reason?.let {
                        setElementBusinessContent(it)
                    }
                }
                .getJsonObject()
        )
    }
    /**
     * 主播已接受服务弹窗曝光
     */
    fun trackAcceptedPopupView() {
        // Page view for the accepted-service popup; the close and go-find taps below report under
        // the same title so that they can be grouped with this view.
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("VS2024051501")
                .setTitle("主播已接受服务弹窗")
                .getJsonObject()
        )
    }
    // 关闭
    fun clickCloseAcceptPopup() {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024051509")
                .setElementName("关闭")
                .setTitle("主播已接受服务弹窗")
                .getJsonObject()
        )
    }

    // 去找Ta
    fun clickFindTa() {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024051510")
                .setElementName("去找Ta")
                .setTitle("主播已接受服务弹窗")
                .getJsonObject()
        )
    }
    //订单状态展示栏埋点 end

    /**
     * 进入理想恋人功能首页
     */
    fun trackLoveFunctionHome() {
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AVS2024051501")
                .setTitle("理想恋人功能首页")
                .getJsonObject()
        )
    }

    //下单页 start
    /**
     * 下单页曝光
     * @param targetId:Long? 主播id
     * @param fromSource:String? 来源
     */
    fun trackOrderPageExpose(targetId: Long?,fromSource: String?) {
        // A null targetId is reported as "0" through the elvis default: null gives "0" and 88L
        // gives "88". fromSource is passed to setSource as given, even when it is null.
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AVS2024051502")
                .setTitle("下单页")
                .setPageBusinessId((targetId?:0L).toString())
                .setSource(fromSource)
                .getJsonObject()
        )
    }

    /**
     * 下单结果
     */
    fun reportOrderResult(userId:String?, success:String?, reason:String?, source:String?,skillName:String?) {
        // Unlike the other result reports, every argument here is a nullable String forwarded
        // directly. success is not mapped to 1/0, and reason reaches setElementBusinessContent
        // without the null guard used above, so the caller controls the exact values sent.
        SpiderBuriedPointManager.get().reportResult(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("RB2024051501")
                .setResultType("order_result")
                .setTitle("下单页")
                .setPageBusinessId(userId)
                .setIsSuccess(success)
                .setElementBusinessContent(reason)
                .setElementBusinessType(skillName)
                .setSource(source)
                .getJsonObject()
        )
    }


    /**
     * 下单页-点击立即聊聊
     */
    fun clickChatNow() {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024051512")
                .setElementName("立即聊聊")
                .setTitle("下单页")
                .getJsonObject()
        )
    }
    /**
     * Tap on the order page's follow button; exposeFollowTaButton below reports the impression of
     * the same button with the same element label.
     */
    fun clickFollowTa() {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024051511")
                .setElementName("关注Ta")
                .setTitle("下单页")
                .getJsonObject()
        )
    }
    /**
     * Exposure counterpart of clickFollowTa: it shares that function's title and element name but
     * uses its own exposure id.
     */
    fun exposeFollowTaButton() {
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("EE2024051503")
                .setTitle("下单页")
                .setElementName("关注Ta")
                .getJsonObject()
        )
    }

    //下单页 end
    //评价页  埋点 start
    /**
     * 评价页曝光
     */
    fun trackReviewPageView() {
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AVS2024051504")
                .setTitle("评价页")
                .getJsonObject()
        )
    }

    /**
     * 点击提交
     */
    fun clickReviewSubmit() {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024051522")
                .setElementName("提交")
                .setTitle("评价页")
                .getJsonObject()
        )
    }
    //评价页  埋点 end

    //定制列表 埋点 start
    /**
     * 点击主播头像
     */
    fun clickAnchorAvatar() {
        // Takes no arguments, so unlike clickAnchorAvatarWithTab it reports neither an anchor id
        // nor a tab, and its title is fixed to the custom list.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024051526")
                .setElementName("主播头像")
                .setTitle("定制列表")
                .getJsonObject()
        )
    }
    /**
     * 点击主播音频
     */
    fun clickAnchorVoice() {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024051527")
                .setElementName("主播音频")
                .setTitle("定制列表")
                .getJsonObject()
        )
    }
    /**
     * 点击去找Ta
     */
    fun clickCustomFindTa() {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024051528")
                .setElementName("去找Ta")
                .setTitle("定制列表")
                .getJsonObject()
        )
    }
    /**
     * 主播卡片曝光
     */
    fun exposeCustomAnchorCard(anchorId: Long) {
        // Records which anchor card was shown by stringifying anchorId into the page business id;
        // for example 7L becomes "7".
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("EE2024051507")
                .setTitle("定制列表")
                .setElementName("主播卡片")
                .setPageBusinessId(anchorId.toString())
                .getJsonObject()
        )
    }

    /**
     * 定制列表曝光
     */
    fun trackCustomListView() {
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AVS2024051506")
                .setTitle("定制列表")
                .getJsonObject()
        )
    }

    //定制列表 埋点 end
    //通话接听弹窗埋点 start
    /**
     * 点击拒绝
     */
    fun clickRejectCall() {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024051520")
                .setElementName("拒绝")
                .setTitle("通话接听弹窗")
                .getJsonObject()
        )
    }

    /**
     * 通话接听弹窗曝光
     */
    fun trackCallPopupView(targetId: String?) {
        // targetId is already a String and is forwarded unchanged, including null.
        // trackCallWaitingPage, by contrast, turns a null Long id into "0".
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("VS2024051502")
                .setTitle("通话接听弹窗")
                .setPageBusinessId( targetId)
                .getJsonObject()
        )
    }

    /**
     * 点击接听
     */
    fun clickAnswer() {
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024051519")
                .setElementName("接听")
                .setTitle("通话接听弹窗")
                .getJsonObject()
        )
    }

    /**
     * 点击接听或拒绝的结果
     */
    fun reportCallResult(success:String?,reason:String?) {

        // Sets no title; success and reason are passed exactly as given, so the caller decides how
        // success is encoded, for instance "1" or "0".
        SpiderBuriedPointManager.get().reportResult(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("RB2024051505")
                .setResultType("call_result")
                .setIsSuccess(success)
                .setElementBusinessContent(reason)
                .getJsonObject()
        )
    }
    //通话接听弹窗埋点 end

    //通话发起等待接听页 start
    /**
     * 发起通话等待接听页面曝光
     */
    fun trackCallWaitingPage(targetId: Long?) {
        // A null targetId becomes "0", matching how trackOrderPageExpose handles a missing target.
        SpiderBuriedPointManager.get().reportViewScreen(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AVS2024051503")
                .setTitle("通话发起等待接听页")
                .setPageBusinessId((targetId?:0L).toString())
                .getJsonObject()
        )
    }

    /**
     *点击挂断
     */
    fun clickHangUp(pageBusinessType:String?) {
        // pageBusinessType is passed through verbatim, so its values are defined entirely by the
        // caller.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024051521")
                .setElementName("挂断")
                .setTitle("通话发起等待接听页")
                .setPageBusinessType(pageBusinessType)
                .getJsonObject()
        )
    }
    //通话发起等待接听页 end
    /**
     * 个人页-点击个人技能栏
     */
    fun clickPersonalSkill(businessByte: String?) {
        // businessByte is forwarded unchanged as the element business type of the skill tap.
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("AC2024051523")
                .setElementName("个人技能")
                .setTitle("个人页")
                .setElementBusinessType(businessByte)
                .getJsonObject()
        )
    }

    // 曝光个人页-个人技能栏 start
    fun exposePersonalSkill(userId: String?) {
        // Impression of the skill bar on the personal page; userId is already a String and is
        // forwarded unchanged as the page business id.
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder()
                .setExclusiveId("EE2024051506")
                .setTitle("个人页")
                .setElementName("个人技能")
                .setPageBusinessId(userId)
                .getJsonObject()
        )
        // 曝光个人页-个人技能栏 end
    }
}
