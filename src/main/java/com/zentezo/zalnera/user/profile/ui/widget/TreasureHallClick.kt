/*
 * Handles a tap on the treasure hall entry. If pageAction has text, it reports an entry event with
 * 1 for the viewer's own profile or 2 for another's, then opens that action with the user id
 * passed in a parameter map. Calling the object as a function runs the same path. Any exception
 * while opening is caught and logged.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import com.zentezo.zalnera.user.profile.buriedPoint.UserBuriedReportUtil
import com.zalnera.common.utils.ActionJumpUtils
import com.dorvinia.cylavik.lzlogan.Logz

internal class TreasureHallClick(
    private val pageAction: String?,
    private val owner: UserPlusCardTitleInfoView, private val userId: Long
) : Function0<Unit> {

    /**
     * 珍宝馆点击事件
     */
    fun openTreasureHall() {
        // A null or empty pageAction logs an info message and returns before the report is sent.
        if (pageAction.isNullOrEmpty()) {
            Logz.tag("UserPlusCardTitleInfoView").i( "珍宝馆action为空")
            return
        }

        // 1 表示本人，2 表示他人
        val isMyself = owner.isMyself(userId)
        val clickIndex = if (!isMyself) {
            2
        } else {
            1
        }
        UserBuriedReportUtil.reportTreasureHouseEntry(clickIndex, userId)

        // 以参数形式传入用户 ID
        runCatching {
            // When the owner has no context the block does nothing and logs nothing.
            owner.context?.let { context ->
                val params = HashMap<String, String>()
                // The id goes in as decimal text, so 42L becomes "42".
                params["userId"] = "$userId"
                // pageAction is already known to be non-empty here, so orEmpty only satisfies the
                // String parameter type.
                ActionJumpUtils.openActionWithParams(context, pageAction.orEmpty(), params)
            }
        }.apply {
            exceptionOrNull()?.let {
                Logz.tag("UserPlusCardTitleInfoView").e(it)
            }
        }
    }

    override fun invoke() {
        openTreasureHall()
    }
}
