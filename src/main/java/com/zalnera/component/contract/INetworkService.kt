/*
 * Contract for network services that release their resources through onDestroy.
 */
package com.zalnera.component.contract

interface INetworkService {

    fun onDestroy()
}
