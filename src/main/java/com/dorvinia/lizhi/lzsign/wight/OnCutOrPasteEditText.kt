/*
 * Edit text that runs one stored callback whenever a cut, paste or paste-as-plain-text menu action
 * is chosen.
 */
package com.dorvinia.lizhi.lzsign.wight

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 输入框：文字被剪切或粘贴时回调（如粘贴整段卡号后立即识别）
 */
class OnCutOrPasteEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var callback: (() -> Unit)? = null

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // The super call runs first, so the callback sees the text after the change; the super
        // call's result is returned unchanged.
        val handled = super.onTextContextMenuItem(id)
        if (id == android.R.id.cut || id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            callback?.invoke()
        }
        return handled
    }
}
