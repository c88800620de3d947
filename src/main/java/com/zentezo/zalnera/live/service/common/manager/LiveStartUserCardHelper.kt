package com.zentezo.zalnera.live.service.common.manager

import android.content.Context
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil

/**
 * Opens a user's card in a live room (a seat's, a comment's or a list row's user) through the live
 * module's user card page, with the room, its host's radio id and where the tap came from.
 */
object LiveStartUserCardHelper {

    /** Whether the live config asks for the special profile card (the config answer sets it). */
    @Volatile
    private var showSpecialProfile = false

    @JvmStatic
    fun setShowSpecialProfile(show: Boolean) {
        showSpecialProfile = show
    }

    @JvmStatic
    @JvmOverloads
    fun startUserCard(context: Context?, userId: Long, liveId: Long, radioId: Long, source: Int = 0) {
        if (context == null) {
            return
        }
        ModuleServiceUtil.LiveService.liveModuleService.showLiveUserCardPage(context, userId, liveId, radioId, source)
    }

    /** A card opened without the host's radio id. */
    @JvmStatic
    fun startUserCard(context: Context?, userId: Long, liveId: Long, source: Int) {
        startUserCard(context, userId, liveId, 0L, source)
    }

    @JvmStatic
    @JvmOverloads
    fun showUserCard(context: Context?, userId: Long, liveId: Long, radioId: Long, source: Int = 0) {
        startUserCard(context, userId, liveId, radioId, source)
    }
}
