/*
 * As a function object, builds a new RealTimeDelegate on every invocation.
 */
package com.dorvinia.cylavik.rds

import com.dorvinia.cylavik.rds.delegate.RealTimeDelegate

private object RealTimeDelegateFactory : () -> RealTimeDelegate {

    override fun invoke(): RealTimeDelegate = RealTimeDelegate()
}
