/*
 * Reports whether a client is installed, or the throwable raised while checking.
 */
package com.zentezo.component.auth.base.constant

sealed class ClientInstallState {
    object Installed : ClientInstallState()
    object Uninstalled : ClientInstallState()
    class Error(val throwable: Throwable) : ClientInstallState()
}
