package com.zentezo.component.cashier.interfaces

import android.content.Context
import com.zentezo.component.cashier.delegate.CashierPlatform

/** What to do when the page asks for a pay app that is not installed. */
interface AppNotFoundAction {
    fun onAppNotFound(context: Context, platform: CashierPlatform)
}
