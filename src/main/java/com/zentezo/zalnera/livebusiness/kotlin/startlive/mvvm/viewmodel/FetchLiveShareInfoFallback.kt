package com.zentezo.zalnera.livebusiness.kotlin.startlive.mvvm.viewmodel

import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import io.reactivex.ObservableEmitter

/**
 * 请求没有拿到分享信息时，给 emitter 发一个只设置了 rcode 1 的默认 response。
 */
internal fun fetchLiveShareInfoFallback(
    emitter: ObservableEmitter<LZLiveBusinessPtlbuf.ResponseLiveShareInfo>,
): () -> Unit = { emitter.onNext(LZLiveBusinessPtlbuf.ResponseLiveShareInfo.newBuilder().setRcode(1).build()) }
