package com.zentezo.component.fdogsdk.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zentezo.component.fdogsdk.interfaces.IDialogEventListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Receives the update dialog's status broadcast (action "com.zentezo.component.fdog.callback",
 * extra "status": 0 shown, 1 cancel clicked, 2 update clicked) and hands it to the listeners. Both
 * clicks close the dialog, so they are followed by onDismiss.
 */
class FDogDialogEventCallbackReceiver : BroadcastReceiver() {

    companion object {
        private val listeners = CopyOnWriteArraySet<IDialogEventListener>()

        @JvmStatic
        fun addDialogEventListener(listener: IDialogEventListener) {
            listeners.add(listener)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.getIntExtra("status", -1)) {
            0 -> listeners.forEach { it.onShow() }
            1 -> listeners.forEach { it.onCancel(); it.onDismiss() }
            2 -> listeners.forEach { it.onUpdate(); it.onDismiss() }
        }
    }
}
