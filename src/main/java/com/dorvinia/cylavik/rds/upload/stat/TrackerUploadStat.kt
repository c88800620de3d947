/*
 * Posts each event through RdsUploadStat first, then also calls the given method reflectively on
 * refInstance with the event name and properties.
 */
package com.dorvinia.cylavik.rds.upload.stat

import com.dorvinia.cylavik.rds.util.d
import com.dorvinia.cylavik.rds.util.e
import java.lang.reflect.Method
import org.json.JSONObject

class TrackerUploadStat(
    private val refInstance: Any,
    private val method: Method
) : RdsUploadStat() {

    companion object {
        private const val TAG = "TrackerUploadStat"
    }

    override fun stat(event: String, propertiesBlock: () -> JSONObject) {
        super.stat(event, propertiesBlock)

        try {
            // The block runs a second time and yields a fresh JSONObject; a failure here is logged
            // and does not affect the RDS post that already happened.
            val properties = propertiesBlock()
            method.invoke(refInstance, event, properties)
            d(TAG, "stat via LZTracker success - $event, $properties")
        } catch (ex: Exception) {
            e(TAG, "stat via LZTracker failed - $event")
            e(ex)
        }
    }
}
