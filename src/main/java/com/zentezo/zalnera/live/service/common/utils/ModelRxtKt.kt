/*
 * Adds computed URL properties to the protobuf photo model by joining its base url with the
 * original or thumbnail file path.
 */
@file:JvmName("ModelRxtKt")

package com.zentezo.zalnera.live.service.common.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

val LZModelsPtlbuf.photo.fullOriginalUrl: String
    get() {
        MethodTracer.i(12651);
        // The join is plain concatenation with no separator added, so "img/" plus "a.jpg" gives
        // "img/a.jpg".
        val fullUrl = url + original.file
        MethodTracer.o(12651);
        return fullUrl
    }

val LZModelsPtlbuf.photo.fullThumbUrl: String
    get() {
        MethodTracer.i(12652);
        val fullUrl = url + thumb.file
        MethodTracer.o(12652);
        return fullUrl
    }
