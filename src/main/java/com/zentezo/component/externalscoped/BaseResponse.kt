package com.zentezo.component.externalscoped

/**
 * Outcome of a storage call: whether it succeeded, its [data], the error kind when it did not
 * ([errType], 0 for none) and which storage served it ([storageType]).
 */
open class BaseResponse<T> {
    var isSuccess: Boolean = false
    var errType: Int = 0
    var storageType: Int = 0
    var data: T? = null
}
