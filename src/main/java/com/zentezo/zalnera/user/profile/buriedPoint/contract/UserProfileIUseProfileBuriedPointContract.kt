package com.zentezo.zalnera.user.profile.buriedPoint.contract

/**
 * Buried points of the profile page: the gift wall clicks and the "view all relations" click,
 * which UserProfileUserProfileBuriedPointImpl reports through UserProfileCobuber.
 */
interface UserProfileIUseProfileBuriedPointContract {

    // 礼物墙：收到的礼物点击
    fun postGiftWallReceiveClick(targetId: Long)

    // 礼物墙：送出的礼物点击
    fun postGiftWallSentClick(targetId: Long)

    // 礼物墙：高价值礼物点击
    fun postGiftWallHighValueClick(targetId: Long)

    // 查看全部关系
    fun postViewAllUserRelationClick(targetId: Long)
}
