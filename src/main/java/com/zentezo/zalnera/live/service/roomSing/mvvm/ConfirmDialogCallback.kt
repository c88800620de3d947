/*
 * Wraps a remind-next-time callback as a no-argument function that always passes true.
 */
package com.zentezo.zalnera.live.service.roomSing.mvvm

class ConfirmDialogCallback(private val callback: (remindNextTime: Boolean) -> Unit) : () -> Unit {

    override fun invoke() {
        confirm()
    }

    fun confirm() {
        callback(true)
    }
}
