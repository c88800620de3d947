package com.zentezo.walrus.bridge.model

/**
 * Returns true when the receiver is null, when effectFile is null, or when the file is absent.
 */
fun WalrusChildAnimParams?.fileIsNotExist(): Boolean {
    return !((this?.effectFile?.exists()) ?: false)
}
