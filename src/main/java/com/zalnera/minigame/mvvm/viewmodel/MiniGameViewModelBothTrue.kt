/*
 * Suspend lambda that returns true only when both flags are true.
 */
package com.zalnera.minigame.mvvm.viewmodel

internal val bothTrue: suspend (Boolean, Boolean) -> Boolean = { first: Boolean, second: Boolean -> first && second }
