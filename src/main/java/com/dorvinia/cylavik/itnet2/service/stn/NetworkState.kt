package com.dorvinia.cylavik.itnet2.service.stn

import com.dorvinia.cylavik.itnet.services.stn.ActiveLogic

/**
 * Whether the itnet2 long link can take tasks now (LongLinkTaskManager asks before each send): true
 * while the link is connected. A task that finds it not connected, while the device has a network and
 * the app is active, asks the link to connect (a connect already running is left alone).
 */
class NetworkState(
    private val longLink: LongLink,
    private val activeLogic: ActiveLogic,
    private val netHook: INetHook
) {

    fun isConnected(): Boolean {
        if (longLink.getConnectStateValue() == 2) return true
        if (netHook.getNetInfo() != -1 && activeLogic.isActive && longLink.getConnectStateValue() == 0) {
            longLink.tryConnect()
        }
        return false
    }
}
