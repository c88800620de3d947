/*
 * Drives a LivePlayerView with the activity lifecycle: resume starts playback and refreshes its
 * image, stop halts it, and the view can be swapped or cleared at any time.
 */
package com.dorvinia.cylavik.common.base.views.widget.player

import android.content.Context

import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class VoiceCallPlayerHelper(private var playerView: LivePlayerView? = null, private var helperListener: LivePlayHelperListener? = null) : ILivePlayerHelper {
    override fun onActivityResume() {
        playerView?.start()


        val callPortrait = ModuleServiceUtil.VoiceCallService.voiceCallModuleService.getCallUserPortraitURL()

        if (!TextUtils.isNullOrEmpty(callPortrait)) {
            // The view's tag holds the last portrait URL applied, so setLiveImgUrl runs only when
            // the URL is non-empty and differs from it.
            if (playerView != null && callPortrait != playerView?.tag) {
                playerView?.setLiveImgUrl(callPortrait)
                playerView?.tag = callPortrait
            }
        }
        // The listener is told false on every resume, whether or not the image changed.
        helperListener?.LivePlayerIDLE(false)

    }

    override fun onActivityStop() {
        playerView?.stop()
    }

    override fun bindAutoPlayerView(view: LivePlayerView?) {
        playerView = view
    }

    override fun unBindAutoPlayerView() {
        playerView = null
    }

    override fun getObserverContext(): Context = ApplicationContext.getAppContext()

    override fun onNotify(event: String?, data: Any?) {

    }

    override fun removeListener() {

    }
}
