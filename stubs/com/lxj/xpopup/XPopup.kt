// Stand-in for the XPopup dialog library (com.lxj.xpopup, not served by Maven Central): only the
// confirm popup the update SDK shows, drawn as a plain AlertDialog.
package com.lxj.xpopup

import android.app.AlertDialog
import android.content.Context

class XPopup {

    class Builder(private val context: Context) {
        private var dismissOnBackPressed = true
        private var dismissOnTouchOutside = true

        fun dismissOnBackPressed(dismiss: Boolean): Builder {
            dismissOnBackPressed = dismiss
            return this
        }

        fun dismissOnTouchOutside(dismiss: Boolean): Builder {
            dismissOnTouchOutside = dismiss
            return this
        }

        /** A confirm popup; isHideCancel drops the cancel button. */
        fun asConfirm(
            title: CharSequence?,
            content: CharSequence?,
            cancelBtnText: CharSequence?,
            confirmBtnText: CharSequence?,
            confirmListener: () -> Unit,
            cancelListener: () -> Unit,
            isHideCancel: Boolean
        ): ConfirmPopupView {
            val builder = AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(dismissOnBackPressed)
                .setPositiveButton(confirmBtnText) { _, _ -> confirmListener() }
            if (!isHideCancel) {
                builder.setNegativeButton(cancelBtnText) { _, _ -> cancelListener() }
            }
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside)
            return ConfirmPopupView(dialog)
        }
    }

    class ConfirmPopupView(private val dialog: AlertDialog) {
        fun show(): ConfirmPopupView {
            dialog.show()
            return this
        }
    }
}
