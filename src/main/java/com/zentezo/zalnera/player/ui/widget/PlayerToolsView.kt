/*
 * Shows a bar of entrance shortcuts (voice match, customer management, user match, history orders
 * and order conversation), limited to those that the current user's roles and the host feature
 * switches allow. The constructor inflates the layout, wires the click handlers and then hides the
 * whole bar. renderOrderGroupConversation reads the two role checks and combines them into a
 * UserRoleInfo. It passes that object on the main thread to applyUserRoleInfo, which toggles each
 * entrance. The mToolsView list, filled once in initView, then decides whether the bar itself is
 * shown.
 */
package com.zentezo.zalnera.player.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.event.report.CustomerManagerTracker
import app.analytics.event.report.EventTracker
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.UserRoleInfo
import com.zentezo.zalnera.player.ui.activity.CustomerManagerActivity
import com.zentezo.zalnera.player.util.PlayerRoleUtil
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.onClick
import com.zalnera.base.ext.onDebounceClick
import com.zalnera.base.ext.visible
import com.zalnera.common.utils.RouteHelper
import com.dorvinia.cylavik.common.base.services.ActionDispatcher
import com.dorvinia.cylavik.common.base.utils.MessageUtils
import com.dorvinia.cylavik.common.player.IPlayerToolsView
import com.dorvinia.cylavik.lzlogan.Logz
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import kotlin.jvm.JvmOverloads

/**
 * JvmOverloads generates the shorter constructors used when inflating from XML, and any style
 * argument not given defaults to -1.
 */
class PlayerToolsView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = -1, defStyleRes: Int = -1
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes),
    IPlayerToolsView {
    private val TAG = "PlayerToolsView"

    /**
     * These lookups resolve only on first access, which happens in initView, after View.inflate
     * has added the layout's children to this view.
     */
    private val orderConversation by lazy { findViewById<ConstraintLayout>(R.id.rl_order_layout) }
    private val orderConversationUnRead by lazy { findViewById<TextView>(R.id.tv_order_unread) }
    private val rlVoiceMatchEntrance by lazy { findViewById<RelativeLayout>(R.id.rl_voice_match) }//聊天入口
    private val rlCustomerEntrance by lazy { findViewById<RelativeLayout>(R.id.rl_customer_layout) }
    private val rlUserMatchEntrance by lazy { findViewById<ConstraintLayout>(R.id.rl_user_match) }
    private val clOrderServiceManageEntrance by lazy {
        findViewById<ConstraintLayout>(R.id.clOrderServiceManager)
    }

    /**
     * Holds every entrance whose visibility counts toward showing the bar; applyUserRoleInfo reads
     * it after updating the entrances.
     */
    private val mToolsView = mutableListOf<View>()

    init {
        // Passing this as the root attaches the inflated children here, so the lazy findViewById
        // lookups can find them.
        View.inflate(context, R.layout.player_tools_view, this)
        initView()
    }

    private fun initView() {
        mToolsView.add(orderConversation)
        mToolsView.add(rlVoiceMatchEntrance)
        mToolsView.add(rlCustomerEntrance)
        mToolsView.add(rlUserMatchEntrance)
        mToolsView.add(clOrderServiceManageEntrance)

        //聊天
        rlVoiceMatchEntrance.onDebounceClick(1500L) {
            ActionDispatcher.MatchService.matchModuleService.startFreeVoiceCallMatch(
                6, false
            )
            postFreeVoiceCallMatchEntranceClickEvent()
        }
        //客户管理
        rlCustomerEntrance.setOnClickListener {
            CustomerManagerActivity.start(context)
            CustomerManagerTracker.reportEntranceClick()
        }
        //历史订单
        clOrderServiceManageEntrance.onClick {
            // The action is fetched again on each tap, and a null or empty action does nothing;
            // applyUserRoleInfo uses the same check to decide whether this entrance is shown.
            ActionDispatcher.OrderService.orderModuleService.getHistoryOrderAction()?.let { action ->
                if (action.isNotEmpty()) {
                    RouteHelper.startAction(context, action)
                }
            }

        }

        // The bar stays hidden until role info arrives through renderOrderGroupConversation.
        visibility = View.GONE

    }

    companion object {

        private fun navigateToPlayerOrderPage(view: PlayerToolsView, view1: View) {
            // When hostModuleService is null, neither navigation nor the event report happens.
            ActionDispatcher.HostService.hostModuleService?.apply {
                toPlayerOrderPage(view.context)
                com.wbtech.ums.e_2.a(view.context, "EVENT_MESSAGE_ORDER_MANAGE_ENTRANCE_CLICK")
            }
        }

        @JvmStatic
        private fun createUserRoleInfo(b1: Boolean?, b2: Boolean?): UserRoleInfo =
            UserRoleInfo(b1, b2)

        @JvmStatic
        private fun applyUserRoleInfo(view: PlayerToolsView, userRoleInfo: UserRoleInfo?) {
            Logz.tag(view.TAG).d("-->userRoleInfo= $userRoleInfo  playerRole=${userRoleInfo?.isPlayerRole()} FrozenPlayerRole =${userRoleInfo?.isFrozenPlayerRole()}")
            // A null info hides the bar, and its null flags then skip the block below.
            if (userRoleInfo == null) {
                view.visibility = GONE
            }
            val isPlayerRole = userRoleInfo?.isPlayerRole()
            val isFrozenPlayerRole = userRoleInfo?.isFrozenPlayerRole()
            // Entrances are updated only when both flags are non-null and at least one is true;
            // for example, player true and frozen false qualifies, while both false leaves every
            // view as it was.
            if ((isPlayerRole != null && isFrozenPlayerRole != null) && (isPlayerRole || isFrozenPlayerRole)) {
                view.orderConversation.visibility = View.GONE
                view.orderConversation.setOnClickListener {
                    navigateToPlayerOrderPage(view, it)
                }
                // When the entrance service declines, the match entrance's visibility is left
                // unchanged and no exposure is reported.
                if (ActionDispatcher.EntranceService.entranceModuleService.isShowMatchEntrance()) {
                    //聊天入口判断双身份都可以
                    view.rlVoiceMatchEntrance.visibility = View.VISIBLE
                    //入口曝光
                    view.postFreeVoiceCallMatchEntranceExposure()
                }
                ActionDispatcher.OrderService.orderModuleService.getHistoryOrderAction()?.let { action ->
                    if (action.isNotEmpty()) {
                        view.clOrderServiceManageEntrance.visibility = View.VISIBLE
                    }
                }
                view.renderOrderMessage(MessageUtils.getOrderUnreadCount())

                // With a null host service, the customer and user match entrances keep their
                // current visibility.
                ActionDispatcher.HostService.hostModuleService?.apply {
                    Logz.tag(view.TAG).d("--->UserManager =${isUserManagerEnable()} userMatch =${isHeartSpaceUserMatchEnable()}")
                    if (isUserManagerEnable()) {
                        view.rlCustomerEntrance.visible()
                    } else {
                        view.rlCustomerEntrance.gone()
                    }
                    // The switch is an integer, and only the value 1 shows the entrance; the click
                    // listener is set again on every call.
                    if (isHeartSpaceUserMatchEnable()==1) {
                        view.rlUserMatchEntrance.visible()
                        view.rlUserMatchEntrance.onClick {
                            ActionDispatcher.MatchService.matchModuleService.startUserMatch(
                                1
                            )
                        }
                    } else {
                        view.rlUserMatchEntrance.gone()
                    }
                }

                // The whole bar is shown only if at least one of the views registered in
                // initView is visible, clOrderServiceManageEntrance included.
                var isShow = false

                // For example, if only clOrderServiceManageEntrance is visible, isShow becomes
                // true and the bar shows; if all five entrances are GONE, the bar is hidden.
                view.mToolsView.forEach {
                    if (it.visibility == View.VISIBLE) {
                        isShow = true
                    }
                }

                view.visibility = if (isShow) View.VISIBLE else View.GONE
            }
        }
    }


    /** 聊天入口 埋点 */
    private fun postFreeVoiceCallMatchEntranceClickEvent() {
        EventTracker.postClickEvent("AC2023081405", "发起匹配", "消息页")
    }

    private fun postFreeVoiceCallMatchEntranceExposure() {
        EventTracker.postExposureEvent("EE2023081402", "发起匹配", "消息页")
    }


    @SuppressLint("CheckResult")
    override fun renderOrderGroupConversation(isHomeMessageFragment: Boolean) {
        // Single.just takes values that are already computed, so both role checks run on the
        // calling thread. The zip pairs them into a UserRoleInfo, and observeOn delivers the
        // result to the main thread, where the views may be changed.
        Single.zip(
            Single.just(PlayerRoleUtil.checkPlayerRole()),
            Single.just(PlayerRoleUtil.checkFrozenPlayerRole()),
            BiFunction<Boolean, Boolean, UserRoleInfo> { isPlayerRole, isFrozenPlayerRole ->
                createUserRoleInfo(isPlayerRole, isFrozenPlayerRole)
            }
        )
            .subscribeOn(io.reactivex.schedulers.a.b()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<UserRoleInfo> { userRoleInfo ->
                applyUserRoleInfo(this, userRoleInfo)
            })

    }


    /**
     * A count of zero or less hides the unread label. A positive count shows it with the count
     * capped for display: 5 prints as 5 and 150 prints as 99+.
     */
    fun renderOrderMessage(count: Int) {
        if (count > 0 && orderConversation != null) {
            orderConversation.visibility = View.GONE
            orderConversationUnRead.visibility = if (count > 0) View.VISIBLE else View.GONE
            orderConversationUnRead.text = String.format(
                "有%s个未完成订单", if (count > 99) "99+" else count
            )
        } else {
            orderConversationUnRead?.visibility = View.GONE
        }
    }

}
