/*
 * Runs a suspend request lambda and passes data to action only when the response has code 0 and
 * non-null data. A non-zero code, null data or a thrown exception is only logged under one tag.
 */
package com.zentezo.zalnera.livebusiness.kotlin.utils

import com.zentezo.itnet.lthrift.service.ITResponse
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.common.base.models.model.AppConfig

suspend fun <T> (suspend () -> ITResponse<T>).onSuccess(action: (data: T) -> Unit
) {
    runCatching {
        this@onSuccess()
    }.onSuccess {
        if (it != null) {
            if (it.code == 0) {
                val data = it.data
                if (data == null) {
                    Logz.tag("TAG_IDL").e("response data is null")
                } else {
                    action(data)
                }
            } else {
                Logz.tag("TAG_IDL").e(it.msg)
            }
        } else if (AppConfig.isDebug) {
            // This throw happens in the Result.onSuccess block, outside runCatching, so it reaches
            // the caller; in release builds a null response is ignored.
            throw NullPointerException("idl返回体，response为空")
        }
    }.onFailure {
        Logz.tag("TAG_IDL").e("request onFailure")
    }

}
