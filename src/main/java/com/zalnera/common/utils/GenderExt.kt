/*
 * Returns the stored find-player gender filter. When the stored value is -2, it fills the filter
 * in once from the logged-in user's profile. The extension works on any receiver and never uses
 * it.
 */
package com.zalnera.common.utils

import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.disk.datastore.SharedPreferencesCommonUtils
import com.dorvinia.cylavik.common.base.models.db.UserPlusStorage
import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 获取性别的拓展函数
 */
fun Any.getGender(): Int {
    val localFindPlayerGender = SharedPreferencesCommonUtils.getFindPlayerGender()
    var finalGender = localFindPlayerGender
    // Derivation runs only when a user is logged in; otherwise -2 is returned and nothing is
    // saved. The result is stored, so later calls skip the lookup: profile gender 0 stores 1,
    // gender 1 stores 0, and a missing or other gender stores -1.
    if (localFindPlayerGender == -2) {
        Logz.d("gender none generate default")
        if (LoginUserInfoUtil.isLoggedIn()) {
            val userPlus =
                UserPlusStorage.getInstance().getUserPlus(LoginUserInfoUtil.getUserId())
            if (userPlus?.user != null && userPlus.user.gender == 0) {
                //找到男
                finalGender = 1
                SharedPreferencesCommonUtils.setFindPlayerGender(1)
            } else if (userPlus?.user != null && userPlus.user.gender == 1) {
                //找到女
                finalGender = 0
                SharedPreferencesCommonUtils.setFindPlayerGender(0)
            } else {
                //未填写或者非男女都不筛选
                finalGender = -1
                SharedPreferencesCommonUtils.setFindPlayerGender(-1)
            }
        }
    }
    Logz.d("gender return :%s", finalGender)
    return finalGender
}
