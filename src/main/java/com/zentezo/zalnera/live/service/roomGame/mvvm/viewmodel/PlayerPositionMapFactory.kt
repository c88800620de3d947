/*
 * Singleton factory that returns a new, empty HashMap from String to RectF on each call.
 */
package com.zentezo.zalnera.live.service.roomGame.mvvm.viewmodel

import android.graphics.RectF

import java.util.HashMap

internal object PlayerPositionMapFactory : () -> HashMap<String, RectF> {
    override fun invoke(): HashMap<String, RectF> {
        return HashMap()
    }
}
