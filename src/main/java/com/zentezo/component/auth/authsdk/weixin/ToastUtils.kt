/*
 * Shows a long toast with the given text in the given context.
 */
package com.zentezo.component.auth.authsdk.weixin

import android.content.Context
import android.widget.Toast

internal object ToastUtils {
    fun showToast(context: Context, str: String) {
        Toast.makeText(context, str, Toast.LENGTH_LONG).show()
    }
}
