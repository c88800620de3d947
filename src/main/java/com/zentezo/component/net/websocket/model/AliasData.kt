/*
 * Holds an optional alias array; toString prints its elements rather than the array reference.
 */
package com.zentezo.component.net.websocket.model

data class AliasData(var alias: Array<String>?) {

    override fun toString(): String {
        return "AliasData(alias=${alias.contentToString()})"
    }
}
