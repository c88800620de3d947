/*
 * Callback with one method, onLZSClose, which takes no arguments and returns nothing.
 */
package com.dorvinia.lizhi.lzsign.views.listener

interface OnLZSCloseListener {
    fun onLZSClose()
}
