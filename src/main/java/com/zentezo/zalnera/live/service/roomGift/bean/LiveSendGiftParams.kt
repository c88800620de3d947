/*
 * Carries everything needed for one gift-send request in a live room as a single mutable,
 * serializable value: who receives it, which product and how many, where the send came from, and
 * optional extras such as fill-text, screenshot or graffiti data.
 */
package com.zentezo.zalnera.live.service.roomGift.bean

import com.google.protobuf.ByteString
import com.zalnera.base.model.beans.ProductIdCount
import java.io.Serializable

/**
 * Every property has a default, so an instance can be built with no arguments and filled in field
 * by field; unused nullable fields stay null, and the string fields start empty.
 */
data class LiveSendGiftParams(
    // 目标用户id列表
    var targetUserIds: MutableList<Long>? = null,
    // 礼物数量
    var productIdCount: ProductIdCount? = null,
    // 来源
    var source: Int = 0,
    // 玩法实例ID
    @Deprecated("最新版本已删除互动玩法的道具礼物弹窗，道具放到了普通礼物分组中")
    var playWayId: Long = 0,
    // 场景
    var scene: Int? = null,
    var giftType: Int = 0,
    var isUseDiscount: Boolean = false,//是否使用折扣
    // 填字数据
    var fillTextData: LiveGiftFillTextData? = null,
    // 截图
    var screenshotImage: ByteString? = null,
    // 涂鸦 json
    var graffitiJson: String? = null,
    // 宫殿目标 id
    var palaceTargetUserId: Long = 0,
    // 使用饰品数量
    var decorationCount: Int = 0,
    var countString: String? = null,
    var isUseCoupon: Boolean = false,
    //礼物面板tab名称
    var tabName: String = "",
    var clickSource: String = "",
    var openPanelSource: String = "",
) : Serializable
