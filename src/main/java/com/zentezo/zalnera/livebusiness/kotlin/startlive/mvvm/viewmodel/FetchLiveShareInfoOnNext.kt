package com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.viewmodel

import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import io.reactivex.ObservableEmitter

/**
 * 把拿到的分享信息发给 emitter。
 */
internal fun fetchLiveShareInfoOnNext(
    emitter: ObservableEmitter<LZLiveBusinessPtlbuf.ResponseLiveShareInfo>,
): (LZLiveBusinessPtlbuf.ResponseLiveShareInfo) -> Unit = { value -> emitter.onNext(value) }
