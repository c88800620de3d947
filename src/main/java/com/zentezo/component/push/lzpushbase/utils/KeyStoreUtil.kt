/*
 * Looks up one key in the quick_in_config.properties asset, reopening and reparsing the file on
 * every call with no caching.
 */
package com.zentezo.component.push.lzpushbase.utils

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.IOException
import java.util.Properties

object KeyStoreUtil {
    fun getMetaValue(context: Context?, metaKey: String?): String {

        MethodTracer.i(84640)
        try {
            val properties = Properties()
            try {
                val `is` = context?.assets?.open("quick_in_config.properties")
                properties.load(`is`)
                `is`?.close()
            } catch (e: IOException) {
                // A read failure is only logged, which leaves the properties empty for the lookup
                // below.
                PushLogzUtil.logE(e)
            }

            return properties.getProperty(metaKey)
        } finally {
            MethodTracer.o(84640)
        }
    }
}
