package com.zalnera.common.notification.toppush

/**
 * Told when a top toast is shown and when it is dismissed.
 */
interface IToastTopListenter {

    fun onShowed()

    fun onDismissed()
}
