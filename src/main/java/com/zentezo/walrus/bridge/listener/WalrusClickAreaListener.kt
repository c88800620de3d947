/*
 * Notified with the key of the area that was clicked.
 */
package com.zentezo.walrus.bridge.listener

interface WalrusClickAreaListener {
    fun onClick(clickKey: String)
}
