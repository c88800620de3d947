/*
 * Bridges a byte-array callback to RxJava: each cover array it receives is passed to the emitter
 * through onNext.
 */
package com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.viewmodel

import io.reactivex.ObservableEmitter

/**
 * 封面字节数据回调
 */
private class LiveCoverCallback(private val emitter: ObservableEmitter<ByteArray>) :
    (ByteArray) -> Unit {

    override fun invoke(coverByteDate: ByteArray) {
        emitter.onNext(coverByteDate)
    }
}
