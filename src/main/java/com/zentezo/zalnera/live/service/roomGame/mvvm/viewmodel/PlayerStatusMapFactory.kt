/*
 * Singleton factory that returns a new, empty HashMap of String to String on each call.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel

import java.util.HashMap

internal object PlayerStatusMapFactory : () -> HashMap<String, String> {
    override fun invoke(): HashMap<String, String> {
        return HashMap<String, String>()
    }
}
