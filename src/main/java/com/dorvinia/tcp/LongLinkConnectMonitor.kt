package com.dorvinia.tcp

import com.dorvinia.cylavik.itnet.services.stn.ActiveLogic
import com.dorvinia.socket.network.task.INetHook
import com.dorvinia.socket.network.util.NetUtil

/**
 * Keeps the long link up for the task manager (LongLinkTaskManager): the task loop asks it before
 * sending whether the link is connected, and it starts a connect when not; a network that comes
 * back and the app coming to the foreground or becoming active again start one too.
 * Written from its callers.
 */
internal class LongLinkConnectMonitor(
    private val longLink: LongLink,
    activeLogic: ActiveLogic,
    private val netHook: INetHook
) {

    init {
        activeLogic.signalForeground.subscribe { foreground -> if (foreground) makeSureConnected() }
        activeLogic.signalActive.subscribe { active -> if (active) makeSureConnected() }
    }

    /** Whether the link is connected (status 2); when not, it is asked to connect. */
    fun makeSureConnected(): Boolean {
        if (longLink.getConnectStatus() == 2) {
            return true
        }
        longLink.makeSureConnected()
        return false
    }

    /** The network changed; when one is [available] again, the link is asked to connect. */
    fun NetworkChange(available: Boolean) {
        NetUtil.info(NetUtil.logger, "LongLinkConnectMonitor NetworkChange available=$available, net=${netHook.getNetInfo()}")
        if (available) {
            makeSureConnected()
        }
    }
}
