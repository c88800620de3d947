package com.zalnera.login.auth.geetest

/**
 * A captcha check shown before an SMS code is sent again (server answer 204): exactly one of the
 * two callbacks runs for each [showGeeTest].
 */
interface IGeeTestAuth {
    fun showGeeTest(
        onResultSucess: (status: Boolean, response: String) -> Unit,
        onResultFailed: (errMsg: String?) -> Unit
    )

    /** Drops the captcha built last; safe before any [showGeeTest]. */
    fun onRelease()
}
