package com.dorvinia.cylavik.commonbusiness.base.utils

import com.zalnera.base.utils.DeviceIdUtil
import com.dorvinia.cylavik.common.base.utils.PPChannelUtil
import com.dorvinia.cylavik.rds.RDSAgent
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

/**
 * Starts the app's RDS event reporting (RDSAgent) with its app id, channel and device id; RDSAgent
 * ignores every call after the first.
 */
object ITRDSUtils {
    private const val RDS_APP_ID = "RDS_APP_ID"

    @JvmStatic
    fun init() {
        RDSAgent.init(
            ApplicationContext.getAppContext(),
            RDS_APP_ID,
            PPChannelUtil.getChannelId(),
            DeviceIdUtil.getDeviceId()
        )
    }

    /**
     * The push process starts reporting the same way.
     */
    @JvmStatic
    fun initRds() = init()
}
