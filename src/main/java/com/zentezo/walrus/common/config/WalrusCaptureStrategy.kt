/*
 * Capture strategies, each carrying a fixed integer code, 0 through 3, in nativeInt.
 */
package com.zentezo.walrus.common.config

enum class WalrusCaptureStrategy(val nativeInt: Int) {
    Unknown(0),
    Default(1),
    Central(2),
    Custom(3);
}
