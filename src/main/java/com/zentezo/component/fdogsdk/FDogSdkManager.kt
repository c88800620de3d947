/*
 * Serves as the public entry point of an update SDK: one lazily created instance forwards calls to
 * the FDogNetWork, FDogRds and FDogRule singletons. Construction registers those three singletons
 * as callback listeners on FDogNetWork. init must run first. It checks its arguments, fills
 * missing config fields from an asynchronous component lookup, and only inside that lookup's
 * callback initializes the singletons and requests the update config. The other methods delegate
 * to FDogRule or FDogNetWork, and several of them turn exceptions into a log entry or a failure
 * callback instead of throwing.
 */
package com.zentezo.component.fdogsdk

import android.content.Context

import com.zentezo.component.basetool.env.Environments
import com.zentezo.component.fdogsdk.config.FDogConfig
import com.zentezo.component.fdogsdk.config.FDogUpdateBean
import com.zentezo.component.fdogsdk.impl.FDogNetWork
import com.zentezo.component.fdogsdk.impl.FDogRds
import com.zentezo.component.fdogsdk.impl.FDogRule
import com.zentezo.component.fdogsdk.interfaces.IDialogEventListener
import com.zentezo.component.fdogsdk.interfaces.IDownLoadCallback
import com.zentezo.component.fdogsdk.interfaces.IUpdateRuleListener
import com.zentezo.component.fdogsdk.receiver.FDogDialogEventCallbackReceiver
import com.zentezo.component.fdogsdk.utils.FDogFlashConfigUtils
import com.zentezo.component.fdogsdk.utils.FDogLogzUtil
import com.zentezo.component.fdogsdk.utils.PushMobileType
import com.zentezo.component.fdogsdk.utils.SystemUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.io.UnsupportedEncodingException

import kotlin.LazyThreadSafetyMode

class FDogSdkManager private constructor() {
    companion object {

        private const val TAG = "FDogSdkManager"

        /**
         * 线上环境
         */
        const val ENV_PRODUCT = "productEnv"

        /**
         * pre环境
         */
        const val ENV_PRE = "preEnv"

        /**
         * 塔上环境
         */
        const val ENV_TOWER = "towerEnv"

        /**
         * The SYNCHRONIZED lazy delegate builds the instance once, even under concurrent first
         * access, so the listener registration in init runs only once.
         */
        @JvmStatic
        val instance: FDogSdkManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FDogSdkManager() }
    }

    /**
     * Registers FDogRds, FDogRule and FDogNetWork itself as callback listeners of FDogNetWork
     * before any init call, so all three can receive its callbacks.
     */
    init {
        FDogNetWork.instance.addCallBackListener(FDogRds.instance)
        FDogNetWork.instance.addCallBackListener(FDogRule.instance)
        FDogNetWork.instance.addCallBackListener(FDogNetWork.instance)
    }

    /**
     * 检查配置正确性,副作用为完善空缺的配置
     * @param context 上下文
     */
    private fun checkConfig(context: Context, fDogConfig: FDogConfig?, callback: (Boolean) -> Unit) {
        // Every MethodTracer.i id is closed by MethodTracer.o with the same id, both here and
        // inside the lambda.
        MethodTracer.i(66500)
        FDogFlashConfigUtils.getComponent(context) {
            MethodTracer.i(66477)
            // The callback fires only when the component lookup yields non-null, so init's setup
            // in its callback runs only in that case.
            if (it != null) {
                fDogConfig?.let { config ->
                    val appIdByEnv = FDogFlashConfigUtils.getAppIdByEnv(it)
                    // Values the caller already set win, and only null or empty fields are filled
                    // from the environment-derived values.
                    if (config.fdogAppId.isNullOrEmpty()) {
                        config.fdogAppId = appIdByEnv
                    }

                    if (config.configService.isNullOrEmpty()) {
                        config.configService = FDogFlashConfigUtils.getUploadServiceByEnv(context, it)
                    }
                }
                // Reports success as "an app id is present after filling". For example, an empty
                // fdogAppId with an empty environment app id gives false, and a null fDogConfig
                // also gives false because the safe call yields null.
                callback.invoke(!fDogConfig?.fdogAppId.isNullOrEmpty())
            }
            MethodTracer.o(66477)
        }
        MethodTracer.o(66500)
    }

    /**
     * 初始化SDK
     * @param context 上下文
     * @param deviceId aaid oaid 盒
     * @param fDogConfig fdog参数配置
     * @param listener 退化监听
     */
    fun init(
            context: Context,
            deviceId: String?,
            fDogConfig: FDogConfig?,
            listener: IUpdateRuleListener? = null
    ) {
        MethodTracer.i(66501)
        // A blank deviceId such as "  " is rejected here. The check at 104 uses isNullOrEmpty,
        // though, so a blank deviceId already in the config is kept.
        if (deviceId.isNullOrBlank()) {
            throw NullPointerException("deviceId cannot null")
        }

        if (fDogConfig == null) {
            throw NullPointerException("fDogConfig cannot null")
        }

        if (fDogConfig.deviceId.isNullOrEmpty()) {
            fDogConfig.deviceId = deviceId
        }

        // Setup runs inside the asynchronous callback, so code that calls init cannot assume the
        // singletons are initialized when init returns.
        checkConfig(context, fDogConfig) {
            MethodTracer.i(66487)
            // A failed check is only logged, and initialization continues with whatever config
            // values are present.
            if (!it) {
                FDogLogzUtil.logE(TAG, "checkConfig:error please check config or env")
            }

            // All three singletons receive the application context rather than the caller's
            // context, together with the same fDogConfig object that checkConfig may have filled
            // in.
            FDogNetWork.instance.init(context.applicationContext, fDogConfig)
            FDogRds.instance.init(context.applicationContext, fDogConfig)
            FDogRule.instance.init(context.applicationContext, fDogConfig)
            FDogRule.instance.setUpdateRuleListener(listener)
            // The update config is requested last, after FDogRule has its listener, and the same
            // listener is passed in.
            FDogNetWork.instance.getUpdateConfig(context.applicationContext, listener)
            MethodTracer.o(66487)
        }
        MethodTracer.o(66501)
    }

    /**
     * 设置环境
     * @param context 上下文
     * @param envType 环境类型
     */
    fun setEnvType(context: Context?, envType: String) {
        MethodTracer.i(66504)
        // With a null context the environment change is skipped without any error.
        context?.let { Environments.changeEnv(context, envType) }
        MethodTracer.o(66504)
    }

    /**
     * 设置更新响应监听
     * @param listener 监听接口
     */
    fun setUpdateRuleListener(listener: IUpdateRuleListener?) {
        MethodTracer.i(66509)
        // Sets the listener on both FDogNetWork and FDogRule, matching what init does, so both
        // paths report to the same listener.
        FDogNetWork.instance.setUpdateRuleListener(listener)
        FDogRule.instance.setUpdateRuleListener(listener)
        MethodTracer.o(66509)
    }

    /**
     * 设置下载监听
     * @param iDownLoadCallback 下载监听接口
     */
    fun setDownLoadListener(iDownLoadCallback: IDownLoadCallback) {
        MethodTracer.i(66510)
        FDogRule.instance.addDownLoadListener(iDownLoadCallback)
        MethodTracer.o(66510)
    }

    /**
     * 获取更新包对象
     * @return 更新包实体对象
     */
    fun getFDogUpdateBean(): FDogUpdateBean? {
        MethodTracer.i(66503)
        // Returns whatever FDogRule currently holds. This can be null before an update config has
        // been received.
        val fDogUpdateBean: FDogUpdateBean? = FDogRule.instance.mFDogUpdateBean
        MethodTracer.o(66503)
        return fDogUpdateBean
    }

    /**
     * 增加弹窗点击事件监听
     * @param iDialogEventListener 点击事件监听接口
     */
    fun addDialogEventListener(iDialogEventListener: IDialogEventListener) {
        MethodTracer.i(66511)
        FDogDialogEventCallbackReceiver.addDialogEventListener(iDialogEventListener)
        MethodTracer.o(66511)
    }

    /**
     * 检查弹窗规则是否匹配
     * @param context 上下文
     */
    fun checkDialogRule(context: Context): Boolean {
        MethodTracer.i(66512)
        var result = false
        try {
            // Exceptions from the rule match are logged and reported as false, so a missing bean
            // or rule cannot crash the caller.
            result = FDogRule.isMatchDialogRule(context, getFDogUpdateBean()?.config?.dialogRule)
        } catch (e: Exception) {
            FDogLogzUtil.logE(TAG, e)
        }
        MethodTracer.o(66512)
        return result
    }

    /**
     * 下载文件
     * @param context 上下文
     * @param url 下载文件url
     * @param filePath 文件路径
     * @param callback 下载文件回调
     */
    fun downLoadFile(context: Context, url: String, filePath: String, callback: IDownLoadCallback? = null) {
        MethodTracer.i(66505)
        try {
            FDogRule.instance.downLoadFile(context, url, filePath, callback)
        } catch (e: Exception) {
            // A synchronous exception is passed to the caller's callback as a download failure. It
            // is lost when no callback was given.
            callback?.onDownloadFailed(url, e)
        }
        MethodTracer.o(66505)
    }

    /**
     * 下载文件并且显示提示框
     * @param context 上下文
     * @param url 下载文件url
     * @param filePath 文件路径
     */
    fun downLoadFileWithDialog(context: Context, url: String, filePath: String) {
        MethodTracer.i(66508)
        try {
            // Errors here and in downLoadFileWithNotification are only logged, and the caller gets
            // no signal.
            FDogRule.instance.downLoadFileWithDialog(context, url, filePath, false)
        } catch (e: Exception) {
            FDogLogzUtil.logE(TAG, e)
        }
        MethodTracer.o(66508)
    }

    /**
     * 下载文件显示通知栏提示
     * @param context 上下文
     * @param url 下载文件url
     * @param filePath 文件路径
     */
    fun downLoadFileWithNotification(context: Context, url: String, filePath: String) {
        MethodTracer.i(66507)
        try {
            FDogRule.instance.downLoadFileWithNotification(context, url, filePath)
        } catch (e: Exception) {
            FDogLogzUtil.logE(TAG, e)
        }
        MethodTracer.o(66507)
    }

    /**
     * 跳转到应用商店详情页升级
     * @param context 上下文
     * @param url 全量包下载地址
     * @return true 支持  false 不支持
     */
    fun jumpToAppStoreDetailUpdate(context: Context, url: String?): Boolean {
        MethodTracer.i(66514)
        var hasSupport = false
        // Both conditions must hold. The installed version of that package must be strictly above
        // 3100, so exactly 3100 returns false and no jump is made.
        if (SystemUtil.getVersionCode(context, "com.bbk.appstore") > 3100
                && PushMobileType.getMobileType() == 7
        ) {
            FDogRule.instance.jumpToAppStoreDetailUpdate(context, url)
            hasSupport = true
        }

        MethodTracer.o(66514)
        return hasSupport
    }

    /**
     * 运行更新规则
     * @param context 上下文
     * @param updateBean FDogUpdateBean
     */
    @Throws(UnsupportedEncodingException::class)
    fun runUpdateRule(context: Context, updateBean: FDogUpdateBean?) {
        MethodTracer.i(66513)
        // Unlike the download methods, exceptions are not caught here, and the declared
        // UnsupportedEncodingException reaches the caller.
        FDogRule.instance.runUpdateRule(context, updateBean)
        MethodTracer.o(66513)
    }
}
