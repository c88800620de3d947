/*
 * Implements Tracker on top of the shared SensorsDataAPI instance. init copies product settings
 * into Configurator, starts the SDK, registers fixed and dynamic super properties and an activity
 * lifecycle handler, then sets initialized and replays queued events. The track, trackClick,
 * trackImmediate and trackViewScreen methods check initialized: before init they wrap the call in
 * a memento held by the caretaker, and afterwards they call the SDK directly. Login, logout,
 * flush, install tracking, data-collect consent and property registration skip that check and go
 * to the SDK at once.
 */
package com.dorvinia.lizhi.tracker.sensors

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View

import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SAConfigOptionsAccess
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties
import com.dorvinia.lizhi.identify.DeviceIdManger
import com.dorvinia.lizhi.tracker.TrackUtil
import com.dorvinia.lizhi.tracker.Tracker
import com.dorvinia.lizhi.tracker.config.Configurator
import com.dorvinia.lizhi.tracker.config.TrackOptions
import com.dorvinia.lizhi.tracker.config.TrackSession
import com.dorvinia.lizhi.tracker.memento.EventCaretaker
import com.dorvinia.lizhi.tracker.memento.TrackClickMemento
import com.dorvinia.lizhi.tracker.memento.TrackDynamicImmediateMemento
import com.dorvinia.lizhi.tracker.memento.TrackDynamicMemento
import com.dorvinia.lizhi.tracker.memento.TrackImmediateMemento
import com.dorvinia.lizhi.tracker.memento.TrackMemento
import com.dorvinia.lizhi.tracker.memento.TrackViewScreenMemento
import com.dorvinia.lizhi.tracker.monitor.Monitor
import com.dorvinia.cylavik.lzlogan.Logz

import org.json.JSONObject

/**
 * Key under which the device id is registered as a super property in init.
 */
internal const val DEVICE_ID = "app_device_id"

internal class SensorsAgent : Tracker {

    /**
     * Set once init has finished; events tracked before that are kept by the caretaker and replayed in init.
     */
    @Volatile
    private var initialized: Boolean = false
    /**
     * Supplier behind the dynamic super properties registered in init; it stays null until
     * registerDynamicProperties is called, and a later call replaces the earlier supplier.
     */
    private var dynamicProperties: (() -> JSONObject?)? = null
    /**
     * Holds the mementos created by the tracking methods while initialized is false.
     */
    private val caretaker = EventCaretaker()

    /**
     * Only agree=true enables collection on the SDK; false does not disable it here, but it is
     * still logged and reported.
     */
    override fun enableDataCollect(agree: Boolean) {
        if (agree) {
            SensorsDataAPI.sharedInstance().enableDataCollect()
        }
        Logz.tag("SA.LZTracker").i("agreement agree=$agree")
        // The agreement outcome is passed as a number: agree=true reports 1 and agree=false
        // reports 2.
        Monitor.reportInit(null, agreeType = if (agree) 1 else 2)
    }

    override fun flush() {
        SensorsDataAPI.sharedInstance().flush()
    }

    override fun init(
        context: Context,
        options: TrackOptions,
        saConfig: SAConfigOptions
    ) {
        // Configurator is filled before the SDK starts, so it is already set when the super
        // properties below are built.
        Configurator.productId = options.productId
        Configurator.appKey = options.appKey
        Configurator.buildType = options.buildType
        SensorsDataAPI.startWithConfigOptions(context, saConfig)

        SensorsDataAPI.sharedInstance().run {
            // These values are computed once at init and attached to every later event as super
            // properties.
            registerSuperProperties(JSONObject().apply {
                putOpt("build", TrackUtil.instance.getVersionCode(context))
                putOpt("platform_name", options.appName)
                putOpt("appkey", options.appKey)
                putOpt("product_id", options.productId)
                putOpt("build_type", options.buildType)
                putOpt("timezone", TrackUtil.instance.getGmtOffset())
                putOpt(DEVICE_ID, DeviceIdManger.deviceId)
                putOpt("session", TrackSession.sessionId)
            })
            // The field is read each time this callback runs, so a supplier registered after init
            // still takes effect; with no supplier registered the callback returns null.
            registerDynamicSuperProperties {
                return@registerDynamicSuperProperties  dynamicProperties?.invoke()
            }
        }

        (context.applicationContext as Application).registerActivityLifecycleCallbacks(ActivityLifecycleHandler())
        // The flag is set only after the SDK has started and its properties are registered, so a
        // track call that sees true never reaches an unconfigured SDK.
        initialized = true
        caretaker.replayEvents()
        Logz.tag("SA.LZTracker").i("init, isDataCollect=${SAConfigOptionsAccess.isDataCollectEnable(saConfig)}")
        Monitor.reportInit(context, 0)
    }

    override fun login(uid: String) {
        SensorsDataAPI.sharedInstance().login(uid)
    }

    override fun login(uid: String, properties: JSONObject) {
        SensorsDataAPI.sharedInstance().login(uid, properties)
    }

    override fun logout() {
        SensorsDataAPI.sharedInstance().logout()
    }

    /**
     * Only stores the supplier; it does not check initialized and takes effect through the
     * callback registered in init.
     */
    override fun registerDynamicProperties(dynamic: () -> JSONObject?) {
        dynamicProperties = dynamic
    }

    /**
     * Goes straight to the SDK with no initialized check, so calls made before init are not
     * queued.
     */
    override fun registerProperties(properties: JSONObject) {
        SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
    }

    override fun track(event: String) {
        if (initialized)
            SensorsDataAPI.sharedInstance().track(event)
        else
            caretaker.addMemento(TrackMemento(event = event, properties = null))
    }

    override fun track(event: String, properties: JSONObject) {
        if (initialized)
            SensorsDataAPI.sharedInstance().track(event, properties)
        else
            caretaker.addMemento(TrackMemento(event = event, properties = properties))
    }

    /**
     * When initialized, the supplier runs immediately and its result, possibly null, is sent;
     * before init the supplier itself is queued without being invoked.
     */
    override fun track(event: String, dynamicProperties: () -> JSONObject?) {
        if (initialized)
            SensorsDataAPI.sharedInstance().track(event, dynamicProperties.invoke())
        else
            caretaker.addMemento(TrackDynamicMemento(event = event, dynamicProperties = dynamicProperties))
    }

    override fun trackClick(view: View) {
        if (initialized)
            SensorsDataAPI.sharedInstance().trackViewAppClick(view)
        else
            caretaker.addMemento(TrackClickMemento(view = view, properties = null))
    }

    override fun trackClick(view: View, properties: JSONObject) {
        if (initialized)
            SensorsDataAPI.sharedInstance().trackViewAppClick(view, properties)
        else
            caretaker.addMemento(TrackClickMemento(view = view, properties = properties))
    }

    /**
     * Same as track except that flushSync follows the recording; before init it is queued as its
     * own memento type, separate from TrackMemento.
     */
    override fun trackImmediate(event: String) {
        if (initialized) {
            SensorsDataAPI.sharedInstance().track(event)
            SensorsDataAPI.sharedInstance().flushSync()
        } else {
            caretaker.addMemento(TrackImmediateMemento(event = event, properties = null))
        }
    }

    override fun trackImmediate(event: String, properties: JSONObject) {
        if (initialized) {
            SensorsDataAPI.sharedInstance().track(event, properties)
            SensorsDataAPI.sharedInstance().flushSync()
        } else
            caretaker.addMemento(TrackImmediateMemento(event = event, properties = properties))
    }

    override fun trackImmediate(event: String, dynamicProperties: () -> JSONObject?) {
        if (initialized) {
            SensorsDataAPI.sharedInstance().track(event, dynamicProperties.invoke())
            SensorsDataAPI.sharedInstance().flushSync()
        } else
            caretaker.addMemento(TrackDynamicImmediateMemento(event = event, dynamicProperties = dynamicProperties))
    }

    /**
     * Install tracking bypasses the caretaker, so it is not queued when called before init.
     */
    override fun trackInstall() {
        SensorsDataAPI.sharedInstance().trackAppInstall()
    }

    override fun trackInstall(properties: JSONObject) {
        SensorsDataAPI.sharedInstance().trackAppInstall(properties)
    }

    /**
     * Accepts any object; the Activity check does not change which call is made, because both
     * branches pass the same view to trackViewScreen.
     */
    override fun trackViewScreen(view: Any) {
        if (initialized) {
            if (view is Activity)
                SensorsDataAPI.sharedInstance().trackViewScreen(view)
            else
                SensorsDataAPI.sharedInstance().trackViewScreen(view)
        } else
            caretaker.addMemento(TrackViewScreenMemento(view = view))
    }
}
