/*
 * Provides two profile entry points, the gift museum and the treasure hall, each wired by a render
 * call that sets a click handler on a view from the lazily inflated binding. Each handler skips an
 * empty action, opens the target page with the profile's userId added, and sends a report. The
 * report's first argument is 1 for the logged-in user's own profile and 2 otherwise.
 * MethodTracer.i and MethodTracer.o with the same number bracket each handler and are paired on
 * every return path.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.user.databinding.UserProfileMuseumViewBinding
import com.zentezo.zalnera.user.profile.buriedPoint.UserBuriedReportUtil
import com.zalnera.base.ext.click
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.lzlogan.Logz
import org.json.JSONObject

/**
 * 用户博物馆
 *
 * 礼物博物馆
 * 聚宝阁
 */
class UserProfileMuseumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object


    /**
     * Inflated into this layout on first access, so the first render call creates the child views.
     */
    private val mVb by lazy {
        UserProfileMuseumViewBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Each call replaces the click handler; the action is read only when the view is clicked.
     */
    fun renderGiftMuseum(
        giftWallEntrance: ZalneRaBusiness.structPPGiftWallEntrance?,
        userId: Long
    ) {
        mVb.clGiftMuseum.click {
            MethodTracer.i(33287)
            // A null or empty action logs a warning and returns without reporting.
            if (giftWallEntrance?.action.isNullOrEmpty()) {
                Logz.tag("UserProfileMuseumView").w("礼物藏馆action为空")
                MethodTracer.o(33287)
                return@click
            }
            // The report is sent before parsing, so it goes out even if the jump then fails.
            UserBuriedReportUtil.reportGiftWallEntry(
                if (isCurrentUser(userId)) 1 else 2,
                userId
            )
            try {
                // 如果有跳转链接，则执行跳转
                val action = Action.parseJson(JSONObject(giftWallEntrance?.action ?: ""), "")
                // userId=<id> is appended directly to the parsed url, and the action is then
                // serialized back to JSON and opened.
                action.url += "userId=$userId"
                ActionJumpUtils.openActionWithQuery(context, action.toJsonString(), null)
            } catch (e: Throwable) {
                // JSON parse and jump errors are logged and not rethrown.
                Logz.tag("UserProfileMuseumView").e(e)
            }
            MethodTracer.o(33287)
        }
    }

    fun renderTreasureHall(pageAction: String?, userId: Long) {
        mVb.clTreasureGallery.click {
            MethodTracer.i(33289)
            if (pageAction.isNullOrEmpty()) {
                MethodTracer.o(33289)
                return@click
            }
            try {
                // 处理聚宝阁点击跳转
                context?.let { it ->
                    pageAction?.let { pageAction ->
                        ActionJumpUtils.openActionWithParams(it, pageAction, hashMapOf(
                            "userId" to userId.toString()
                        ))
                    }
                }
            } catch (e: Throwable) {
                Logz.tag("UserProfileMuseumView").e(e)
            }

            // Here the report follows the jump attempt and is sent whether or not the jump threw.
            UserBuriedReportUtil.reportTreasureHouseEntry(
                if (isCurrentUser(userId)) 1 else 2,
                userId
            )
            MethodTracer.o(33289)
        }
    }

    /**
     * 是自己吗？
     */
    private fun isCurrentUser(userId: Long): Boolean {
        MethodTracer.i(33294)
        // Compares the profile id with the logged-in user's id.
        val isCurrentUser = userId == LoginUserInfoUtil.getUserId()
        MethodTracer.o(33294)
        return isCurrentUser
    }

}
