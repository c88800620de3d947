/*
 * Adjusts the logged-in user's locally saved follow count by one when run as a PPRxDB listener,
 * with followFlag, set before loading, choosing the direction.
 */
package com.zalnera.social.biz.chat.mvvm.respository

import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.utils.PPRxDB

class LocalUserFollowListener : PPRxDB.RxSetDBDataListener<Boolean>() {
    var followFlag = 0

    override fun loadData(): Boolean? {
        return updateLocalFollowCount()
    }


    // 更新本地保存的用户关注数量
    fun updateLocalFollowCount(): Boolean? {
        // 获取用户已关注数量
        var followNum = LoginUserInfoUtil.getSessionValue(69, 0)
        // Only a followFlag of 1 increments; any other value, including the default 0, decrements,
        // with no floor at zero.
        followNum = if (followFlag == 1) {
            followNum + 1
        } else {
            followNum - 1
        }
        LoginUserInfoUtil.saveSessionValue(69, followNum)
        return true
    }
}
