/*
 * A single string constant used as the default push channel id.
 */
package com.zentezo.component.push.lzpushbase.constant

object PushChannel {
    const val LZ_CHANNEL_DEFAULT: String = "lz_channel_default"
}
