package com.zentezo.component.fdogsdk.interfaces

/**
 * Events of the update dialog, delivered by FDogDialogEventCallbackReceiver.
 */
interface IDialogEventListener {
    fun onShow()

    fun onCancel()

    fun onUpdate()

    fun onDismiss()
}
