/*
 * Callback interface whose single method takes no arguments and returns nothing.
 */
package com.dorvinia.cylavik.commonbusiness.ad.views.dialogs

interface OnDismissListener {
    fun onDismiss()
}
