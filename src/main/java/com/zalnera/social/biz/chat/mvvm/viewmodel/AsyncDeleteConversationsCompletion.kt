/*
 * Ends loading, then passes the delete result to the optional callback.
 */
package com.zalnera.social.biz.chat.mvvm.viewmodel

private fun ConversationViewModel.asyncDeleteCompletion(
    onCompletion: ((Boolean) -> Unit)?,
    success: Boolean
) {
    stopLoading()
    onCompletion?.invoke(success)
}
