package com.zentezo.component.fdogsdk.utils

import android.content.Context
import com.zentezo.component.basetool.env.Component
import com.zentezo.component.basetool.env.Environments

/**
 * Reads the update SDK's environment component ("fdog.env"), as the push SDK reads "push.env":
 * the app id from its extras and the config service address from the current env's server config.
 */
object FDogFlashConfigUtils {
    private const val COMPONENT_NAME = "fdog.env"

    fun getComponent(context: Context, callback: (Component?) -> Unit) {
        Environments.readComponentConfig(context, COMPONENT_NAME, callback)
    }

    fun getAppIdByEnv(component: Component?): String? = component?.getExtra("appId")

    fun getUploadServiceByEnv(context: Context, component: Component?): String? {
        val env = Environments.getEnv(context)
        return component?.getServerConfigOnEnv(env)?.get("configService")?.toString()
    }
}
