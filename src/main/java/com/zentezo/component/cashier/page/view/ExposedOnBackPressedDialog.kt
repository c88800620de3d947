/*
 * A Dialog whose back-press handling can be swapped out by assigning onBackPressedAction; the
 * default action keeps the normal Dialog back behaviour.
 */
package com.zentezo.component.cashier.page.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class ExposedOnBackPressedDialog : Dialog {
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)
    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener)

    /**
     * Replacing this lambda overrides back handling, and a replacement can still reach the stock
     * behaviour through onDefaultBackPressed.
     */
    var onBackPressedAction: () -> Unit = {
        MethodTracer.i(84831)
        super.onBackPressed()
        MethodTracer.o(84831)
    }

    override fun onBackPressed() {
        MethodTracer.i(84834)
        onBackPressedAction.invoke()
        MethodTracer.o(84834)
    }

    /**
     * Bypasses onBackPressedAction and runs Dialog's own back handling directly.
     */
    fun onDefaultBackPressed() {
        MethodTracer.i(84833)
        super.onBackPressed()
        MethodTracer.o(84833)
    }
}
