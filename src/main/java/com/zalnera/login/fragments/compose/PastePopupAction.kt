/*
 * Handles a paste into the verification code field. It combines the primary clipboard text with
 * the current code through appendNumericClipboardText, writes the result back with the cursor at
 * the end, and starts phone login once the code reaches full length.
 */
package com.zalnera.login.fragments.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.login.models.LoginVerifyCodeViewModel

internal class PastePopupAction(
    private val context: Context,
    private val codeLength: Int,
    private val vm: LoginVerifyCodeViewModel?,
    private val latestCodeTextDelegate: State<String>,
    private val latestIsErrorDelegate: State<Boolean>,
    private val codeValueDelegate: MutableState<TextFieldValue>,
) : Function0<Unit> {
    override fun invoke() {
        MethodTracer.i(28060)
        val clipboardText =
            appendNumericClipboardText(
                currentCode = latestCodeTextDelegate.value,
                clipboardText = context.primaryClipboardText(),
                codeLength = codeLength,
                isError = latestIsErrorDelegate.value,
            ) ?: run {
                // A null result returns early, leaving the field unchanged and login not started.
                MethodTracer.o(28060)
                return
            }
        codeValueDelegate.value = textFieldValueWithCursorAtEnd(clipboardText)
        // Only an exact-length result logs in. For example, with codeLength 6 a 4-character result
        // just updates the field. Login is also skipped when vm is null.
        if (clipboardText.length == codeLength) {
            vm?.loginPhone(clipboardText)
        }
        MethodTracer.o(28060)
    }
}
