/*
 * Declares the first-charge and home-pendant service, extending IBaseService, for gift checks,
 * recharge state, pendant display and immersive-state observation. Pendant calls are keyed by a
 * tab index string, and observeImmersive ties its observer to the given FragmentActivity's
 * lifecycle.
 */
package com.dorvinia.cylavik.common.base.router.provider.live

import android.app.Activity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.dorvinia.cylavik.common.base.router.provider.IBaseService

interface IFirstChargeService : IBaseService {
    /**
     * scene, liveId and callback are all nullable, so callers without a live room or follow-up may
     * pass null.
     */
    fun checkFirstChargeGift(scene: Int?, liveId: Long?, callback: (() -> Unit)?)
    fun checkFirstChargeGiftOrDialog(scene: Int?, liveId: Long?, callback: (() -> Unit)?)
    /**
     * Returns a Boolean directly rather than through a callback.
     */
    fun isFirstRecharge(): Boolean
    /**
     * Returns null when there is no icon to show.
     */
    fun getFirstChargeIcon(): String?
    fun postTeenagerMode(teenagerMode: Boolean)

    /**
     * 首页挂件入口显示
     */
    fun homePendantEntrance(activity: Activity)

    /**
     * 重置首页挂件展示
     */
    fun homePendantReset()

    /**
     * 显示首页挂件
     */
    fun showHomePendant(tabIndexId: String)

    /**
     * 首页挂件是否显示
     */
    fun isHomePendantShow(tabIndexId: String): Boolean

    /**
     * 监听沉浸式状态
     */
    fun observeImmersive(owner: FragmentActivity, observer: Observer<Boolean>)

    /**
     * 首页游戏区是否可展示
     */
    fun isHomeGameTabVisible(activity: Activity): Boolean

    /**
     * 跳转首充页面
     */
    fun jumpFirstRechargePage(params: Map<String, Any>?)
}
