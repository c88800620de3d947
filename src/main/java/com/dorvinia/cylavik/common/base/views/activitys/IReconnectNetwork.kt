/*
 * Declares one no-argument callback, onReconnect, for implementers to handle.
 */
package com.dorvinia.cylavik.common.base.views.activitys

interface IReconnectNetwork {
    fun onReconnect()
}
