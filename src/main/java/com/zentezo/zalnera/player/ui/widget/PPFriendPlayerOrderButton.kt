/*
 * Renders an order button for one user's profile and decides what a tap does. Callers first set
 * the target user, action and gender with setCurrUserData. Detail objects then arrive through the
 * activity-scoped FindPPFriendViewModel and are kept only when their userId matches. They drive
 * the price text, the discount label and the gradient background via setOrderLayoutStyle. A tap
 * either opens the skill order dialog or starts a private chat, depending on the stored action.
 */
package com.zentezo.zalnera.player.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import app.tracking.social.event.SocialEventTracker
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.PPFriendDetailsInfo
import com.zentezo.zalnera.player.mvvm.viewmodel.FindPPFriendViewModel
import com.zentezo.zalnera.player.util.PPFriendTrackHelper
import com.zentezo.zalnera.player.util.UserSkillOrderDialogHelper
import com.zalnera.base.ext.GenderExt
import com.dorvinia.cylavik.common.base.services.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ClickUtils
import com.dorvinia.cylavik.common.base.utils.EmptyUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeBuilder
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.widget.FontTextView

class PPFriendPlayerOrderButton : RelativeLayout {

    /**
     * Target user set by setCurrUserData; while it is null, both updateDetails and onOrderBtnClick
     * ignore everything.
     */
    private var mCurrUserId: Long? = null
    /**
     * Last details accepted for the current user; onOrderBtnClick re-checks its userId, so details
     * left over from an earlier user are never acted on.
     */
    private var mDetailsInfo: PPFriendDetailsInfo? = null
    /**
     * 1 opens the order dialog and 2 opens a private chat; any other value makes a tap do nothing.
     */
    private var mOrderAction: Int = 1
    /**
     * Read when styling the discount label and passed to the order dialog, so it should be set
     * before details arrive.
     */
    private var mGender: Int = 1
    private var mSkillId: Long = 0L
    private var mSkillName: String = ""

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Inflates the layout into this view, shows the empty style, then subscribes to the shared
     * view model. The context must be a FragmentActivity or the casts throw. The observer is bound
     * to that activity's lifecycle, so every instance of this view in the activity receives every
     * details emission and relies on the userId check to filter them.
     */
    fun init() {
        LayoutInflater.from(context).inflate(
            R.layout.social_friend_player_order_button,
            this,
            true
        )
        setDefaultStyle()
        ViewModelProviders.of(context as FragmentActivity)
            .get(FindPPFriendViewModel::class.java)
            .onPPFriendDetailInfo.observe(
                context as FragmentActivity,
                Observer<PPFriendDetailsInfo> { fpf ->
                    updateDetails(fpf)
                })
    }

    /**
     * Example: with mCurrUserId 42, details for user 7 are dropped. Details for 42 with
     * currentValue 20 and a units string produce "20金币 / " followed by that string, and a coupon
     * on the skill shows its tagName in the discount label.
     */
    private fun updateDetails(fpf: PPFriendDetailsInfo) {
        if (mCurrUserId != fpf.userId) {
            return
        }
        mDetailsInfo = fpf
        var dsum = ""
        var hasCount = false
        val username = fpf.serviceRateInfo?.loverUserSkillInfo?.name?:""
        mSkillId = fpf.serviceRateInfo?.loverUserSkillInfo?.id?:0
        mSkillName = username
        fpf.serviceRateInfo?.loverUserSkillInfo?.let {
            if (it.hasCoupon()) {
                hasCount = true
                dsum = it.coupon.tagName
            }
        }
        val curPrice = fpf.serviceContentInfo?.currentValue
        val mtype = fpf.serviceContentInfo?.serviceUnits
        var serviceSum = ""
        // If either the price or the units is empty, the description is blanked rather than half
        // filled.
        if (EmptyUtils.isNotEmpty(curPrice) && EmptyUtils.isNotEmpty(mtype)) {
            serviceSum = "${curPrice}金币 / $mtype"
        }
        setOrderLayoutStyle(hasCount, dsum, serviceSum)
    }

    /**
     * Called from init before any data arrives, so the view shows no label, an empty description
     * and the non-discount gradient.
     */
    fun setDefaultStyle() {
        setOrderLayoutStyle(false, "", "")
    }

    /**
     * Does nothing unless ClickUtils allows the key, a user is set, and the stored details belong
     * to that user.
     */
    fun onOrderBtnClick() {
        if (!ClickUtils.canClick("btn_key_3")) {
            return
        }
        mCurrUserId?.let { cid ->
            mDetailsInfo?.let { fpf ->
                if (fpf.userId == cid) {
                    when (mOrderAction) {
                        1 -> {
                            val skillId =
                                fpf.serviceRateInfo?.loverUserSkillInfo?.id ?: 0L
                            // Requires the context to be a BaseActivity. The result callback reads
                            // mSkillName and mCurrUserId as they are when the order completes, not
                            // as they were at tap time.
                            val skillHelper = UserSkillOrderDialogHelper(
                                context as BaseActivity,
                                cid,
                                mGender,
                                true
                            )
                            skillHelper.setOrderResultCallback { orderId, skillId ->
                                //通知下单成功
                                SocialEventTracker.report(
                                    "OrderResult",
                                    null,
                                    mSkillName,
                                    "3",
                                    mCurrUserId.toString(),
                                    null,
                                    null,
                                    "success"
                                )
                            }
                            skillHelper.showSubmitOrderDialog(null, skillId, false)
                            PPFriendTrackHelper.trackButtonClick("下单", fpf.userId, 52)
                        }
                        2 -> {
                            // Uses mSkillId from the last accepted details, or 0 if none have
                            // arrived since setCurrUserData.
                            ModuleServiceUtil.SocialService.socialModuleService.startPrivateChatActivityWithSkillId(context, cid,mSkillId,"order")
                            PPFriendTrackHelper.trackButtonClick("私聊", fpf.userId, 53)
                        }
                    }
                }
            }
        }
    }

    /**
     * A null action or gender falls back to 1. Skill name and id are reset so a previous user's
     * skill is not carried into a chat or report. The displayed style is not reset here and stays
     * until matching details arrive.
     */
    fun setCurrUserData(userId: Long?, orderAction: Int?, gender: Int?) {
        mCurrUserId = userId
        mOrderAction = orderAction ?: 1
        mGender = gender ?: 1
        mSkillName = ""
        mSkillId = 0L
    }

    /**
     * The discount flag sets both the label visibility and the two colours of a top-to-bottom
     * gradient with corner radius 28, applied to this view. The label background also switches on
     * mGender.
     */
    private fun setOrderLayoutStyle(hasCount: Boolean, dsum: String, serviceSum: String) {
        findViewById<TextView>(R.id.mPPFriendOrderTvDesc).text = serviceSum
        findViewById<TextView>(R.id.mPPFriendOrderTvTitle).text = "下单"

        findViewById<FontTextView>(R.id.mPPFriendDiscountLabel).isVisible =
            hasCount
        if (hasCount) {
            findViewById<FontTextView>(R.id.mPPFriendDiscountLabel).text = dsum

            if (GenderExt.isFemale(mGender)) {
                findViewById<FontTextView>(R.id.mPPFriendDiscountLabel).setBackgroundResource(
                    R.drawable.social_friend_card_discount_female_bg
                )
            } else {
                findViewById<FontTextView>(R.id.mPPFriendDiscountLabel).setBackgroundResource(
                    R.drawable.social_friend_card_discount_male_bg
                )
            }
        }
        val strokeColor = if (hasCount) {
            "#ffe3cd"
        } else {
            "#eafcff"
        }
        val bgColor = if (hasCount) {
            "#ffc69b"
        } else {
            "#c8fffe"
        }
        ShapeBuilder.create(0).cornerRadius(28f).gradientColors(arrayOf(strokeColor, bgColor))
            .gradientOrientation("TOP_BOTTOM").into(this)
    }
}
