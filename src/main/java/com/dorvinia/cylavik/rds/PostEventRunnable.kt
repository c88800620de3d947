package com.dorvinia.cylavik.rds

private class PostEventRunnable(
    private val eventId: String,
    private val map: Map<String, Any>,
    private val paramsMap: Map<String, Any>?
) : Runnable {
    override fun run() {
        // Fall back to the regular report path when the real-time post is not taken
        if (!RDSAgent.realTimeDelegate.postImmediately(eventId, map)) {
            RDSAgent.delegate.postEventPrivate(eventId, paramsMap)
        }
    }
}
