/*
 * Callback that StateMachineManager implements so that WalrusMonitorTimer can invoke it with an
 * interval value.
 */
package com.zentezo.walrus.monitor.common

interface WalrusMonitorTimeObserver {
    fun onCallback(interval: Long)
}
