/*
 * Turns each string a flow emits into a toast on the given context by passing it to
 * ShowUtils.showToastIfNotEmpty.
 */
package com.zalnera.login.thirdparty.bind

import android.content.Context
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorToastCollector(
    private val context: Context,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        ShowUtils.showToastIfNotEmpty(context, value)
    }
}
