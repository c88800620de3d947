/*
 * On either button, this dialog listener dismisses the dialog and finishes the given activity, and
 * ok also starts a download of downLoadUrl into filePathTemp with a notification. Unlike the
 * inline listener in the activity, it sends no status broadcast.
 */
package com.zentezo.component.fdogsdk.activity

import android.content.Context

import com.zentezo.component.fdogsdk.impl.FDogRule
import com.zentezo.component.fdogsdk.widge.FDogMormalDialog
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class UpdateDialogOkClickListener(
    private val activity: FDogHandleUpdateDialogActivity,
    private val alterDialog: FDogMormalDialog,
    private val downLoadUrl: String,
    private val filePathTemp: String,
    private val context: Context
) :
    FDogMormalDialog.DialogClientListener {
    override fun okClick() {
        MethodTracer.i(66929)
        alterDialog.dismiss()
        activity.finish()
        FDogRule.instance
            .downLoadFileWithNotification(context.applicationContext, downLoadUrl, filePathTemp)
        MethodTracer.o(66929)
    }

    override fun cancleClick() {
        MethodTracer.i(66926)
        alterDialog.dismiss()
        activity.finish()
        MethodTracer.o(66926)
    }

    override fun dismiss() {

    }

}
