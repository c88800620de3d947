/*
 * A Boolean delegated property that, after each assignment, passes the new value to the dialog's
 * setBottomVisible and then shows or hides the dialog's overlay views. True hides the top, bottom
 * and full masks, the voice panel content and the title, and false brings them back. afterChange
 * runs on every assignment, even when the value is unchanged, and each view access is null-safe.
 */
package com.zentezo.zalnera.trend.dialog

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class DraggedImageViewerVisibilityObserver(
    initialValue: Boolean,
    private val dialog: DraggedImageViewerDialog,
) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: Boolean,
        newValue: Boolean,
    ) {
        MethodTracer.i(36508)
        // This runs before the overlays are toggled. In HomeDraggedImageViewerDialog, true makes
        // the bottom content gone, so true consistently means the overlays are hidden.
        dialog.setBottomVisible(newValue)
        if (newValue) {
            dialog.vb.viewMaskTop?.setGone()
            dialog.vb.viewMaskBottom?.setGone()
            dialog.bottomVoiceBinding?.contentLayout?.setGone()
            dialog.vb.viewMask?.setGone()
            dialog.vb.rlTitle?.setGone()
        } else {
            // The full-screen mask is restored only when isOpen holds (the text is expanded); the
            // top and bottom masks, voice panel and title come back unconditionally.
            if (dialog.isOpen) {
                dialog.vb.viewMask?.setVisible()
            }
            dialog.vb.viewMaskTop?.setVisible()
            dialog.vb.viewMaskBottom?.setVisible()
            dialog.bottomVoiceBinding?.contentLayout?.setVisible()

            dialog.vb.rlTitle?.setVisible()
        }
        MethodTracer.o(36508)
    }
}
