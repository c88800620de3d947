/*
 * Builds a Material bottom sheet dialog whose sheet is transparent, as tall as its content and
 * placed at the window bottom, then opens it fully when it starts. setView must get a content view
 * already inside the sheet, so the sheet's behavior can be stored for onStart to expand.
 */
package com.zentezo.spider.ui.dialog.bottomsheet

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.ui.R
import com.zentezo.spider.ui.dialog.ISpiderUiDialogCreator

class SpiderBottomSheetDialogImpl : ISpiderUiDialogCreator {
    /**
     * Stays null until setView gets a non-null view, so onStart does nothing before that.
     */
    private var behavior: BottomSheetBehavior<*>? = null

    override fun createDialog(context: Context, @StyleRes dialogStyle: Int): Dialog {
        MethodTracer.i(63856)
        return BottomSheetDialog(context, dialogStyle).apply {
            // If the sheet container is not found, the safe call skips the height and background
            // changes.
            findViewById<View>(R.id.design_bottom_sheet)?.apply {
                layoutParams.height = WRAP_CONTENT
                setBackgroundColor(
                    ContextCompat.getColor(
                        context, android.R.color.transparent
                    )
                )
            }
            window?.apply {
                setGravity(Gravity.BOTTOM)

            }
        }.also {
            MethodTracer.o(63856)
        }
    }

    override fun setView(contentView: View?) {
        MethodTracer.i(63857)
        contentView?.apply {
            // The content view's parent must be the sheet view, which carries a
            // BottomSheetBehavior; otherwise from() throws.
            behavior = BottomSheetBehavior.from(this.parent as View)
        }
        MethodTracer.o(63857)
    }

    override fun onStart() {
        MethodTracer.i(63858)
        // Opens the sheet to full height rather than its peek height.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        MethodTracer.o(63858)
    }

}
