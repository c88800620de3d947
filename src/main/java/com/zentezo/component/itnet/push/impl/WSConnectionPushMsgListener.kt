/*
 * Singleton callback accepting any Result; its invoke leaves the value unused.
 */
package com.zentezo.component.itnet.push.impl

internal object WSConnectionPushMsgListener : (Result<Any?>) -> Unit {

    override fun invoke(result: Result<Any?>) {}
}
