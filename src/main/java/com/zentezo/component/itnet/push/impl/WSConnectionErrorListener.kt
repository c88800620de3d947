/*
 * Singleton callback taking a Result of any value; invoke ignores it.
 */
package com.zentezo.component.itnet.push.impl

internal object WSConnectionErrorListener : (Result<Any?>) -> Unit {

    override fun invoke(result: Result<Any?>) {}
}
