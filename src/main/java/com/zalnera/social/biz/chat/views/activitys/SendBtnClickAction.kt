/*
 * Function object whose invocation runs an empty send handler, so calling it has no effect.
 */
package com.zalnera.social.biz.chat.views.activitys

private object SendBtnClickAction : () -> Unit {

    // Intentionally does nothing
    private fun onSendClicked() {

    }

    override fun invoke() {
        onSendClicked()
    }
}
