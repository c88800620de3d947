/*
 * Empty SAEventListener implementation whose event, login, logout, identify and anonymous-id reset
 * callbacks do nothing.
 */
package com.dorvinia.lizhi.tracker.sensors

import com.sensorsdata.analytics.android.sdk.listener.SAEventListener

import org.json.JSONObject

class SAEventHandler : SAEventListener {
    override fun trackEvent(jsonObject: JSONObject) { }
    override fun login() { }
    override fun logout() { }
    override fun identify() { }
    override fun resetAnonymousId() { }
}
