package com.dorvinia.cylavik.itnet.network

import androidx.annotation.Keep
import com.dorvinia.cylavik.base.services.coreservices.IOnNetworkChange
import com.dorvinia.socket.network.util.NetUtil

abstract class NetWorkChangeListener : IOnNetworkChange.Stub() {
    override fun fireState(state: Int) {
        NetUtil.log(NetUtil.getTag(), "NetWorkChangeListener method:onLivePlayEvent state=$state")
        when (state) {
            // State 0 means disconnected and state 5 means restored; NetworkEvent also reports 6,
            // which falls to the no-op branch.
            0 -> onNetworkDisconnected()
            5 -> onNetworkRestored()
            else -> {
            }
        }
    }

    open fun onNetworkDisconnected() {

    }

    open fun onNetworkRestored() {

    }

    @Keep
    companion object {
        /**
         * Shared by every listener through the companion, not per instance.
         */
        var listening = true
        var wasDisconnected = false

        /** Whether my own live is on; my live's engine caller clears it when the live ends. */
        var isInMyLive = false

        /** Set once the jockey agrees to go live on the mobile network (the alert screen's event 7). */
        @JvmField
        var isRemindJockeyLiveMobileNetwork = false
    }
}
