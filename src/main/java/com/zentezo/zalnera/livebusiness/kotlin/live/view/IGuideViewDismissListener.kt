/*
 * Declares a single no-argument callback, showNext, that implementers must provide.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.view

interface IGuideViewDismissListener {

    fun showNext()
}
