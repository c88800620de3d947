/*
 * Holds one optional value with a success flag, defaulting to success with no value; neither field
 * is readable from outside.
 */
package com.zalnera.common.mvvm.model

class SingleResult<T> (
    private val isSuccess: Boolean = true,
    private val data: T? = null
)
