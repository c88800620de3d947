/*
 * A ConstraintLayout card that inflates its own layout and, on each renderData call, fills a
 * couple-relation card from a UserProfileCoupleRelationBean. It shows the background and
 * avatar-frame effects, both users' avatars and note-aware names, and the level and day count. It
 * also shows either a rollback countdown or a visibility tip, and an end or expiry date. Avatar
 * taps go to the callback stored by setOnAvatarClick, which is read at tap time, so it can be set
 * before or after rendering.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserProfileViewRelationCoupleBinding
import com.zentezo.zalnera.user.profile.bean.UserProfileCoupleRelationBean
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.click
import com.zalnera.base.ext.matchHexColor
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.manager.user.UserNoteManager
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils

/**
 * 用户个人主页情侣空间卡片
 */
class UserProfileRelationCoupleItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Null means avatar taps do nothing, because the callback is invoked through a safe call.
     */
    private var avatarClickCallback: ((Long) -> Unit)? = null

    /**
     * Inflated with attachToParent true, so the layout's views become children of this card during
     * construction.
     */
    private val binding =
        UserProfileViewRelationCoupleBinding.inflate(LayoutInflater.from(context), this, true)

    fun renderData(data: UserProfileCoupleRelationBean) {
        binding.apply {

            // Prefers the effect info when its url is non-empty, otherwise falls back to bgUrl. A
            // bgUrl ending in ".svga" in any case (e.g. "a.SVGA") is wrapped as SVGA, any other as
            // a plain resource, and an empty one yields null.
            val bgResult =
                data.relationCardData.bgEffectInfo.takeIf { !it.url.isNullOrEmpty() } ?: data.relationCardData.bgUrl.takeIf { it.isNotEmpty() }
                    ?.let { if (it.endsWith(".svga", true)) CommonEffectInfo.copyFromSvga(it) else CommonEffectInfo.copyFrom(it) }
            // With neither source the background view is hidden.
            if (bgResult != null) {
                cardBg.showEffect(bgResult)
            } else {
                cardBg.quickVisible(false)
            }

            // Same precedence for the avatar frame: headerEffectInfo first, then headerUrl, with
            // the same SVGA suffix rule.
            val headerResult = data.relationCardData.headerEffectInfo.takeIf { !it.url.isNullOrEmpty() }
                ?: data.relationCardData.headerUrl.takeIf { it.isNotEmpty() }?.let { if (it.endsWith(".svga", true)) CommonEffectInfo.copyFromSvga(it) else CommonEffectInfo.copyFrom(it) }
            if (headerResult != null) {
                avatarBg.showEffect(headerResult)
            } else {
                avatarBg.quickVisible(false)
            }
            // 用户A
            GlideUtils.loadSimple(context, data.user?.image ?: "", selfAvatar)
            UserNoteManager.setNoteNameText(
                selfUserName,
                data.user?.id,
                data.user?.name
            )
            // 用户B
            GlideUtils.loadSimple(context, data.relationCardData.targetUser.portrait?.originUrl ?: "", targetAvatar)
            UserNoteManager.setNoteNameText(
                targetUserName,
                data.relationCardData.targetUser.userId,
                data.relationCardData.targetUser.name
            )
            // 关系名
            relationName.text = data.relationCardData.name
            //等级
            relationLevel.text =
                context.getString(R.string.user_profile_relation_couple_level, data.relationCardData.level)
            // The level text is always set but shown only when intimacySwitch is on.
            relationLevel.quickVisible(data.relationCardData.intimacySwitch)
            //等级置灰
            relationName.alpha = if (data.relationCardData.grayLevel) 0.3f else 0.5f
            relationLevel.alpha = if (data.relationCardData.grayLevel) 0.4f else 1f
            //关系天数
            relationTime.text = relationTime.context.getString(
                R.string.user_profile_relation_couple_days,
                data.relationCardData.relationDays
            )
            // The server hex is parsed only when matchHexColor accepts it; otherwise a resource
            // color is used, so Color.parseColor never sees a string that check rejects.
            relationTime.setTextColor(
                if (data.relationCardData.timeFontColor.matchHexColor()) {
                    Color.parseColor(data.relationCardData.timeFontColor)
                } else PPResUtil.getColor2(R.color.user_color_FE7AEE_90)
            )
            // Gives the day label a fill with corner radius 18, using the same hex-or-fallback
            // rule for its fill color.
            ShapeUtils.of(0)
                .cornerRadius(18f)
                .apply {
                    if (data.relationCardData.timeBgColor.matchHexColor()) {
                        solidColor(data.relationCardData.timeBgColor)
                    } else {
                        solidColor(R.color.nb_white_50)
                    }
                }
                .into(relationTime)
            // 恢复倒计时
            val remainDiffSeconds = data.relationCardData.rollbackRemainTime
            // Any positive remaining rollback time dims the whole content to half opacity.
            content.alpha = if (remainDiffSeconds <= 0L) 1f else 0.5f
            if (remainDiffSeconds > 0) {
                relationStatus.quickVisible(true)
                // Values below 60,000 are raised to 60,000 and then divided by 1000 before
                // formatting. For example, 30,000 gives 60 seconds and 125,000 gives 125 seconds.
                relationStatus.text = context.getString(
                    R.string.user_profile_relation_recover_time_tip,
                    TimeTransUtils.formatSeconds(
                        ((if (remainDiffSeconds < 60 * 1000L) 60 * 1000L else remainDiffSeconds) / 1000).toInt()
                    )
                )
            } else {
                // 显示关系仅双方可见
                relationStatus.quickVisible(2 == data.relationCardData.visibility)
                // This text is set in every non-countdown case but is visible only when visibility
                // equals 2.
                relationStatus.text = getString(R.string.user_profile_relation_visible_both)
            }
            //显示到期时间
            val relationEndTime = data.relationCardData.relationEndTime
            // A positive relationEndTime is formatted as epoch milliseconds in yyyy-MM-dd and
            // takes precedence over expireTime.
            if (relationEndTime > 0) {
                expireTime.setVisible()
                expireTime.text = context.getString(
                    R.string.user_profile_relation_end_tip,
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(relationEndTime))
                )
            } else {
                // 失效日期
                val createTime = data.relationCardData.expireTime
                // The expiry label is shown only for a positive expireTime, but its text is
                // formatted even when it is hidden.
                expireTime.quickVisible(createTime > 0)
                expireTime.text = context.getString(
                    R.string.user_profile_relation_expired_tip,
                    SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(createTime))
                )
            }
            // Listeners are reassigned on every render so they capture the latest data; a missing
            // self user sends id 0.
            selfAvatar.click {
                avatarClickCallback?.invoke(data.user?.id ?: 0)
            }

            targetAvatar.click {
                avatarClickCallback?.invoke(data.relationCardData.targetUser.userId)
            }
        }
    }

    /**
     * Passing null clears the callback.
     */
    fun setOnAvatarClick(callback:((Long)->Unit)?) {
        avatarClickCallback = callback
    }
}
