package com.zentezo.component.cashier.config.ui

import android.app.Dialog

/**
 * Hook for the app to adjust the cashier's root (bottom sheet) dialog once it is created.
 */
interface CustomRootDialogInterface {
    fun onInitDialog(dialog: Dialog)
}
