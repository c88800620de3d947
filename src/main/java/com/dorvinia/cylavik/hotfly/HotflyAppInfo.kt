package com.dorvinia.cylavik.hotfly

import android.content.Context
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * What the hotfly (hot patch) module knows of its host app: the app context its patch store
 * opens with, and the app name its RDS events are reported under. Written from its callers
 * (`TinkerDbHelper`'s default context, `TinkerResultService`'s events).
 */
class HotflyAppInfo private constructor(val context: Context) {

    companion object {
        /** The RDS app name the patch results are posted under. */
        val RDS_APP_NAME: String = "hotfly"

        /** Built on first use from the app's context. */
        val instance: HotflyAppInfo by lazy { HotflyAppInfo(ApplicationContext.getAppContext()) }
    }
}
