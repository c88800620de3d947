package com.zalnera.common.utils

import android.content.Context
import com.dorvinia.cylavik.common.base.utils.PPChannelUtil

/**
 * The install channel of this package ("name:id" written into the apk), as PPChannelUtil reads it:
 * the channel name and the channel id.
 */
object PPChannelProvider {

    @JvmStatic
    @JvmOverloads
    fun getChannel(context: Context? = null): String = PPChannelUtil.getChannelName()

    @JvmStatic
    fun getChannelId(context: Context?): String = PPChannelUtil.getChannelId()
}
