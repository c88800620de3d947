/*
 * Contract that LZTracker delegates to. It covers init with options and SA config, data-collection
 * consent, user login and logout, and common properties given as an object or a lambda. Events can
 * be tracked normally or immediately, and clicks, installs and screen views each have their own
 * calls; flush is also part of it.
 */
package com.dorvinia.lizhi.tracker

import android.content.Context
import android.view.View
import com.dorvinia.lizhi.tracker.config.TrackOptions
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import org.json.JSONObject

/**
 * What a tracking backend offers LZTracker.
 */
interface Tracker {
    fun enableDataCollect(agree: Boolean)
    fun flush()
    fun init(context: Context, options: TrackOptions, saConfig: SAConfigOptions)
    fun login(uid: String)
    fun login(uid: String, properties: JSONObject)
    fun logout()
    fun registerDynamicProperties(dynamic: () -> JSONObject?)
    fun registerProperties(properties: JSONObject)
    fun track(event: String)
    fun track(event: String, properties: JSONObject)
    /**
     * The lambda overloads let the supplier return null, so an implementation has to accept a
     * missing property object.
     */
    fun track(event: String, dynamicProperties: () -> JSONObject?)
    fun trackClick(view: View)
    fun trackClick(view: View, properties: JSONObject)
    fun trackImmediate(event: String)
    fun trackImmediate(event: String, properties: JSONObject)
    fun trackImmediate(event: String, dynamicProperties: () -> JSONObject?)
    fun trackInstall()
    fun trackInstall(properties: JSONObject)
    fun trackViewScreen(view: Any)
}
