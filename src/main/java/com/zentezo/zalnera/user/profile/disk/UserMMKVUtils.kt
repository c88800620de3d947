/*
 * Keeps two bits of state through MmkvUtils: one disagree-click counter shared by all users, and a
 * gender-change dialog flag stored per user.
 */
package com.zentezo.zalnera.user.profile.disk

import com.zalnera.base.datastore.mmkv.MmkvUtils

object UserMMKVUtils {

    // ==========================================================
    // 不同意点击次数统计
    // ==========================================================

    // 点击次数加一
    fun incrementDisagreeClickCount() {
        val count = MmkvUtils.getInt("key_disagree_click_num", 0)
        MmkvUtils.putInt("key_disagree_click_num", count + 1)
    }

    // 取出当前次数并清零
    fun takeDisagreeClickCount(): Int {
        val key = "key_disagree_click_num"
        // The old count is returned and reset to zero: three increments and then a take return 3,
        // and a second take returns 0.
        val count = MmkvUtils.getInt(key, 0)
        MmkvUtils.putInt(key, 0)
        return count
    }

    // ==========================================================
    // 性别变更弹窗展示记录（按用户区分）
    // ==========================================================

    // 该用户是否已展示过性别变更弹窗
    fun hasShownGenderChange(userId: Long): Boolean {
        // The user id prefix keeps a separate flag for each account; a user never written reads
        // false.
        val key = "${userId}_key_has_show_user_gender_change"
        return MmkvUtils.getBooleanValue(key, false)
    }

    // 记录该用户的性别变更弹窗展示状态
    fun setShownGenderChange(userId: Long, hasShow: Boolean = true) {
        // hasShow defaults to true; passing false clears the flag.
        val key = "${userId}_key_has_show_user_gender_change"
        MmkvUtils.putBoolean(key, hasShow)
    }
}
