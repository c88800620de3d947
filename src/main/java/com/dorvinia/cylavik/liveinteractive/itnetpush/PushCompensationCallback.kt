package com.dorvinia.cylavik.liveinteractive.itnetpush

/** Hears the messages a compensation request pulled. */
interface PushCompensationCallback {
    fun onCompensationCallback(result: PushCompensationResult)
}
