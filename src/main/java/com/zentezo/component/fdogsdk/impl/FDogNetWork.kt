/*
 * Fetches an update configuration from a remote config service and reports numbered update-flow
 * statuses back to it, all through one shared instance. init stores the context and config and
 * routes dialog and download events into postUpdateStatus. getUpdateConfig only works after init,
 * because it throws when no config is stored. Both requests send the same signed form body from
 * getCommonBody, and results go out on the main thread to registered INetWrokCallback listeners,
 * with type 0 for config and 1 for status. The class is also such a callback: when registered, its
 * onResponse turns a successful config into a status report.
 */
package com.zentezo.component.fdogsdk.impl

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.google.gson.Gson
import com.zentezo.component.basetool.network.ConnectivityUtils
import com.zentezo.component.fdogsdk.config.FDogConfig
import com.zentezo.component.fdogsdk.config.FDogUpdateBean
import com.zentezo.component.fdogsdk.interfaces.IDialogEventListener
import com.zentezo.component.fdogsdk.interfaces.IDownLoadCallback
import com.zentezo.component.push.lzpushsdk.listeners.INetWrokCallback
import com.zentezo.component.fdogsdk.interfaces.IUpdateRuleListener
import com.zentezo.component.fdogsdk.network.FDogOkHttpUtil
import com.zentezo.component.fdogsdk.receiver.FDogDialogEventCallbackReceiver
import com.zentezo.component.fdogsdk.utils.FDogLogzUtil
import com.zentezo.component.fdogsdk.utils.PushMobileType
import com.zentezo.component.fdogsdk.utils.SignUtils
import com.zentezo.component.fdogsdk.utils.SystemUtil
import java.io.IOException
import java.net.URLEncoder
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class FDogNetWork : INetWrokCallback {

    /**
     * Set by init; read at event time by the dialog handlers and by onResponse for the rule and
     * version checks.
     */
    private var mContext: Context? = null
    private var mFDogConfig: FDogConfig? = null
    /**
     * Last config accepted by onResponse type 0; its id becomes configId in every status report,
     * so a report sent before any config arrives carries the text "null".
     */
    private var mFDogUpdateBean: FDogUpdateBean? = null
    private var mUpdateUpdateRuleListener: IUpdateRuleListener? = null
    /**
     * CopyOnWriteArraySet lets listeners be added or removed while a main-thread broadcast
     * iterates, and it ignores duplicate adds.
     */
    private var mCallbackListenerList: MutableSet<INetWrokCallback>? = CopyOnWriteArraySet()
    /**
     * Every listener broadcast is posted here, so listeners run on the main thread rather than on
     * OkHttp's callback thread.
     */
    private var mHandler: Handler? = Handler(Looper.getMainLooper())

    companion object {
        private const val TAG = "FDogNetWork"
        // The synchronized lazy creates exactly one instance on first access, even when callers
        // race.
        val instance: FDogNetWork by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            FDogNetWork()
        }
    }

    /**
     * The sign is computed last, over the entries present at that moment, including the timestamp;
     * configId and status are added by postUpdateStatus after it returns.
     */
    private fun getCommonBody(context: Context?): HashMap<String, String?> {
        val fromBody = HashMap<String, String?>()
        // With no config stored, only the device and app fields are filled.
        mFDogConfig?.let {
            var userId = it.userId.toString()
            // A blank user id is sent as "0".
            if (userId.isBlank()) {
                userId = "0"
                FDogLogzUtil.logW(TAG, "UploadToken userId is null")
            }
            fromBody["userId"] = userId
            fromBody["appId"] = it.fdogAppId
            fromBody["deviceId"] = it.deviceId
            it.channel?.let { channel ->
                fromBody["channel"] = channel
            }

            // Tags whose string form is [vip, beta] become vip/beta: brackets and spaces are
            // removed and commas become slashes, and the result is then URL-encoded.
            fromBody["userTags"] = URLEncoder.encode(it.tags.toString()
                .replace("[", "")
                .replace(",", "/")
                .replace("]", "")
                .replace(" ", ""), "UTF-8")
        }
        fromBody["model"] = PushMobileType.getMobileTypeStr()
        // A null context throws here; both callers wrap this call in try blocks that log the
        // exception.
        fromBody["net"] = ConnectivityUtils.getCurrentNetworkType(context!!)
        fromBody["buildCode"] = SystemUtil.getVersionCode(context).toString() + ""
        fromBody["buildName"] = SystemUtil.getVersionName(context!!)
        fromBody["systemVersion"] = SystemUtil.systemVersion
        fromBody["sdkVersion"] = "4.8.6-SNAPSHOT"
        fromBody["cpu"] = SystemUtil.getSupportAbiList()
        fromBody["timestamp"] = "${System.currentTimeMillis()}"
        fromBody["packageName"] = SystemUtil.getPackageName(context)
        @Suppress("UNCHECKED_CAST")
        fromBody["sign"] = SignUtils.getSign(fromBody["appId"], fromBody as Map<String, Any>)
        return fromBody
    }

    /**
     * Null listeners are ignored.
     */
    fun addCallBackListener(listener: INetWrokCallback?) {
        listener?.let { callback ->
            mCallbackListenerList?.add(callback)
        }
    }

    fun deleteCallBackListener(listener: INetWrokCallback?) {
        mCallbackListenerList?.remove(listener)
    }

    /**
     * A non-null listener replaces the stored rule listener, while null keeps the previous one.
     */
    fun getUpdateConfig(context: Context, listener: IUpdateRuleListener?) {
        listener?.let {
            mUpdateUpdateRuleListener = it
        }
        // This check sits outside the try, so the exception reaches the caller.
        if (mFDogConfig == null) {
            throw NullPointerException("getUpdateConfig faile mFDogConfig is null")
        }
        try {
            val fromBody = getCommonBody(context)
            FDogLogzUtil.logD(TAG, "上传config：fromBody=$fromBody")

            // Null values are sent as empty strings.
            FDogOkHttpUtil.instance?.getConfig(mFDogConfig?.configService, fromBody.mapValuesTo(HashMap()) { it.value.orEmpty() }, object : Callback {
                // On a transport failure, listeners get type 0 and no bean.
                override fun onFailure(call: Call, e: IOException) {
                    FDogLogzUtil.logE(TAG, "onFailure：${e}")
                    mHandler?.post {
                        mCallbackListenerList?.run {
                            forEach {
                                it.onFailure(0, call, e, null)
                            }
                        }
                    }
                }

                // Runs on OkHttp's thread, so onConfigStatus is called there while the listener
                // broadcast is posted to the main thread.
                override fun onResponse(call: Call, response: Response) {
                    var resultStr: String? = null
                    var fdogUpdateBean: FDogUpdateBean? = null
                    try {
                        // A missing body becomes the text "null"; Gson parses it to null, and the
                        // call then returns without any status.
                        resultStr = response.body?.string().toString()
                        if (TextUtils.isEmpty(resultStr)) {
                            mUpdateUpdateRuleListener?.onConfigStatus(2, "fdog config is empty or no match")
                            FDogLogzUtil.logD(TAG, "getUpdateConfig data is empty")
                            return
                        }
                        fdogUpdateBean = Gson().fromJson(resultStr, FDogUpdateBean::class.java)
                        if (fdogUpdateBean == null) return

                        // Only status 1 counts as success; any other value reports code 2 with the
                        // raw text.
                        if (fdogUpdateBean.status != 1) {
                            mUpdateUpdateRuleListener?.onConfigStatus(2, resultStr)
                            FDogLogzUtil.logW(TAG, "data:$resultStr")
                            return
                        }

                        FDogLogzUtil.logD(TAG, "onResponse：$response")
                        mUpdateUpdateRuleListener?.onConfigStatus(0, "success")
                        // Listeners receive the bean together with a response whose body has
                        // already been read.
                        mHandler?.post {
                            mCallbackListenerList?.run {
                                forEach {
                                    it.onResponse(0, call, response, fdogUpdateBean)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // A parse or other failure is reported as code 2 with the exception
                        // message.
                        mUpdateUpdateRuleListener?.onConfigStatus(2, e.message)
                        FDogLogzUtil.logW(TAG, e)
                    }
                }
            })
        } catch (e: Exception) {
            FDogLogzUtil.logE(TAG, e)
        }
    }

    /**
     * Dialog events map cancel to 5 and update to 3. Download events map failure to 7 and a
     * successful finish to 6. The dialog handlers use mContext, while the download handlers use
     * the context passed to this call.
     */
    fun init(context: Context, fFDogConfig: FDogConfig?) {
        mContext = context
        mFDogConfig = fFDogConfig

        FDogDialogEventCallbackReceiver.addDialogEventListener(object : IDialogEventListener {
            override fun onShow() {
            }

            override fun onCancel() {
                postUpdateStatus(mContext, 5)
            }

            override fun onDismiss() {
            }

            override fun onUpdate() {
                postUpdateStatus(mContext, 3)
            }
        })
        FDogRule.instance.addDownLoadListener(object : IDownLoadCallback {
            override fun onDownloadFailed(url: String?, e: Exception?) {
                postUpdateStatus(context, 7)
            }

            override fun onDownloadFinish(url: String?, filePath: String?, succ: Boolean) {
                if (succ) {
                    postUpdateStatus(context, 6)
                }
            }

            override fun onProgressChanged(url: String?, progress: Float) {
            }
        })
    }

    /**
     * Failures are deliberately ignored.
     */
    override fun onFailure(type: Int, call: Call, e: IOException?, any: Any?) {
    }

    /**
     * Only config results (type 0) carrying a FDogUpdateBean are handled, so the type 1 echoes of
     * this class's own status reports trigger nothing.
     */
    override fun onResponse(type: Int, call: Call, response: Response?, any: Any?) {
        if (type == 0) {
            if (any !is FDogUpdateBean) {
                return
            }

            mFDogUpdateBean = any

            // For status 1, uploadStatus starts at 1. An intercepting listener gets the bean and
            // the value stays 1; otherwise it becomes 2 when isUpdateDialogShow is true. A matched
            // dialog rule then forces 1, and an equal version code finally forces 4. Example: not
            // intercepted, dialog shown, no rule match and versions 12 and 11 gives 2.
            when (mFDogUpdateBean?.status) {
                1 -> {
                    var uploadStatus = 1
                    mUpdateUpdateRuleListener?.run {
                        if (isIntercept()) {
                            uploadStatus = 1
                            FDogLogzUtil.logW(TAG, "isIntercept callback now")
                            onUpdateConfigCallback(any)
                        } else {
                            // 只有非拦截情况下才对规则进行判断
                            val b = isUpdateDialogShow(any)
                            if (b) {
                                uploadStatus = 2
                            } else {
                                uploadStatus = 1
                            }
                        }
                    }

                    //判断一下当前是否满足弹规则
                    if (FDogRule.isMatchDialogRule(mContext, mFDogUpdateBean?.config?.dialogRule)) {
                        uploadStatus = 1
                    }

                    // Compares strings, so the configured versionCode "12" matches an installed
                    // version code of 12.
                    if (mFDogUpdateBean?.config?.apkInfo?.versionCode == SystemUtil.getVersionCode(mContext).toString()) {
                        uploadStatus = 4
                    }

                    postUpdateStatus(mContext, uploadStatus)
                }
                else -> {
                }
            }
        }

    }

    /**
     * 上传升级反馈
     *
     * status:
    0x1 弹窗展示
    0x2 规则不满足，终止弹窗
    0x3 用户选择升级
    0x4 已升级到最新版本或者配置了忽略版本
    0x5 用户选择忽略
    0x6 下载完成
    0x7 下载失败
     */
    fun postUpdateStatus(context: Context?, status: Int) {
        // The lambda's return leaves postUpdateStatus, so a missing config is logged and the call
        // skipped instead of throwing.
        requireNotNull(mFDogConfig) {
            FDogLogzUtil.logE(TAG, "UploadToken faile pushConfig is null")
            return
        }

        try {
            val fromBody = getCommonBody(context)

            fromBody["configId"] = "${mFDogUpdateBean?.id}"

            fromBody["status"] = status.toString()
            FDogLogzUtil.logD(TAG, "上传Data：fromBody=$fromBody")

            // Status reports go to the same configService as the config request.
            FDogOkHttpUtil.instance?.postStatus(mFDogConfig?.configService, fromBody.mapValuesTo(HashMap()) { it.value.orEmpty() }, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    FDogLogzUtil.logE(TAG, "onFailure：${e}")
                    mHandler?.post {
                        mCallbackListenerList?.run {
                            forEach {
                                it.onFailure(1, call, e, mFDogUpdateBean)
                            }
                        }
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // The body is read only for logging. Listeners get mFDogUpdateBean as it
                    // stands when the main thread runs the post.
                    FDogLogzUtil.logD(TAG, "data：" + response.body?.string())
                    mHandler?.post {
                        mCallbackListenerList?.run {
                            forEach {
                                it.onResponse(1, call, response, mFDogUpdateBean)
                            }
                        }
                    }
                }

            })

        } catch (e: Exception) {
            FDogLogzUtil.logE(TAG, e)
        }
    }

    /**
     * Unlike getUpdateConfig, this setter accepts null, which clears the listener.
     */
    fun setUpdateRuleListener(listener: IUpdateRuleListener?) {
        mUpdateUpdateRuleListener = listener
    }
}
