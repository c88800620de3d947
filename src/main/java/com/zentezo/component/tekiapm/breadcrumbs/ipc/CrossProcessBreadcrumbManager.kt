/*
 * Moves breadcrumbs between the app's main process and its other processes over a
 * ContentProvider-based IPC channel, with JSON strings as the wire format. After init registers
 * the shared instance as a message listener, a non-main process asks the main process for its
 * launch breadcrumb. The main process answers only if setMainProcessLaunchBreadcrumb ran before
 * the request arrived, and the receiver appends the reply to its processor at most once.
 * shareBreadcrumbToOtherProcess sends any breadcrumb across, and onReceive routes the three method
 * names to their handlers. All state lives on the one instance and is cleared by destroy.
 */
package com.zentezo.component.tekiapm.breadcrumbs.ipc

import android.content.Context
import androidx.annotation.WorkerThread
import com.zentezo.component.basetool.ipc.ContentProviderIPCInterface
import com.zentezo.component.basetool.ipc.IPCInterface
import com.zentezo.component.tekiapm.breadcrumbs.model.Breadcrumb
import com.zentezo.component.tekiapm.breadcrumbs.processor.BreadcrumbProcessor
import com.zentezo.component.tekiapm.logger.ApmLog
import com.zentezo.component.tekiapm.utils.isInMainProcess
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 跨进程面包屑管理器
 * 负责主进程和后台进程之间面包屑数据的传递
 */
class CrossProcessBreadcrumbManager private constructor() : IPCInterface.IPCMessageListener {
    
    /**
     * Both processes match incoming messages against these method strings by value, so sender and
     * receiver must use the same constants; any other method name falls through onReceive's when
     * and is ignored.
     */
    companion object {
        const val TAG = "CrossProcessBreadcrumbManager"
        
        // IPC 方法定义
        const val METHOD_FETCH_MAIN_PROCESS_LAUNCH_BREADCRUMB = "fetchMainProcessLaunchBreadcrumb"
        const val METHOD_ON_MAIN_PROCESS_LAUNCH_BREADCRUMB_RESULT = "onMainProcessLaunchBreadcrumbResult"
        const val METHOD_SHARE_BREADCRUMB_TO_OTHER_PROCESS = "shareBreadcrumbToOtherProcess"

        /**
         * Kotlin's lazy is synchronized by default, so each process builds exactly one manager.
         */
        private val singleInstance:CrossProcessBreadcrumbManager by lazy { CrossProcessBreadcrumbManager() }
        val instance: CrossProcessBreadcrumbManager get() = singleInstance
    }
    
    /**
     * Lets only the first init call do the setup. It is reset on setup failure and in destroy, so
     * init can run again.
     */
    private val isInitialized = AtomicBoolean(false)
    private var context: Context? = null
    /**
     * Stays null until init. Checks use == true or == false, so before init neither the main-only
     * nor the non-main-only branches run.
     */
    private var isMainProcess: Boolean? = null
    private var breadcrumbProcessor: BreadcrumbProcessor? = null
    
    // 主进程启动面包屑
    private var mainProcessLaunchBreadcrumb: Breadcrumb? = null
    /**
     * Makes sure the main launch breadcrumb is appended at most once, even if the reply arrives
     * more than once.
     */
    private var hasReceivedMainProcessLaunch = false
    

    
    /**
     * 将面包屑序列化为 JSON 字符串
     */
    private fun breadcrumbToJson(breadcrumb: Breadcrumb): String {
        // These keys must match the ones jsonToBreadcrumb reads. With org.json, putting a null
        // category removes the key, and the reader then restores it as null.
        val json = JSONObject()
        json.put("timestamp", breadcrumb.timestamp)
        json.put("type", breadcrumb.type)
        json.put("category", breadcrumb.category)
        json.put("message", breadcrumb.message)
        json.put("fixed", breadcrumb.fixed)
        breadcrumb.data?.let { data ->
            val dataJson = JSONObject(data)
            json.put("data", dataJson)
        }
        return json.toString()
    }

    /**
     * 非主进程向主进程请求主进程启动面包屑
     */
    private fun fetchMainProcessLaunchBreadcrumb() {
        // A failure here is only logged and never retried, so this process then simply lacks the
        // main launch breadcrumb.
        try {
            ApmLog.d(TAG, "Fetching main process launch breadcrumb")
            // 通过 ContentProvider 发送到主进程
            ContentProviderIPCInterface.send(
                method = METHOD_FETCH_MAIN_PROCESS_LAUNCH_BREADCRUMB,
                data = null,
                destProcess = IPCInterface.ProcessType.MAIN
            )
        } catch (e: Exception) {
            ApmLog.e(TAG, "Failed to fetch main process launch breadcrumb", e)
        }
    }
    
    /**
     * 主进程处理获取主进程启动面包屑的请求
     */
    private fun handleFetchMainProcessLaunchBreadcrumb() {
        // The field is copied to a local so the null check smart-casts.
        val breadcrumb = mainProcessLaunchBreadcrumb
        // If the launch breadcrumb has not been set yet, the request is dropped without any reply.
        if (isMainProcess == true && breadcrumb != null) {
            try {
                val msgData = JSONObject()
                msgData.put("breadcrumbJson", breadcrumbToJson(breadcrumb))
                
                ApmLog.d(TAG, "Sending main process launch breadcrumb to non-main process")
                // 发送到非主进程
                ContentProviderIPCInterface.send(
                    method = METHOD_ON_MAIN_PROCESS_LAUNCH_BREADCRUMB_RESULT,
                    data = msgData.toString(),
                    destProcess = IPCInterface.ProcessType.NON_MAIN
                )
            } catch (e: Exception) {
                ApmLog.e(TAG, "Failed to send main process launch breadcrumb", e)
            }
        }
    }
    
    /**
     * 非主进程处理收到的主进程启动面包屑
     */
    private fun handleMainProcessLaunchBreadcrumbResult(param: String?) {
        if (isMainProcess == false && !hasReceivedMainProcessLaunch) {
            try {
                // A null param returns before the flag is set, so a later valid reply is still
                // accepted.
                val json = JSONObject(param ?: return)
                val breadcrumbJson = json.getString("breadcrumbJson")
                val mainProcessBreadcrumb = jsonToBreadcrumb(breadcrumbJson)
                
                ApmLog.d(TAG, "Received main process launch breadcrumb: ${mainProcessBreadcrumb.message}")

                // The flag is set only after parsing succeeds, so a malformed reply does not block
                // a later good one.
                hasReceivedMainProcessLaunch = true
                
                // 将主进程启动面包屑添加到当前管理器
                breadcrumbProcessor?.appendBreadcrumb(
                    timestamp = mainProcessBreadcrumb.timestamp,
                    type = mainProcessBreadcrumb.type,
                    category = mainProcessBreadcrumb.category ?: "",
                    message = mainProcessBreadcrumb.message,
                    data = mainProcessBreadcrumb.data,
                    fixed = mainProcessBreadcrumb.fixed,
                    sharable = false
                )
                
            } catch (e: Exception) {
                ApmLog.e(TAG, "Failed to parse main process launch breadcrumb", e)
            }
        }
    }
    
    /**
     * 处理其他进程分享过来的面包屑
     */
    private fun handleShareBreadcrumbToOtherProcess(param: String?) {
        // No process-type check here, so both the main and non-main sides accept shared
        // breadcrumbs.
        try {
            val json = JSONObject(param ?: return)
            val breadcrumbJson = json.getString("breadcrumbJson")
            val breadcrumb = jsonToBreadcrumb(breadcrumbJson)
            
            ApmLog.d(TAG, "Received breadcrumb from other process: ${breadcrumb.message}")
            
            breadcrumbProcessor?.appendCrossProcessBreadcrumb(
                timestamp = breadcrumb.timestamp,
                type = breadcrumb.type,
                category = breadcrumb.category ?: "",
                message = breadcrumb.message,
                data = breadcrumb.data,
                fixed = breadcrumb.fixed
            )
        } catch (e: Exception) {
            ApmLog.e(TAG, "Failed to handle share breadcrumb from other process", e)
        }
    }
    
    /**
     * getLong, getString and getBoolean throw JSONException when a key is missing. The calling
     * handlers catch this, so a bad message is logged and dropped. Only category and data may be
     * absent or null.
     */
    private fun jsonToBreadcrumb(json: String): Breadcrumb {
        val jsonObj = JSONObject(json)
        
        return Breadcrumb(
            timestamp = jsonObj.getLong("timestamp"),
            type = jsonObj.getString("type"),
            category = if (jsonObj.has("category") && !jsonObj.isNull("category")) jsonObj.getString("category") else null,
            message = jsonObj.getString("message"),
            data = if (jsonObj.has("data") && !jsonObj.isNull("data")) {
                val dataJson = jsonObj.getJSONObject("data")
                // Values keep their org.json types. For example, {"a":1,"b":{"c":2}} becomes a→1
                // and b→a JSONObject, not a nested Map.
                dataJson.keys().asSequence().associateWith { key ->
                    dataJson.get(key)
                }
            } else null,
            fixed = jsonObj.getBoolean("fixed")
        )
    }

    /**
     * 销毁管理器
     */
    fun destroy() {
        // After this, the processor is null, so incoming breadcrumbs are parsed but appended
        // nowhere until init runs again.
        ContentProviderIPCInterface.removeMessageListener(this)
        ApmLog.i(TAG, "CrossProcessBreadcrumbManager destroyed")
        
        isInitialized.set(false)
        context = null
        breadcrumbProcessor = null
        mainProcessLaunchBreadcrumb = null
        hasReceivedMainProcessLaunch = false
    }
    
    /**
     * 初始化管理器
     */
    internal fun init(context: Context, breadcrumbProcessor: BreadcrumbProcessor) {
        // The compareAndSet lets only one of several concurrent callers run the setup.
        if (isInitialized.compareAndSet(false, true)) {
            this.context = context
            this.isMainProcess = context.isInMainProcess()
            this.breadcrumbProcessor = breadcrumbProcessor
            
            try {
                ContentProviderIPCInterface.init(context)
                ContentProviderIPCInterface.addMessageListener(this)
                
                ApmLog.i(TAG, "CrossProcessBreadcrumbManager initialized, isMainProcess: $isMainProcess")
                
                // 如果是非主进程，立即尝试获取主进程启动面包屑
                if (isMainProcess == false) {
                    fetchMainProcessLaunchBreadcrumb()
                }
            } catch (e: Exception) {
                ApmLog.e(TAG, "Failed to initialize CrossProcessBreadcrumbManager", e)
                // Allows a retry. The context, process flag and processor stay assigned from this
                // attempt until the next init overwrites them.
                isInitialized.set(false)
            }
        }
    }
    
    /**
     * The handlers catch their own errors. This outer catch also covers anything thrown outside
     * their try blocks.
     */
    @WorkerThread
    override fun onReceive(method: String, param: String?, id: Long) {
        try {
            when (method) {
                METHOD_FETCH_MAIN_PROCESS_LAUNCH_BREADCRUMB -> {
                    handleFetchMainProcessLaunchBreadcrumb()
                }
                METHOD_ON_MAIN_PROCESS_LAUNCH_BREADCRUMB_RESULT -> {
                    handleMainProcessLaunchBreadcrumbResult(param)
                }
                METHOD_SHARE_BREADCRUMB_TO_OTHER_PROCESS -> {
                    handleShareBreadcrumbToOtherProcess(param)
                }
            }
        } catch (e: Exception) {
            ApmLog.e(TAG, "Error handling IPC message: method=$method", e)
        }
    }
    
    /**
     * 主进程：设置启动面包屑
     */
    fun setMainProcessLaunchBreadcrumb(breadcrumb: Breadcrumb) {
        // Ignored in non-main processes and before init. A later call replaces the value, so
        // fetches that arrive afterwards get the newest breadcrumb.
        if (isMainProcess == true) {
            mainProcessLaunchBreadcrumb = breadcrumb
            ApmLog.d(TAG, "Main process launch breadcrumb set: ${breadcrumb.message}")
        }
    }
    
    /**
     * 分享面包屑到其他进程
     */
    fun shareBreadcrumbToOtherProcess(breadcrumb: Breadcrumb) {
        try {
            val msgData = JSONObject()
            msgData.put("breadcrumbJson", breadcrumbToJson(breadcrumb))
            
            ApmLog.d(TAG, "Sharing breadcrumb to other processes: ${breadcrumb.message}")
            
            ContentProviderIPCInterface.send(
                method = METHOD_SHARE_BREADCRUMB_TO_OTHER_PROCESS,
                data = msgData.toString(),
                destProcess = if (isMainProcess == true) IPCInterface.ProcessType.NON_MAIN else IPCInterface.ProcessType.MAIN
            )
        } catch (e: Exception) {
            ApmLog.e(TAG, "Failed to share breadcrumb to other process", e)
        }
    }
}
