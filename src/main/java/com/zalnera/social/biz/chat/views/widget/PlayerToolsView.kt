/*
 * Builds a message-page bar of entrance buttons and decides which of them show. Construction
 * inflates the layout, collects the four entrances into entranceViews, wires their click handlers
 * and hides the bar. Each renderOrderGroupConversation call then asks the module services which
 * entrances are enabled, sets their visibility, reports the voice-match exposure, and shows the
 * bar only if a tracked entrance ended up visible.
 */
package com.zalnera.social.biz.chat.views.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.cobub.Cobuber
import com.zalnera.common.cobub.JavaCobuber
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.social.R
import com.zalnera.social.biz.chat.views.activitys.CustomerManagerActivity
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.player.IPlayerToolsView
import com.dorvinia.cylavik.lzlogan.Logz

class PlayerToolsView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = -1,
        defStyleRes: Int = -1
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), IPlayerToolsView {

    private val tag = "PlayerToolsView"

    private val rlCustomerEntrance: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.rl_customer_layout) }

    private val rlVoiceMatchEntrance: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.rl_voice_match) }

    private val rlUserMatchEntrance: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.rl_user_match) }

    private val clOrderServiceManageEntrance: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.clOrderServiceManager) }

    /**
     * Fixed list of the four entrances that renderOrderGroupConversation scans to decide the bar's
     * own visibility; an entrance not added here in initView never makes the bar appear.
     */
    private val entranceViews = mutableListOf<View>() //所有入口

    init {
        // Inflation has to come before initView, because the lazy fields are first resolved there
        // through findViewById and need the inflated children to exist.
        View.inflate(context, R.layout.player_tools_view, this)
        initView()
    }

    private fun initView() {
        entranceViews.add(rlVoiceMatchEntrance)
        entranceViews.add(rlCustomerEntrance)
        entranceViews.add(rlUserMatchEntrance)
        entranceViews.add(clOrderServiceManageEntrance)
        rlVoiceMatchEntrance.click(1500L){
            ModuleServiceUtil.MatchService.matchModuleService.startFreeVoiceCallMatch(6, false)
            reportVoiceMatchClick()
        }
        rlCustomerEntrance.setOnClickListener {
            CustomerManagerActivity.startActivity(context)
            JavaCobuber.reportImMessageList()
        }
        clOrderServiceManageEntrance.click {
            // The jump runs only when the service returns a non-null, non-empty action; otherwise
            // the tap does nothing.
            ModuleServiceUtil.AccompanyOrderService.accompanyOrderModuleService.getHistoryOrderAction()?.let {
                if (it.isNotEmpty()) ActionJumpUtils.openActionWithParams(context, it)
            }
        }
        // The bar starts hidden until a render call finds a visible entrance.
        visibility = View.GONE
    }

    //发起匹配曝光
    private fun reportVoiceMatchExposure() {
        // 匹配入口曝光
        Cobuber.reportElementExposureExclusive(
                exclusiveId = "EE2023081402",
                elementName = "发起匹配",
                title = "消息页"
        )
    }

    //发起匹配点击
    private fun reportVoiceMatchClick() {
        Cobuber.trackAppClickExclusive(
                exclusiveId = "AC2023081405",
                elementName = "发起匹配",
                title = "消息页"
        )
    }

    /**
     * The voice-match and order-service entrances are only ever switched on here, never set gone,
     * so one made visible by an earlier call stays visible; the customer and user-match entrances
     * are switched both ways, but only when hostModuleService is non-null.
     */
    override fun renderOrderGroupConversation(isHomeMessageFragment: Boolean) {
        var entranceVisibility = false
        //语音匹配入口
        if (ModuleServiceUtil.VoiceCallService.voiceCallModuleService.isShowMatchEntrance()) {
            rlVoiceMatchEntrance.visibility = View.VISIBLE
            reportVoiceMatchExposure()
        }
        ModuleServiceUtil.AccompanyOrderService.accompanyOrderModuleService.getHistoryOrderAction()?.let {
            if (it.isNotEmpty()) clOrderServiceManageEntrance.visibility = View.VISIBLE
        }
        //会话里我的客服入口、倾诉空间的信息匹配入口
        ModuleServiceUtil.HostService.hostModuleService?.let {
            Logz.tag(tag).d("--->UserManager =${it.isUserManagerEnable()} userMatch =${it.isHeartSpaceUserMatchEnable()}")
            //会话里我的客服入口
            if (it.isUserManagerEnable()) rlCustomerEntrance.setVisible() else rlCustomerEntrance.setGone()
            //倾诉空间的信息匹配入口
            if (it.isHeartSpaceUserMatchEnable() == 1) {
                rlUserMatchEntrance.setVisible()
                // The click handler is attached inside the render path, so this entrance gets it
                // only once a render call finds user match enabled.
                rlUserMatchEntrance.click {
                    ModuleServiceUtil.MatchService.matchModuleService.startHeartUserMatch(1)
                }
            } else rlUserMatchEntrance.setGone()
        }

        // Only VISIBLE counts, so GONE and INVISIBLE entrances both leave the flag false; for
        // example, if only the order-service entrance is visible, the flag turns true and the bar
        // shows.
        entranceViews.forEach {
            if (it.visibility == View.VISIBLE) entranceVisibility = true
        }
        // The whole bar shows only if at least one tracked entrance is visible, the order-service
        // entrance included.
        visibility = if (entranceVisibility) View.VISIBLE else View.GONE
    }



}
