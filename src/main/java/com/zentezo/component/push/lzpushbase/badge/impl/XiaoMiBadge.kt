/*
 * Sets an app icon badge count on devices whose manufacturer or brand contains "xiaomi".
 * setBadgeNum reads the ro.miui.ui.version.name system property through a getprop process and
 * parses the number after "V". For version 6 or lower, or an unreadable version, it sends a
 * broadcast carrying the launcher component and the count. For later versions it calls
 * setMessageCount through reflection on the notification's extraNotification object. setBadgeNum
 * catches exceptions from either path and returns false.
 */
package com.zentezo.component.push.lzpushbase.badge.impl

import android.app.Notification
import android.content.Context
import android.content.Intent

import com.zentezo.component.push.lzpushbase.badge.interfaces.IBadge
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.push.lzpushbase.utils.SystemUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Method

class XiaoMiBadge : IBadge {
    companion object {
        const val TAG = "XiaoMiBadge"
    }

    /**
     * Matching is a case-insensitive substring test, so either the manufacturer or the brand
     * containing "xiaomi" is enough. The context is not used.
     */
    override fun isSupport(context: Context?): Boolean {
        MethodTracer.i(78987)
        val currentManufacturer = SystemUtil.systemManufacturer.lowercase()
        val currentBrand = SystemUtil.deviceBrand.lowercase()
        if (!currentManufacturer.contains("xiaomi") && !currentBrand.contains("xiaomi")) {
            MethodTracer.o(78987)
            return false
        }
        MethodTracer.o(78987)
        return true
    }

    /**
     * Runs the getprop shell command and returns only the first line of its output. It returns
     * null if the process cannot be started or read. The finally block closes the reader and
     * destroys the process on both paths.
     */
    private fun getSystemProperty(propName: String): String? {
        MethodTracer.i(78988)
        var input: BufferedReader? = null
        var p: Process? = null
        try {
            p = Runtime.getRuntime().exec("getprop $propName")
            input = BufferedReader(
                InputStreamReader(p.inputStream), 1024
            )
            val line = input.readLine()
            input.close()
            return line
        } catch (ex: IOException) {
            return null
        } finally {
            if (input != null) {
                try {
                    input.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            p?.destroy()
            MethodTracer.o(78988)
        }
    }

    /**
     * Takes the text after the first "V" and parses it as an Int, so "V12" gives 12. Returns -1
     * when the property is null, has no "V", ends at the "V", or the rest is not a plain integer,
     * such as "V12.5".
     */
    private fun getMIUIVersion(): Int {
        MethodTracer.i(78989)
        val property = getSystemProperty("ro.miui.ui.version.name")
        var version = -1
        if (property != null && property.contains("V")) {
            val startIndex = property.indexOf("V") + 1
            if (startIndex < property.length) {
                val ver = property.substring(startIndex)
                try {
                    version = ver.toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        }
        MethodTracer.o(78989)
        return version
    }

    /**
     * 判断是否是MIUI6
     */
    private fun isMIUI6(): Boolean {
        MethodTracer.i(78990)
        // Any value not above 6 counts as MIUI6, including the -1 returned when the version could
        // not be read.
        if (getMIUIVersion() > 6) {
            MethodTracer.o(78990)
            return false
        }
        MethodTracer.o(78990)
        return true
    }

    private fun changeMI6Badge(context: Context?, badgeNum: Int): Boolean {
        MethodTracer.i(78991)
        if (context != null) {
            // The first extra holds the launcher component as "package/launch activity" and the
            // second holds the count. The method returns true once the broadcast is sent, without
            // waiting for any reply from a receiver.
            val intent = Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE")
            intent.putExtra(
                "android.intent.action.APPLICATION_MESSAGE_UPDATE",
                context.packageName + "/" + SystemUtil.getLaunchActivityName(context)
            )
            intent.putExtra("android.intent.extra.update_application_message_text", badgeNum)
            context.sendBroadcast(intent)
            MethodTracer.o(78991)
            return true
        }
        MethodTracer.o(78991)
        return false
    }

    private fun changeMiBadge(notification: Notification?, badgeNum: Int): Boolean {
        MethodTracer.i(78992)
        if (notification == null) {
            PushLogzUtil.logE(TAG,"setBadgeNum error: notification cannot be NULL")
            MethodTracer.o(78992)
            return false
        }
        PushLogzUtil.logD(TAG,"setBadgeNum badgeNum =$badgeNum")
        val method: Method?
        val extraNotificationField = notification.javaClass
            .getDeclaredField("extraNotification")
        val extraNotification: Any? = extraNotificationField.get(notification)
        if (extraNotification != null) {
            method = extraNotification.javaClass.getDeclaredMethod("setMessageCount", Int::class.java)
        } else {
            method = null
        }
        if (method != null) {
            method.invoke(extraNotification, badgeNum)
        }
        MethodTracer.o(78992)
        return true
    }

    override fun setBadgeNum(context: Context?, notification: Notification?, badgeNum: Int): Boolean {
        MethodTracer.i(78993)
        try {
            val rlt = if (!isMIUI6()) {
                changeMiBadge(notification, badgeNum)
            } else {
                changeMI6Badge(context, badgeNum)
            }
            MethodTracer.o(78993)
            return rlt
        } catch (e: Exception) {
            PushLogzUtil.logE(TAG, e)
        }
        MethodTracer.o(78993)
        return false
    }
}
