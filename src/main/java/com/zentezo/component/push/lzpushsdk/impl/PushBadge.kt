/*
 * Keeps the app icon badge in step with push messages through one shared instance that listens for
 * arrivals. [init] must run first: it stores the context and config that later calls read, and
 * while the config is null, arrival and clean calls do nothing. Both paths check
 * notificationConfig.openBadge before writing a number through [setBadgeNum]. That method asks the
 * proxy matched to the phone model, and falls back to a plain PushBaseProxy when that gives no
 * answer.
 */
package com.zentezo.component.push.lzpushsdk.impl

import android.app.Notification
import android.content.Context

import com.zentezo.component.push.lzpushbase.PushProxyProvider
import com.zentezo.component.push.lzpushbase.base.PushBaseProxy
import com.zentezo.component.push.lzpushbase.bean.PushExtraBean
import com.zentezo.component.push.lzpushbase.bean.PushMessage
import com.zentezo.component.push.lzpushbase.interfaces.IPushMsgListener
import com.zentezo.component.push.lzpushbase.utils.DeviceUtils
import com.zentezo.component.push.lzpushsdk.config.PushConfig
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 角标管理类，监听消息的到达并设置角标，可通过 [cleanBadge] 清除角标，该类设计成了单例模式。
 *
 * * 开启角标需要在 [PushConfig] 的通知栏配置中打开 openBadge，并先调用 [init] 进行初始化。
 */
class PushBadge : IPushMsgListener {
    /**
     * 日志的 TAG
     */
    private val TAG = "PushBadge"

    /**
     * 由 [init] 方法设置的 Context
     */
    private var mContext: Context? = null
    /**
     * 由 [init] 方法设置，包含该 SDK 的基本配置以及通知栏的配置
     */
    private var mPushConfig: PushConfig? = null

    companion object {
        /**
         * Synchronized lazy creation builds the instance once, on the first read of [instance],
         * even when several threads read it at the same time.
         */
        private val instanceDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MethodTracer.i(77551)
            PushBadge().also {
                MethodTracer.o(77551)
            }
        }
        /**
         * 该类的实例
         */
        val instance: PushBadge by instanceDelegate
    }

    /**
     * 初始化
     * @param context Context
     * @param pushConfig PushConfig?
     */
    fun init(context: Context, pushConfig: PushConfig?) {
        MethodTracer.i(77562)
        // A second call overwrites both fields, so the latest context and config win.
        mContext = context
        mPushConfig = pushConfig
        MethodTracer.o(77562)
    }

    /**
     * 清除角标
     */
    fun cleanBadge(context: Context?, pushExtraBean: PushExtraBean?) {
        MethodTracer.i(77566)
        // Uses the context stored by init, not the context argument; a null config, a null flag or
        // a false flag leaves the badge untouched.
        mPushConfig?.notificationConfig?.openBadge?.let {
            if (it) setBadgeNum(mContext, 0)
        }
        MethodTracer.o(77566)
    }

    /**
     * 设置角标数
     *
     * @param context 上下文
     * @param badgeNum 设置为几
     */
    fun setBadgeNum(context: Context?, badgeNum: Int): Boolean {
        MethodTracer.i(77563)
        val badgeNumBoolean = setBadgeNum(context, null, badgeNum)
        MethodTracer.o(77563)
        return badgeNumBoolean
    }

    /**
     * 设置角标数
     *
     * 根据机型取得对应的推送代理设置角标，没有结果时使用 [PushBaseProxy] 设置。
     *
     * @param context 上下文
     * @param notification 通知栏对象
     * @param badgeNum 角标
     * @return 返回设置的结果
     */
    fun setBadgeNum(context: Context?, notification: Notification?, badgeNum: Int): Boolean {
        MethodTracer.i(77564)

        //按机型取对应的推送代理，无结果时走默认实现
        val proxy = PushProxyProvider.getProxy(context, DeviceUtils.phoneModel)
        var b = proxy?.setBadgeNum(context, notification, badgeNum)
        // Null means either no proxy matched the model or the proxy returned null, and both cases
        // go to the default implementation.
        if (b == null) {
            b = PushBaseProxy().setBadgeNum(context, notification, badgeNum)
        }
        MethodTracer.o(77564)
        return b
    }

    override fun interceptMessageReceived(pushType: Int): Boolean {
        return true
    }

    override fun isFilterCallBack(pushType: Int, pushMessage: PushMessage?): Boolean {
        return false
    }

    /** 消息已到达 */
    override fun onMessageReceived(pushType: Int, pushMessage: PushMessage?) {
        MethodTracer.i(77565)
        mPushConfig?.notificationConfig?.openBadge?.let {
            // Writes 1 on each arrival instead of adding to the count, so after three messages the
            // badge still reads 1.
            if (it) setBadgeNum(mContext, 1)
        }
        MethodTracer.o(77565)
    }

    /**
     * 当消息被点击时的回调
     */
    override fun onMessageClick(pushType: Int, pushMessage: PushMessage?) {
    }
}
