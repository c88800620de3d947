package com.zentezo.component.net.websocket.impl

// Ignores the result of a pushed message.
object PushMsgListener : (Result<Any?>) -> Unit {
    /**
     * Results of pushed messages are dropped on purpose, including failures.
     */
    override fun invoke(result: Result<Any?>) {
    }
}
