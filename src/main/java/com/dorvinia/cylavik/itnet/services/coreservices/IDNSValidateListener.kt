/*
 * Declares a deprecated callback that receives one action string.
 */
package com.dorvinia.cylavik.itnet.services.coreservices

import androidx.annotation.Keep

@Deprecated("")
interface IDNSValidateListener {
    fun postAction(action: String)

    @Keep
    companion object
}
