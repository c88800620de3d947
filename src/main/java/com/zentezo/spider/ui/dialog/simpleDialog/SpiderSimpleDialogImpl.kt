/*
 * Dialog creator that builds an AppCompat AlertDialog themed with the given style resource. Its
 * onStart and setView hooks have empty bodies, so a view passed to setView is not used by this
 * class.
 */
package com.zentezo.spider.ui.dialog.simpleDialog

import android.app.Dialog
import android.content.Context
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.ui.dialog.ISpiderUiDialogCreator

class SpiderSimpleDialogImpl() : ISpiderUiDialogCreator {

    override fun createDialog(context: Context, dialogStyle: Int): Dialog {
        MethodTracer.i(64968)
        val dialog = AlertDialog.Builder(context, dialogStyle).create()
        MethodTracer.o(64968)
        return dialog
    }

    override fun onStart() {

    }

    override fun setView(contentView: View?) {
    }
}
