package com.dorvinia.cylavik.itnet.services.stn

/**
 * What the network core ([com.dorvinia.cylavik.itnet.dispense.NetCore]) offers the pieces below it
 * through [NetSource.getNetCoreCallback]: when a socket is reset under the long link, or every
 * cached proxy address has been tried, they ask it to start the connection over.
 */
interface NetCoreCallback {
    fun startReset()
}
