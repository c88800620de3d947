/*
 * A no-op RxJava Action that is used wherever completion needs no handling.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.mvvm.viewmodel

import io.reactivex.functions.Action

internal object EmptyAction : Action {
    override fun run() {
        // ignore intentionally
    }
}
