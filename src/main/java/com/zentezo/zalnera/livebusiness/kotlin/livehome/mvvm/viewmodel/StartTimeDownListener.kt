/*
 * Holds a listener lambda that takes a nullable `Long` and ignores it.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

internal val StartTimeDownListener = { _: Long? -> }
