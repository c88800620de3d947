/*
 * Builds a photo URL by appending original.file directly to url.
 */
package com.zentezo.zalnera.livebusiness.kotlin.common.ext

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

fun LZModelsPtlbuf.photo.fullOriginalUrl() = "$url${original.file}"
