/*
 * Loads the app configuration at startup and then starts the cloud-config client. execute first
 * registers applyLocalConfig as AppConfig's local-config callback, then loads the config with any
 * failure only logged, may turn on the flash debug mode, and finally calls CloudConfig.init with
 * the app context and device id. The callback hands the same boot JSON to resolvePushConfig and
 * then resolveDaemonConfig, each of which digs into the thirdParty object and saves one value to
 * SharedPreferences. Each has its own try, so either can fail without stopping the other.
 */
package com.dorvinia.cylavik.app.boot.task

import android.content.Context
import android.util.SparseArray

import com.google.gson.Gson
import com.zentezo.component.basetool.env.Environments
import com.zentezo.component.cloudconfig.CloudConfig
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.DeviceIdUtil
import com.zalnera.base.utils.PPLogUtil
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.common.base.models.model.AppConfig
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPConst
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import com.dorvinia.cylavik.sdk.push.LZPushConfigModel

import org.json.JSONObject

/**
 * 作用:加载app应用配置,并初始化云配
 */
internal class BootInitAppConfigTask : BootTask(
    "BOOT_INIT_APP_CONFIG_TASK",
    "BOOT_BASE_INIT_TASK"
) {
    override suspend fun execute() {
        MethodTracer.i(272)
        // The callback is set before loadAppConfig runs, so it is already in place when loading
        // starts.
        AppConfig.getInstance().setLocalConfigCallback(this::applyLocalConfig)
        loadAppConfig()
        // Debug mode is only ever switched on here, when either flag is true; when both are false
        // nothing is called, so the mode is left as it was.
        if (ModuleServiceUtil.HostService.hostModuleService.isDockerTest || ApplicationUtils.enabled) Environments.setFlashDebugMode(
            true
        )
        val context: Context = ApplicationContext.getAppContext()
        CloudConfig.init(context, "YOUR_CLOUD_CONFIG_APP_ID", DeviceIdUtil.getDeviceId(), PPConst.CLOUD_CONFIG_PARAM)
        MethodTracer.o(272)
    }

    // 本地缓存的配置回调
    private fun applyLocalConfig(bootList: JSONObject, bootMap: SparseArray<*>) {
        MethodTracer.i(276)
        Logz.d("effectFromLocal bootRun=%s", bootList.toString())
        //当配置列表中有push的配置,将配置保存在SharedPreferences对象中
        resolvePushConfig(bootList)
        //当配置列表中有Daemon的配置,将配置保存在SharedPreferences对象中
        resolveDaemonConfig(bootList)
        MethodTracer.o(276)
    }


    private fun loadAppConfig() {
        MethodTracer.i(273)
        // runCatching keeps a failed load from aborting execute, so the debug-mode check and
        // CloudConfig.init still run after any failure.
        kotlin.runCatching {
            AppConfig.getInstance().loadConfig()
        }.onFailure {
            Logz.e(it)
        }
        MethodTracer.o(273)
    }

    @Suppress("NestedBlockDepth")
    private fun resolveDaemonConfig(bootList: JSONObject) {
        MethodTracer.i(275)
        try {
            // Each level is checked with has and optJSONObject, so a missing or non-object
            // thirdParty, component or daemon skips the write; getInt throws if enable cannot be
            // read as an int, and the catch below logs that.
            if (bootList.has("thirdParty")) {
                val jsonObject = bootList.optJSONObject("thirdParty")
                if (jsonObject != null && jsonObject.has("component")) {
                    val component = jsonObject.optJSONObject("component")
                    if (component != null && component.has("daemon")) {
                        val daemon = component.getJSONObject("daemon")
                        if (daemon.has("enable")) {
                            val enable = daemon.getInt("enable")
                            Logz.e("resolverComponent daemon enable = %s", enable)
                            SharedPreferencesUtils.setInt3("DAEMON_ENABLE_SP_KEY", enable)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logz.e(e)
        }

        MethodTracer.o(275)
    }


    /**
     * 解析push sdk配置
     */
    private fun resolvePushConfig(bootList: JSONObject) {
        MethodTracer.i(274)
        try {
            if (bootList.has("thirdParty")) {
                val thirdPartyJson = bootList.optJSONObject("thirdParty")
                if (thirdPartyJson != null && thirdPartyJson.has("push")) {
                    // optString keeps the push value as raw JSON text even when it is an object,
                    // and the text is stored before Gson parses it, so a parse failure still
                    // leaves the string saved.
                    val pushJson = thirdPartyJson.optString("push")
                    SharedPreferencesUtils.setString3(
                        "PUSH_APPCONFIG_JSON_KEY", pushJson
                    )
                    val lzPushConfigModel = Gson().fromJson(pushJson, LZPushConfigModel::class.java)
                    PPLogUtil.logFormatted("resolverPushSdk pushJson =$pushJson  lzPushConfigModel = $lzPushConfigModel ")
                }
            }
        } catch (e: Exception) {
            PPLogUtil.logFormatted("resolverPushSdk exception = %s", e.message.orEmpty())
        }

        MethodTracer.o(274)
    }

    companion object
}
