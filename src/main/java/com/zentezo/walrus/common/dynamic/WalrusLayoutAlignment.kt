/*
 * Horizontal text alignments, used for WalrusTextStyle's alignment.
 */
package com.zentezo.walrus.common.dynamic

enum class WalrusLayoutAlignment() {
    LEFT,
    CENTER,
    RIGHT
}
