/*
 * Shows short or long toasts through the platform Toast and does nothing at all when the message
 * is null, so callers can pass optional text without checking it first.
 */
package com.dorvinia.lizhi.lzsign.utils

import android.content.Context
import android.widget.Toast

object LZSToastUtils {

    /**
     *  Short Toast提示语
     * @param msg
     */
    @JvmStatic
    fun showShortToast(content: Context, msg: String?) {
        if (msg != null) {
            val outToast: Toast = Toast.makeText(content, msg, Toast.LENGTH_SHORT)
            outToast.show()
        }
    }

    /**
     * Long Toast
     * @param msg
     */
    @JvmStatic
    fun showLongToast(content: Context, msg: String?) {
        if (msg != null) {
            val outToast: Toast = Toast.makeText(content, msg, Toast.LENGTH_LONG)
            outToast.setText(msg)
            outToast.show()
        }
    }

}
