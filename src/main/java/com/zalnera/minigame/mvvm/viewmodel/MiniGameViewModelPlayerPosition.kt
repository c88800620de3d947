/*
 * Returns a new, empty map from String keys to RectF on every invocation.
 */
package com.zalnera.minigame.mvvm.viewmodel

import android.graphics.RectF

import java.util.HashMap

internal object MiniGameViewModelPlayerPosition : () -> HashMap<String, RectF> {
    override fun invoke(): HashMap<String, RectF> {
        return hashMapOf()
    }
}
