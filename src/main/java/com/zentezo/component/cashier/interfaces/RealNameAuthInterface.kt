package com.zentezo.component.cashier.interfaces

import android.content.Context

/** The app's real-name authentication, which the cashier page can ask for. */
interface RealNameAuthInterface {
    fun requestRealNameAuth(context: Context, resultCallback: OnRealNameAuthResult)
}
