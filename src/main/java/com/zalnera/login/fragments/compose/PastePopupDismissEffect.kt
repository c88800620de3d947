/*
 * Returned from a Compose DisposableEffect to dismiss the paste PopupWindow when the effect is
 * disposed.
 */
package com.zalnera.login.fragments.compose

import android.widget.PopupWindow
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class PastePopupDismissEffect(
    private val latestPastePopupWindowDelegate: State<PopupWindow?>,
) : DisposableEffectResult {
    override fun dispose() {
        MethodTracer.i(28037)
        // The latest window is read at dispose time, and null means there is nothing to dismiss.
        latestPastePopupWindowDelegate.value?.dismiss()
        MethodTracer.o(28037)
    }
}
