/*
 * Manages one push connection. connect2 registers data, status and topic observers, connects to an
 * environment-specific URL list and subscribes to the global topic. When the connection comes up,
 * the logged-in user ID is bound as an alias, and a failure with error code 2 is retried with a
 * growing delay. A disconnect with error code 2 posts a SessionOutEvent. Incoming payloads are
 * split into a command ID and a body and handed to the host module service. pushConnected and the
 * retry counters are shared mutable state across callbacks and the delayed retry runnable.
 */
package com.zalnera.itnet

import com.zentezo.component.itnet.push.ITNetPush
import com.zentezo.component.itnet.push.model.ConnConfig
import com.zentezo.component.itnet.push.model.ConnInfo
import com.zentezo.component.itnet.push.model.ConnStatus
import com.zentezo.component.itnet.push.model.PushData
import com.zentezo.component.itnet.push.model.SubscribeResult
import com.zentezo.component.itnet.push.model.TopicStatus
import com.zentezo.component.itnet.push.observer.Callback
import com.zentezo.component.itnet.push.observer.ConnStatusObserver
import com.zentezo.component.itnet.push.observer.PushObserver
import com.zentezo.component.itnet.push.observer.TopicsObserver
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.events.SessionOutEvent
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.greenrobot.eventbus.EventBus

object ITNetNewPushConfig {

    private var env = "productEnv" // productEnv正式 ， preEnv预发环境

    /**
     * Production endpoints; the whole list goes into ConnConfig.setUrls.
     */
    private val serverUrls = listOf(
        "wss://push103.app.example/push", "wss://push101.app.example/push"
    )

    private val preUrls = listOf(
        "wss://pushpre.app.example:4051/push"
    )

    private val devUrls = listOf(
        "ws://push.dev.example/push"
    )

    /**
     * Set true on CONNECTED and false on DISCONNECT or a successful clearAlias. connect2 skips all
     * setup while it is true.
     */
    private var pushConnected = false

    private val logTag = "ITNetNewPushConfig"

    //重试当前网络连接 次数
    private var retryCount = 0

    //重试当前网络连接 设置别名 的 延迟时间
    private var retryDelay = 0L

    //重试当前网络连接 设置别名 的 最大尝试次数
    private val maxRetries = 5

    /**
     * The payload is read as a header, then a big-endian command ID in bytes 7 and 8, then a body
     * from index 9. A 9-byte payload gives an empty body. Shorter payloads leave the command bytes
     * at zero, copyOfRange throws, and the empty catch drops the message.
     */
    private val pushObserver = object : PushObserver {
        override fun onPush(appId: String?, data: PushData?) {
            // 数据推送监听器，用来监听服务器推送后的各种信息
            val tranData = data?.data
            val payload = tranData?.payload
            if (payload != null) {
                try {

                    val length = payload.size
                    // 请注意：根据返回的业务类型将 data 中的数据进行解析处理
                    val data1 = ByteArray(2)
                    if (payload.size > 8) {
                        //第7、8位为cmd
                        data1[0] = payload[7]
                        data1[1] = payload[8]
                    }
                    // For example, bytes 0x01, 0x2C give cmdId 0x012C = 300.
                    val cmdId: Short = bytesToShort(data1)
                    val pushMessages = payload.copyOfRange(9, length)

                    PPCommonLogServiceProvider.get().commonNetPush.i("receive webSocket push cmdId=${cmdId}, topic=${tranData?.topic ?:""}")

                    ModuleServiceUtil.HostService.hostModuleService.notifyPush(
                        ApplicationContext.getAppContext(),
                        cmdId.toInt(),
                        pushMessages
                    )

                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Handles connection status. The user alias is bound only on CONNECTED, and DISCONNECT clears
     * pushConnected so a later connect2 runs its full setup again.
     */
    private val connStatusObserver = object : ConnStatusObserver {
        override fun onConnStatus(appId: String, info: ConnInfo?) {
            // 推送连接状态回调

            PPCommonLogServiceProvider.get().commonNetPush.i(
                "connectStatus= ${info?.connStatus} ,errorCode=${info?.errorCode}"
            )

            when (info?.connStatus) {
                ConnStatus.CONNECTING -> {
                    // 连接中...
                    PPCommonLogServiceProvider.get().commonNetPush.i("站内推送正在连接")
                }

                ConnStatus.CONNECTED -> {
                    // 已连接
                    PPCommonLogServiceProvider.get().commonNetPush.i("站内推送连接成功")
                    pushConnected = true

                    // 获取userId
                    val userId = LoginUserInfoUtil.getUserId()
                    // A user ID of 0 or less means no alias is bound, so pushes addressed by alias
                    // are not bound to this connection.
                    if(userId > 0){
                        setAlias2(userId.toString())
                    }

                    // 通知 push 连接成功
                    NotificationCenter.getInstance()
                        .postNotification("pp_itnet_push_connected")
                }

                ConnStatus.DISCONNECT -> {
                    // 断开连接
                    pushConnected = false

                    // Only error code 2 on disconnect produces the session-out event; other
                    // disconnects are just logged.
                    if (info?.errorCode == 2) {
                        postSessionOutEvent()
                    }

                    PPCommonLogServiceProvider.get().commonNetPush.i("站内推送断开连接")

                }

                else -> {}
            }

        }

    }

    private val topicsObserver = object : TopicsObserver {
        override fun onSubscribe(appId: String, topic: String, result: SubscribeResult) {
            onTopicResult(appId, topic, result)
        }
    }


    /**
     * One shared Runnable instance is posted for every retry, and resetRetry passes the same
     * instance to MyTaskExecutor.
     */
    private var retryRunnable: Runnable = Runnable {
        retrySetAlias()
    }

    fun getRetryDelay(): Long = retryDelay

    fun getMaxRetries(): Int = maxRetries

    fun getRetryCount(): Int = retryCount

    fun isPushConnected(): Boolean = pushConnected

    /**
     * Called from the delayed runnable. If the user has logged out in the meantime, the alias is
     * cleared instead of retried, which ends the retry chain.
     */
    private fun retrySetAlias() {
        retryCount++
        retryDelay += 1000L

        PPCommonLogServiceProvider.get().commonNetPush.i("setAlias: try again tryTime = $retryCount, delayTime:$retryDelay")

        // 获取userId
        val userId = LoginUserInfoUtil.getUserId()
        if(userId > 0){
            addAliasTry(userId.toString())
        }else{
            clearAlias()
        }
    }

    /**
     * Entry point for binding an alias: the counters are reset so each call starts a fresh retry
     * sequence.
     */
    fun setAlias2(alia: String) {
        resetRetry()
        addAliasTry(alia)
    }

    /**
     * setAlias takes a list, so the single alias is wrapped in one. Exceptions thrown
     * synchronously are swallowed by runCatching, and only onFail with code 2 schedules another
     * attempt.
     */
    private fun addAliasTry(alia: String) {
        val userList = mutableListOf<String>()
        userList.add(alia)
        runCatching {
            ITNetNewPushConfig.getPushClient().setAlias(userList, object : Callback {
                override fun onSuccess() {
                    PPCommonLogServiceProvider.get().commonNetPush.i("setAlias onSuccess")
                }

                override fun onFail(errorCode: Int, errorMessage: String?) {

                    PPCommonLogServiceProvider.get().commonNetPush.e("setAlias:$errorCode,message:$errorMessage\n")

                    if (errorCode == 2) {
                        val retryCount = getRetryCount()
                        val maxRetries = getMaxRetries()
                        if (retryCount < maxRetries) {
                            MyTaskExecutor.postToMainDelayed(
                                retryRunnable,
                                getRetryDelay()
                            )
                        }
                    }
                }
            })
        }
    }

    /**
     * On success pushConnected becomes false, which lets the next connect2 run its full
     * registration and connect sequence.
     */
    fun clearAlias() {

        // 清除别名成功后将 pushConnected 设置为 false
        runCatching {
            getPushClient().clearAlias(object : Callback {
                override fun onSuccess() {
                    pushConnected = false
                    PPCommonLogServiceProvider.get().commonNetPush.i("clearAlias onSuccess")

                }

                override fun onFail(errorCode: Int, errorMessage: String?) {
                    PPCommonLogServiceProvider.get().commonNetPush.e("clearAlias:$errorCode,message:$errorMessage\n")

                }
            })
        }
    }

    /**
     * The data and status observers are registered before connect so they are in place when
     * connect reports. The topics observer is added before the global subscription so its result
     * is received. Any exception is printed and the method returns without rethrowing.
     */
    fun connect2() {
        // 推送
        try {
            // 首次推送连接判断
            if (isPushConnected()) {
                return
            }
            val connConfig = ConnConfig.ConfigBuilder()
                .setUrls(getServerUrls())
                .build()

            registerPushObserver()
            registerConnStatusObserver()
            getPushClient().connect(connConfig)
            registerTopicsObserver()
            // 订阅全局主题
            subscribeTopic2("GLOBAL_ROMA_TOPIC")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * There is no check on connection state here; the call goes straight to the push client.
     */
    fun subscribeTopic2(topicId: String) {
        PPCommonLogServiceProvider.get().commonNetPush.i("开始订阅topicId=$topicId")
        getPushClient().subscribeTopic(topicId)
    }

    fun unsubscribeTopic2(topicId: String) {
        PPCommonLogServiceProvider.get().commonNetPush.i("取消订阅topicId=$topicId")

        getPushClient().unsubscribeTopic(topicId)
    }

    private fun registerPushObserver() {
        // 数据推送监听器，用来监听服务器推送后的各种信息
        getPushClient().addPushObserver(pushObserver)
    }

    private fun registerConnStatusObserver() {
        // 推送连接状态回调，用来监听推送服务连接情况
        getPushClient().addConnStatusObserver(connStatusObserver)
    }

    private fun registerTopicsObserver() {
        // Topic 订阅回调，用来监听是否订阅成功，如有失败可到此回调中查看错误信息
        getPushClient().addTopicsObserver(topicsObserver)
    }

    /**
     * Masking with 0xff stops sign extension of each byte. For example, 0x80, 0x01 gives 0x8001 =
     * 32769, which toShort turns into -32767. The value stays negative after cmdId.toInt().
     */
    private fun bytesToShort(param: ByteArray): Short {
        return (((param[0].toInt() and 0xff) shl 8) or (param[1].toInt() and 0xff)).toShort()
    }

    /**
     * Any environment other than product or pre, towerEnv included, falls through to the dev URL.
     */
    private fun getServerUrls(): List<String> {
        return when {
            ITNetConfManager.isProductEnv() -> {
                serverUrls
            }

            ITNetConfManager.isPreEnv() -> {
                preUrls
            }

            else -> {
                devUrls
            }
        }
    }


    private fun getPushClient(): ITNetPush {
        return ITNetOperationManager.getPushClient()
    }

    /**
     * Only logs the status of each subscription; nothing here retries or resubscribes a topic.
     */
    private fun onTopicResult(appId: String, topic: String, result: SubscribeResult) {
        // Topic 订阅回调，用来监听是否订阅成功，如有失败可到此回调中查看错误信息
        PPCommonLogServiceProvider.get().commonNetPush.i("topic=$topic, msg = ${result.msg}")
        // topic 订阅后会有几种状态
        val status = result.status
        when (status) {
            TopicStatus.PROCESSING -> {
                //尝试订阅处理中，可等待回调
                PPCommonLogServiceProvider.get().commonNetPush.i("尝试订阅处理中")
            }

            TopicStatus.AVAILABLE -> {
                //订阅成功
                PPCommonLogServiceProvider.get().commonNetPush.i("订阅成功")
            }

            TopicStatus.INVALID -> {
                //为不可用的状态，请参考错误信息msg排查问题。
                PPCommonLogServiceProvider.get().commonNetPush.i("不可用")
            }

            else -> {}
        }
    }

    private fun postSessionOutEvent() {
        PPCommonLogServiceProvider.get().commonNetPush.i("账号被挤出")
        EventBus.getDefault().post(SessionOutEvent())
    }

    /**
     * Clears both counters so the delay schedule restarts at 0 ms.
     */
    private fun resetRetry() {
        retryDelay = 0
        retryCount = 0
        MyTaskExecutor.removeIdleHandler(retryRunnable)
    }

}
