/*
 * Callback taking a nullable Long that ignores every value, including null.
 */
package com.zentezo.zalnera.live.livehome.mvvm.viewmodel

object StartTimeDownListener : (Long?) -> Unit {

    override fun invoke(value: Long?) {

    }
}
