@file:JvmName("HttpClientKt")

package com.zentezo.component.itnet.diagnosis.http

import okhttp3.Call

// Reads back the HttpResponse attached to the request as a tag
fun Call.getHttpResponse() = request().tag(HttpResponse::class.java)
