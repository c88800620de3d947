/*
 * Filters edits to the verification code field. While an error is shown, only deletions are
 * accepted, and they clear the error. Otherwise, digit-only text up to codeLength is accepted, and
 * a full-length code starts login.
 */
package com.zalnera.login.fragments.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.login.models.LoginVerifyCodeViewModel

internal class VerificationCodeValueChangeHandler(
    private val isError: Boolean,
    private val codeText: String,
    private val vm: LoginVerifyCodeViewModel?,
    private val codeLength: Int,
    private val codeValueDelegate: MutableState<TextFieldValue>,
) : Function1<TextFieldValue, Unit> {
    override fun invoke(newValue: TextFieldValue) {
        MethodTracer.i(28056)
        val newText = newValue.text
        if (isError) {
            // codeText is fixed when the handler is built, so any shorter value counts as a
            // deletion. For example, going from "1234" to "123" is kept, while added or replaced
            // characters are dropped.
            if (newText.length < codeText.length) {
                codeValueDelegate.value = textFieldValueWithCursorAtEnd(newText)
                vm?.resetErrorInfo()
            }
            MethodTracer.o(28056)
            return
        }
        // Text that is too long or contains non-digits is ignored, leaving the field as it was.
        if (newText.length <= codeLength && newText.all { it.isDigit() }) {
            codeValueDelegate.value = textFieldValueWithCursorAtEnd(newText)
            if (newText.length == codeLength) {
                vm?.loginPhone(newText)
            }
        }
        MethodTracer.o(28056)
    }
}
