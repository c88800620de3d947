/*
 * Property delegate that runs after each assignment. It shows the dialog's mask when the value is
 * true and hides it when false, and it expands or collapses the voice bar text to match.
 */
package com.zentezo.zalnera.trend.dialog

import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class OpenStateObservable(
    initialValue: Boolean,
    private val dialog: DraggedImageViewerDialog,
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (newValue) {
            dialog.vb.viewMask.setVisible()
        } else {
            dialog.vb.viewMask.setGone()
        }
        dialog.bottomVoiceBinding?.apply {
            // Expanded text shows every line and turns the arrow up
            if (newValue) {
                tvContent.maxLines = Int.MAX_VALUE
                tvArrow.rotation = 270f
            } else {
                // Collapsed text is capped at two lines, the same limit the binder uses to decide
                // whether the arrow shows.
                tvContent.maxLines = 2
                tvArrow.rotation = 90f
            }
        }
    }
}
