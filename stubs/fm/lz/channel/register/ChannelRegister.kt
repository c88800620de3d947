package fm.lz.channel.register

import android.content.Context

/**
 * Stand-in for the app's channel registration library (fm.lz.channel, a native library that no
 * registry serves; its sibling fm.lz.c.l.TokenKeyUtil is stood in beside it). The long link's service
 * hands it the app token (init) and the registration values (addKV: deviceId, sessionKey, channel, ...).
 * Only the members the app calls: it keeps them in the app's private preferences "channel_register"
 * (the token under "appToken", the token's key under "tokenKey"); no registration is sent from here.
 */
object ChannelRegister {

    private const val PREFS = "channel_register"

    @JvmStatic
    fun init(context: Context, tokenKey: String, appToken: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString("tokenKey", tokenKey).putString("appToken", appToken).apply()
    }

    @JvmStatic
    fun addKV(context: Context, key: String, value: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }
}
