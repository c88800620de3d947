/*
 * Invokes the callback with the delete outcome on the calling thread.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

private fun deliverDeleteResult(
    callback: (Boolean) -> Unit,
    success: Boolean
) {
    callback.invoke(success)
}
