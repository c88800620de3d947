/*
 * Defines hooks for upload start, success and failure, and a factory that chooses an
 * implementation at runtime. The factory looks up a tracker class by reflection and reads its
 * INSTANCE field and its track method. When both are found, it returns a TrackerUploadStat that
 * wraps them. Otherwise it logs a warning and returns a NoActionUploadStat.
 */
package com.dorvinia.cylavik.lzlogan.upload.stat

import com.dorvinia.cylavik.lzlogan.Logz
import org.json.JSONObject
import java.lang.reflect.Method

/**
 * Description: Logan上传打点接口
 */
interface UploadStat {

    fun onUploadStart(properties: HashMap<*, *>)

    fun onUploadSuccess(properties: HashMap<*, *>)

    fun onUploadFail(properties: HashMap<*, *>)

    object Factory {

        private fun findTracker(): Pair<Any, Method>? {
            // Any exception from the reflection lookup, such as a missing class, field or method,
            // is swallowed and leads to the warning and a null result.
            try {
                val trackClz = Class.forName("com.dorvinia.lizhi.tracker.LZTracker")
                val lzTracker = trackClz.getField("INSTANCE")
                val tracker = lzTracker.get(trackClz) ?: return null
                val track = trackClz.getMethod("track", String::class.java, JSONObject::class.java)
                Logz.tag("LoganTask").i("UploadStat.Factory: getTrackerMethod success")
                return Pair(tracker, track)
            } catch (e: Exception) {
                // ignore
            }
            Logz.tag("LoganTask").w("UploadStat.Factory: failed to get LZTracker instance and track method")
            return null
        }

        fun createUploadStat(): UploadStat {

            findTracker()?.let { (tracker, track) ->
                return TrackerUploadStat(tracker, track)
            }
            return NoActionUploadStat()
        }
    }
}
