/*
 * Handles a tap on the gift collection entry. It checks the entrance's action text, reports a
 * click event marked as own profile or another user's, then parses the action JSON, adds the user
 * id to its URL and opens it. Calling the object as a function runs the same path, so it fits
 * wherever a no-argument callback is expected. Parsing or opening failures are caught and logged,
 * not thrown.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.user.tracker.profile.ProfileCardTracker
import com.zalnera.common.utils.ActionJumpUtils
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.lzlogan.Logz
import org.json.JSONObject

internal class GiftCollectionClick(
    private val giftCollection: ZalneRaBusiness.structPPGiftWallEntrance,
    private val owner: UserPlusCardTitleInfoView, private val userId: Long
) : Function0<Unit> {

    /**
     * 礼物藏馆点击事件
     */
    fun openGiftCollection() {
        val entrance = giftCollection
        val action = entrance.action
        // A null or empty action logs a warning and returns before tracking, so no click is
        // reported.
        if (action.isNullOrEmpty()) {
            Logz.tag(owner.javaClass.simpleName).w("礼物藏馆action为空")
            return
        }

        // 1 表示本人，2 表示他人
        val isMyself = owner.isMyself(userId)
        // Gives 1 when owner.isMyself(userId) is true, otherwise 2.
        val clickIndex = if (!isMyself) {
            2
        } else {
            1
        }
        ProfileCardTracker.reportGiftCollectionClick(clickIndex, userId)

        // 处理 URL 中的用户 ID
        runCatching {
            // Malformed action text makes JSONObject throw, which runCatching turns into a logged
            // failure.
            val action = Action.parseJson(JSONObject(entrance.action), "")
            // Joins the literal text userId=<id> onto the end of the URL, so userId 42 adds
            // userId=42.
            action.url += "userId=${userId}"
            ActionJumpUtils.openActionWithParams(owner.context, action.toJsonString())
           }.apply {
            // On failure nothing opens; the exception is only logged under a fixed tag.
            exceptionOrNull()?.let {
                Logz.tag("UserPlusCardTitleInfoView").e(it)
          }
        }
    }

    override fun invoke() {
        openGiftCollection()
    }
}
