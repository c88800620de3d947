/*
 * Builds an AppLog config from the app context's channel id and wires the converter to AppLog. It
 * then initialises AppLog with that config, logs the channel and reports that the ad service has
 * started. Every step shares one try block, so a failure at any point skips all the steps after
 * it.
 */
package com.dorvinia.cylavik.app.boot.task

import android.content.Context
import com.bytedance.ads.convert.BDConvert
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.zalnera.common.utils.PPChannelProvider
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import com.dorvinia.cylavik.util.AppRdsUtils

class BootBytedanceADSTask(vararg predecessorEvents: String) : BootTask(
    "BOOT_BYTEDANCE_ADS_TASK",
    *predecessorEvents
) {
    override suspend fun execute() {
        try {
            val context: Context = ApplicationContext.getAppContext()
            // The same channel value feeds the config, the log line and the report, so all three
            // always agree.
            val channel: String = PPChannelProvider.getChannelId(context)
            val config = InitConfig("YOUR_APPLOG_APP_ID", channel)
            config.I0(0)
            config.D0(false)
            config.B0(false)
            // This call and the next one take opposite values of the same flag, so changing
            // ApplicationUtils.enabled flips both together.
            config.E0(ApplicationUtils.enabled)
            AppLog.j(!ApplicationUtils.enabled)
            config.C0(true)
            // the converter is set up before AppLog is initialised
            BDConvert.b().c(ApplicationContext.getAppContext(), AppLog.d())
            AppLog.f(ApplicationContext.getAppContext(), config)
            Logz.tag("BootTaskManager").i("启动BootBytedanceADSTask, channelId == %s", channel)
            // This report is reached only if configuration, converter setup and AppLog init all
            // returned without throwing.
            AppRdsUtils.reportAdServiceInit("toutiao", channel)
        } catch (e: Throwable) {
            // Catching Throwable keeps Errors from the SDK inits from leaving execute.
            Logz.e(e)
        }
    }

    companion object
}
