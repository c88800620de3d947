/*
 * Supplies a channel id, which is resolved with a Context, and a channel name.
 */
package com.zalnera.channelsdk.inter

import android.content.Context

interface IChannel {
    fun getChannelId(context: Context): String
    fun getChannelName():String
}
