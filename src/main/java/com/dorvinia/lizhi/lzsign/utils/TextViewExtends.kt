/*
 * Small helpers for text views: reading the current text as a String, and running a lambda after
 * each text change.
 */
package com.dorvinia.lizhi.lzsign.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import kotlin.Unit

val TextView.textAsString: String
    get() = text.toString()

/**
 * Each call adds a new watcher and does not return it, so the block cannot be removed later.
 */
fun TextView.onAfterTextChanged(block: (Editable?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = block(s)
    })
}

val EditText.textAsString: String
    get() = text.toString()
