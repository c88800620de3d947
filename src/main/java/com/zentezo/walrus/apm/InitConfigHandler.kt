/*
 * Applies a fetched config string to a shared reference and saves it to WalrusPreferences under
 * WalrusApmConfig when it changes.
 */
package com.zentezo.walrus.apm

import android.text.TextUtils
import com.zentezo.walrus.apm.ext.logD
import com.zentezo.walrus.common.utils.WalrusPreferences
import kotlin.jvm.internal.Ref

internal class InitConfigHandler(private val config: Ref.ObjectRef<String>) : (String?) -> Unit {

    override fun invoke(element: String?) {
        // Null, empty and "{}" inputs are ignored, so the stored config stays as it was.
        if (!element.isNullOrEmpty() && !TextUtils.equals(element, "{}")) {
            // An identical value skips the write and only logs.
            if (TextUtils.equals(config.element, element)) {
                logD("WalrusApm", "本地配置与云端配置相同,无需更新")
            } else {
                config.element = element ?: ""
                WalrusPreferences.putString("WalrusApmConfig", config.element)
            }
        }
    }
}
