/*
 * Bundles the per-call context a bridge function receives: Android context, a softly held cashier
 * page, page URL, trigger, function registry and coroutine scope.
 */
package com.zentezo.component.cashier.jsbridge.method

import android.content.Context
import com.zentezo.component.cashier.interfaces.CashierView
import com.zentezo.component.cashier.jsbridge.JsBridgeTrigger
import java.lang.ref.SoftReference
import kotlinx.coroutines.CoroutineScope

data class ExtraInfo(
    val context: Context,
    val pageRef: SoftReference<CashierView>,
    val url: String,
    val jsBridgeTrigger: JsBridgeTrigger,
    val funcImplMap: JsbFuncMap,
    val coroutineScope: CoroutineScope,
)
