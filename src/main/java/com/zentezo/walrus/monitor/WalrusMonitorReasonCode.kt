/*
 * Exposes a single shared instance of a class that declares no members.
 */
package com.zentezo.walrus.monitor

class WalrusMonitorReasonCode private constructor() {

    companion object {
        val instance: WalrusMonitorReasonCode = WalrusMonitorReasonCode()
    }
}
