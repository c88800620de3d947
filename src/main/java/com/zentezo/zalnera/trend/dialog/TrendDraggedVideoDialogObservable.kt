/*
 * Property delegate that shows or hides the dialog's overlay views. Assigning true hides the voice
 * info view and the drag view's masks, back button and bottom layout, and assigning false shows
 * them again. The initial value is stored without calling afterChange, so the views keep their
 * visibility until the first assignment.
 */
package com.zentezo.zalnera.trend.dialog

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TrendDraggedVideoDialogObservable(initialValue: Boolean, private val dialog: TrendDraggedVideoDialog) :
    ObservableProperty<Boolean>(initialValue) {
    /**
     * Runs on every assignment, even when newValue equals oldValue, so setting the same value
     * applies the visibility again; oldValue is unused.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        MethodTracer.i(36557)
        if (newValue) {
            // dragOf() is called again for each view, and a null result skips only that view.
            dialog.voiceInfoViewOf()?.setGone()
            dialog.dragOf()?.bottomMask?.setGone()
            dialog.dragOf()?.topMask?.setGone()
            dialog.dragOf()?.backButton?.setGone()
            dialog.dragOf()?.bottomLayout?.setGone()
        } else {
            dialog.voiceInfoViewOf()?.setVisible()
            dialog.dragOf()?.bottomMask?.setVisible()
            dialog.dragOf()?.topMask?.setVisible()
            dialog.dragOf()?.backButton?.setVisible()
            dialog.dragOf()?.bottomLayout?.setVisible()
        }
        MethodTracer.o(36557)
    }
}
