/*
 * Base behaviour shared by push channels: it keeps the message, register and unregister listeners,
 * guards registration with a main-thread timeout, and forwards notification and badge work to
 * PushNotificationManager and BadgeImpl. register records a start time, arms the timeout and
 * stores the listener. callBackRegisterListener cancels the timer, drops a repeated callback with
 * the same token, stores the PushBean, fills in its cost and notifies the listener unless the
 * timeout already fired. The stored PushBean is then attached to messages passed on for receipt or
 * click.
 */
package com.zentezo.component.push.lzpushbase.base

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import com.zentezo.component.push.lzpushbase.badge.BadgeImpl
import com.zentezo.component.push.lzpushbase.bean.PushBean
import com.zentezo.component.push.lzpushbase.bean.PushExtraBean
import com.zentezo.component.push.lzpushbase.bean.PushMessage
import com.zentezo.component.push.lzpushbase.interfaces.IPushBase
import com.zentezo.component.push.lzpushbase.interfaces.IPushMsgListener
import com.zentezo.component.push.lzpushbase.interfaces.IPushRegisterListener
import com.zentezo.component.push.lzpushbase.interfaces.IPushUnRegisterListener
import com.zentezo.component.push.lzpushbase.notification.PushNotificationManager
import com.zentezo.component.push.lzpushbase.notification.bean.PushNotificationBean
import com.zentezo.component.push.lzpushbase.notification.config.PushNotificationConfig
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.util.concurrent.atomic.AtomicInteger

open class PushBaseProxy : IPushBase {
    companion object {
        private const val TAG = "PushBaseProxy"
        /**
         * Shared by every instance. showNotification sets it and sendNotification reads it, so the
         * last config stored wins.
         */
        var pushNotificationConfig: PushNotificationConfig? = null
    }

    /**
     * Each register call recreates this handler on the main looper, so the timeout callback always
     * runs on the main thread.
     */
    var mHandler: Handler? = null

    private var mTimeOut: Int = 0

    /**
     * Set by the timeout runnable and cleared by register. While it is true,
     * callBackRegisterListener no longer calls the register listener.
     */
    var mIsTimeOut: Boolean = false

    private var mInitCostTime: Long = 0L

    var mPushBean: PushBean? = null

    private var mPushMsgListener: IPushMsgListener? = null

    private var mPushRegisterListener: IPushRegisterListener? = null

    private var mPushUnRegisterListener: IPushUnRegisterListener? = null

    /**
     * Incremented by register and decremented by callBackRegisterListener, so it is zero once each
     * register has had one callback. Extra callbacks push it below zero.
     */
    private var mRegisterCount = AtomicInteger(0)

    // 注册超时回调
    private val sRunnable = Runnable {
        MethodTracer.i(79247)
        mIsTimeOut = true
        val pushBean = PushBean(null, "time out(超时)", this.getPushType())
        mPushRegisterListener?.onRegisterListener(false, pushBean)
        MethodTracer.o(79247)
    }

    override fun parseIntent(context: Context?, intent: Intent?): PushExtraBean? {
        return null
    }

    /**
     * 是否拦截推送消息
     */
    fun intercept(pushType: Int): Boolean {
        MethodTracer.i(79237)
        mPushMsgListener?.let {
            val interceptMessageReceived = it.interceptMessageReceived(pushType)
            MethodTracer.o(79237)
            return interceptMessageReceived
        }
        MethodTracer.o(79237)
        return false
    }

    /**
     * Returns true only when the message was handed to onMessageReceived. The current PushBean is
     * attached first, even when the message is not delivered.
     */
    fun callBackMessageReceived(pushType: Int, pushMessage: PushMessage): Boolean {
        MethodTracer.i(79238)
        pushMessage.pushBean = mPushBean
        if (mPushMsgListener == null) {
            PushLogzUtil.logW(TAG, "mPushMsgListener == null")
        }
        if (mPushMsgListener != null && intercept(pushType)) {
            mPushMsgListener!!.onMessageReceived(pushType, pushMessage)
            MethodTracer.o(79238)
            return true
        }
        MethodTracer.o(79238)
        return false
    }

    fun callBackMessageClick(pushType: Int, pushMessage: PushMessage?) {
        MethodTracer.i(79239)
        pushMessage?.pushBean = mPushBean
        mPushMsgListener?.onMessageClick(pushType, pushMessage)
        MethodTracer.o(79239)
    }

    override fun setPushMsgListener(iPushMsgListener: IPushMsgListener?) {
        mPushMsgListener = iPushMsgListener
    }

    fun callBackUnRegisterListener(isSuccess: Boolean, errMsg: String?) {
        MethodTracer.i(79236)
        mPushUnRegisterListener?.onUnRegisterListener(isSuccess, errMsg)
        MethodTracer.o(79236)
    }

    fun callBackRegisterListener(isSuccess: Boolean, pushBean: PushBean?) {
        MethodTracer.i(79241)
        mHandler?.removeCallbacks(sRunnable)
        // Example: after one register and its callback the count is 0, so a second callback with
        // the same token returns here without touching the PushBean or the listener. A null or
        // blank stored token never skips.
        if (mPushBean?.token?.isNullOrBlank() == false) { // 已经注册了
            if (mPushBean?.token == pushBean?.token && mRegisterCount.get() == 0) {
                PushLogzUtil.logW("callBackRegisterListener warn: is callBackRegistered not need callback again ,mRegisterCount=$mRegisterCount")
                MethodTracer.o(79241)
                return
            }
        }
        mPushBean = pushBean ?: null
        mRegisterCount.decrementAndGet()

        mPushBean?.let {
            // Cost is measured from the last register call and is reported only once per call.
            if (mInitCostTime > 0) {
                it.initCostTime = SystemClock.elapsedRealtime() - mInitCostTime
                mInitCostTime = 0
            }

        }
        // When the timer has already fired, the listener got the timeout failure and is not called
        // again, though the PushBean above is still replaced.
        if (mIsTimeOut.not()) {
            mPushRegisterListener?.onRegisterListener(isSuccess, pushBean)
        } else {
            PushLogzUtil.logE("callBackRegisterListener timeout")
        }
        MethodTracer.o(79241)
    }

    override fun register(
        context: Context?,
        timeout: Int,
        pushRegisterListenerListener: IPushRegisterListener?
    ) {
        MethodTracer.i(79235)
        try {
            // Any pending timer from an earlier register is removed before the new handler
            // replaces the old one, so only the latest timeout can fire.
            mRegisterCount.incrementAndGet()
            mHandler?.removeCallbacks(sRunnable)
            mHandler = null
            mHandler = Handler(Looper.getMainLooper())
            mTimeOut = timeout
            mInitCostTime = SystemClock.elapsedRealtime()
            // Zero or negative timeout disables the timer; mIsTimeOut from a previous timeout is
            // cleared either way.
            mIsTimeOut = false
            if (mTimeOut > 0) {
                // The timeout is in milliseconds, as postDelayed expects.
                mHandler?.postDelayed(sRunnable, mTimeOut.toLong())
            }
        } catch (e: Exception) {
            PushLogzUtil.logE(e)
        } finally {
            // Set in finally so the listener is stored even when the setup above throws.
            mPushRegisterListener = pushRegisterListenerListener
            MethodTracer.o(79235)
        }
    }

    override fun unRegister(
        context: Context?,
        pushUnRegisterListenerListener: IPushUnRegisterListener?
    ) {
        mPushUnRegisterListener = pushUnRegisterListenerListener
    }

    override fun getVersion(context: Context?): String? {
        return null
    }

    override fun getPushType(): Int {
        return -1
    }

    override fun requestNotificationPermission(context: Context?, requestCode: Int?): Boolean {
        MethodTracer.i(79244)
        val requestNotificationPermission =
            PushNotificationManager.requestNotificationPermission(context, requestCode)
        MethodTracer.o(79244)
        return requestNotificationPermission
    }

    override fun isSupportPush(context: Context?): Boolean {
        return true
    }

    /**
     * 发送通知栏
     */
    fun sendNotification(context: Context?, bean: PushNotificationBean) {
        MethodTracer.i(79246)
        try {
            var smallIcon = 0
            var badgeNum: Int? = null
            // The small icon stays 0 unless the config gives a positive one. The badge is set to 1
            // when the config turns badges on and is otherwise left null.
            pushNotificationConfig?.let {
                if (it.getSmallIcon() > 0) {
                    smallIcon = it.getSmallIcon()
                }
                if (it.getOpenBadge()) {
                    badgeNum = 1
                }
            }
            bean.leftSmallIcon = smallIcon
            bean.badgeNum = badgeNum
            PushNotificationManager.sendNotification(context, bean)
        } catch (e: Exception) {
            PushLogzUtil.logE(TAG, e)
        }
        MethodTracer.o(79246)
    }

    override fun showNotification(
        context: Context?,
        config: PushNotificationConfig?,
        pushMessage: PushMessage?
    ) {
        // Only stores the config for later sendNotification calls; nothing is shown here.
        pushNotificationConfig = config
    }

    override fun setBadgeNum(context: Context?, notification: Notification?, badgeNum: Int): Boolean {
        MethodTracer.i(79242)
        val setBadgeNum = BadgeImpl.instance.setBadgeNum(context, notification, badgeNum)
        MethodTracer.o(79242)
        return setBadgeNum
    }

}
