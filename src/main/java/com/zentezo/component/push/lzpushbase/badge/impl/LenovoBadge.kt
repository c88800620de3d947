/*
 * Keeps one badge row per app package in a launcher content provider. isSupport lowercases the
 * manufacturer and brand strings and matches either by substring. setBadgeNum looks for the
 * package's existing row, updates it when one is found and inserts a new row otherwise. Every
 * return path calls MethodTracer.o with the same id that MethodTracer.i opened.
 */
package com.zentezo.component.push.lzpushbase.badge.impl

import android.app.Notification
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

import com.zentezo.component.push.lzpushbase.badge.interfaces.IBadge
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.push.lzpushbase.utils.SystemUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.util.Locale

/**
 * 联想
 */
class LenovoBadge : IBadge {
    companion object {
        const val TAG = "LenovoBadge"
    }

    override fun isSupport(context: Context?): Boolean {
        MethodTracer.i(76885)
        // Both strings are lowercased with the default locale so the substring test below ignores
        // case, and a match in either the manufacturer or the brand is enough.
        val systemManufacturer = SystemUtil.systemManufacturer.lowercase(Locale.getDefault())
        val brand = SystemUtil.deviceBrand.lowercase(Locale.getDefault())
        val isSupport = systemManufacturer.contains("lenovo") || brand.contains("lenovo")
        MethodTracer.o(76885)
        return isSupport
    }

    override fun setBadgeNum(context: Context?, notification: Notification?, badgeNum: Int): Boolean {
        MethodTracer.i(76886)
        context?.let {
            PushLogzUtil.logD(TAG, "setBadgeNum badgeNum=$badgeNum")
            // The update and the insert use the same values, so the row always ends up with the
            // package, the SystemUtil.getLaunchActivityName result and the new count.
            val contentValues: ContentValues = ContentValues().apply {
                put("class", SystemUtil.getLaunchActivityName(it))
                put("package", it.packageName)
                put("badgecount", badgeNum)
                put("extraData", "")
            }
            val uri: Uri = Uri.parse("content://com.lenovo.launcher.badge/lenovo_badges")
            val projection: Array<String> = arrayOf("class", "package", "badgecount", "extraData")
            val selectArgs: Array<String> = arrayOf(it.packageName)
            var cursor: Cursor? = null
            try {
                // Example: the first call with badgeNum 3 finds no row for package=? and inserts
                // one. A later call with 5 finds that row and updates it to 5. A null cursor is
                // treated like an empty one, so the code inserts.
                cursor = it.contentResolver.query(uri, projection, "package=?", selectArgs, null)
                if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
                    it.contentResolver.update(uri, contentValues, "package=?", selectArgs)
                } else {
                    it.contentResolver.insert(uri, contentValues)
                }
            } catch (e: Exception) {
                // The tracer is closed before returning false, and the finally block still closes
                // the cursor after this return.
                MethodTracer.o(76886)
                PushLogzUtil.logE(TAG, e)
                return false
            } finally {
                cursor?.close()
            }
            MethodTracer.o(76886)
            return true
        }
        // Reached only when context is null, in which case nothing is queried or written.
        MethodTracer.o(76886)
        return false
    }
}
