/*
 * Describes one share channel to the share layer: identity and SDK queries, opening the platform's
 * app or a mini program, a relaunch listener, release, and one share entry per content kind. Each
 * share entry defaults to a refusal, so a platform overrides only the kinds it serves and needs no
 * code for the rest.
 */
package com.zentezo.component.share.lzsharebase.interfaces

import android.content.Context

/**
 * One share platform (WeChat session/timeline, QQ, QZone...). A share kind a platform does not
 * take reports failure through the callback and answers false.
 */
interface IPlatform {
    fun getPlatformType(): Int

    fun getSdkVersion(context: Context): String

    fun isAppInstalled(context: Context): Boolean

    fun openApp(context: Context): Boolean

    fun openMiniProgram(context: Context, any: Any?): Boolean

    fun setOpenLaunchApp(context: Context, onOpenLaunchAppListener: OnOpenLaunchAppListener)

    fun destroy(): Boolean

    /**
     * The payload is untyped; each override decides which beans or requests it accepts.
     */
    fun shareText(context: Context, any: Any?, onShareCallback: OnShareCallback?): Boolean =
        unsupported("text", onShareCallback)

    fun shareImage(context: Context, any: Any?, onShareCallback: OnShareCallback?): Boolean =
        unsupported("image", onShareCallback)

    fun shareWeb(context: Context, any: Any?, onShareCallback: OnShareCallback?): Boolean =
        unsupported("web", onShareCallback)

    fun shareMusic(context: Context, any: Any?, onShareCallback: OnShareCallback?): Boolean =
        unsupported("music", onShareCallback)

    fun shareVideo(context: Context, any: Any?, onShareCallback: OnShareCallback?): Boolean =
        unsupported("video", onShareCallback)

    fun shareMusicVideo(context: Context, any: Any?, onShareCallback: OnShareCallback?): Boolean =
        unsupported("music video", onShareCallback)

    fun shareMiniProgram(context: Context, any: Any?, onShareCallback: OnShareCallback?): Boolean =
        unsupported("mini program", onShareCallback)

    fun shareApp(context: Context, any: Any?, onShareCallback: OnShareCallback?): Boolean =
        unsupported("app", onShareCallback)

    /**
     * Every default share entry ends here. getPlatformType resolves to the implementing platform,
     * so the failure carries that platform's type. With a null callback, the false result is the
     * caller's only sign of the refusal.
     */
    private fun unsupported(kind: String, onShareCallback: OnShareCallback?): Boolean {
        onShareCallback?.onShareFailed(getPlatformType(), "$kind share is not supported")
        return false
    }
}
