/*
 * Single no-argument callback type that WeakRefCallback holds weakly.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.service

interface WeakRefCallbackListener {
    fun invoke()
}
