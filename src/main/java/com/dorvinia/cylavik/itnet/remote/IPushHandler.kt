package com.dorvinia.cylavik.itnet.remote

/**
 * Handles the push messages of one command id (or every id, as the fallback handler).
 */
interface IPushHandler {
    fun process(message: PushMessage)
}
