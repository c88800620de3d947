/*
 * Four values that a play task reports through its state property; nothing here enforces
 * transitions between them.
 */
package com.zentezo.walrus.pag

enum class WalrusPAGPlayTaskState {
    Default,
    Preparing,
    Playing,
    Stopped
}
