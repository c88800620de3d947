package com.zalnera.common.manager

import com.alipay.face.api.ZIMFacade
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * Start-up of the face verification SDK: init reads the device's meta info once (what a later
 * verification sends along) and marks the SDK ready; repeated calls do nothing.
 */
class AlipayFaceVerifyManager private constructor() {

    @Volatile
    var metaInfos: String? = null
        private set

    val isInitialized: Boolean
        get() = metaInfos != null

    @Synchronized
    fun init() {
        if (isInitialized) return
        metaInfos = ZIMFacade.getMetaInfos(ApplicationContext.getAppContext())
        Logz.tag("AlipayFaceVerifyManager").i("face verify sdk ready")
    }

    companion object {
        private val instance = AlipayFaceVerifyManager()

        @JvmStatic
        fun get(): AlipayFaceVerifyManager = instance
    }
}
