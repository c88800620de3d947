/*
 * Implements the buried-point contract on top of LZTracker. init points Monitor's listener at
 * RDSAgent, builds the tracker and analytics SDK options from the channel and the debug flag,
 * starts LZTracker and registers a global property. track rewrites non-simple property values as
 * strings, then sends the event either at once or through the normal queue. login, logout and
 * appInstall pass straight through to LZTracker.
 */
package zalnera.kotlin.provider

import com.zentezo.spider.buried.point.contract.SpiderBuriedPointIContract
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.dorvinia.lizhi.tracker.LZTracker
import com.dorvinia.lizhi.tracker.config.TrackOptions
import com.dorvinia.lizhi.tracker.monitor.Monitor
import com.dorvinia.cylavik.common.base.utils.PPChannelUtil
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.rds.RDSAgent
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

class TrackBuriedPointContractImpl : SpiderBuriedPointIContract {

    companion object {}

    override fun appInstall() {
        LZTracker.trackInstall()
        }

    override fun init() {
        //初始化Track
        initLZTracker()
    }

    override fun login(userId: String) {
        LZTracker.login(userId)
    }

    override fun logout() {
        LZTracker.logout()
    }

    /**
     * On success the caller's JSONObject itself is changed and sent; on failure a new object is
     * sent instead.
     */
    override fun track(eventName: String, jsonObject: JSONObject, isRealTimeReport: Boolean) {
        val realParams = stringifyProperties(eventName, jsonObject)
        if (isRealTimeReport) {
            LZTracker.trackImmediate(eventName, realParams)
        } else {
            LZTracker.track(eventName, realParams)
        }
    }
    /**
     * 属性值转换
     */
    private fun stringifyProperties(
        eventId: String,
        properties: JSONObject,
    ): JSONObject {
        // A nested value such as a JSONObject {"a":1} is replaced by its text "{\"a\":1}" under
        // the same key, and the same object is returned.
        return try {
            val iterator = properties.keys()

            while (iterator.hasNext()) {
                val key = iterator.next()
                // Values under empty keys are left unchanged.
                if (key.isEmpty()) {
                    continue
                }
                val value = properties.get(key)
                if (isSimpleValue(value).not()) {
                    properties.put(key, value.toString())
                }
            }
            properties
        } catch (ex: Exception) {
            // Any exception is reported and logged, and the result falls back to one key holding
            // the whole properties text; if that put also fails, an empty object is returned.
            Monitor.reportException(eventId, "CobubFace", ex)
            Logz.tag("TrackBuriedPointContractImpl").w(ex)
            val json = JSONObject()
            try {
                json.put("cobub_label", properties.toString())
            } catch (ex: JSONException) {
                Logz.tag("TrackBuriedPointContractImpl").w(ex)
            }
            json
        }
    }

    /**
     * 判断是否简单数据类型
     */
    private fun isSimpleValue(value: Any?): Boolean {
        // org.json returns JSONObject.NULL for JSON null, which fails every check here, so track
        // sends it as the string "null".
        return value is CharSequence ||
                value is Number ||
                value is Boolean ||
                value is Date
    }

    private fun initLZTracker() {
        // The listener is set before LZTracker.init runs.
        Monitor.listener = { eventName, properties ->
            RDSAgent.postEvent(eventName, properties)
        }
        val channel = PPChannelUtil.getChannelName()
        val context = ApplicationContext.getAppContext()
        // 调试环境传1，正式环境传0
        val env = if (ApplicationUtils.enabled) {
            1
        } else {
            0
        }
        val trackOptions = TrackOptions(
            "YOUR_APP_ID",
            "YOUR_APP_NAME", channel, env
        )
        val newUrl =
            "https://analytics.example/sa?project=demo"
        // Logging follows the same debug flag as env.
        val saConfigOptions = SAConfigOptions(newUrl)
            .setAutoTrackEventType(3)
            .enableLog(ApplicationUtils.enabled)
        LZTracker.init(
            context,
            trackOptions,
            saConfigOptions,
        )

        //注册全局属性
        val superProperties = JSONObject()
        // Registered once here, so every later tracked event also carries market_sdk_type.
        superProperties.put("market_sdk_type", "toutiao,gdt")
        LZTracker.registerProperties(superProperties)

    }
}
