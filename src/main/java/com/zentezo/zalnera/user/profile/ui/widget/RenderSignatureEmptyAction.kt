/*
 * A single shared no-argument action that does nothing when invoked.
 */
package com.zentezo.zalnera.user.profile.ui.widget

internal object RenderSignatureEmptyAction: Function0<Unit>{
    override fun invoke()= invokeInternal()
    private fun invokeInternal() = run { }
}
