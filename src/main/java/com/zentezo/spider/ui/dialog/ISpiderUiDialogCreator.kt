/*
 * Strategy that builds the platform Dialog for a given style, receives the finished content view
 * and reacts when the host starts.
 */
package com.zentezo.spider.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View

internal interface ISpiderUiDialogCreator {
    fun createDialog(context: Context, dialogStyle: Int): Dialog
    fun setView(contentView: View?)
    fun onStart()
}
