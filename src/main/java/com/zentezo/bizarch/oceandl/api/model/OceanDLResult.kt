package com.zentezo.bizarch.oceandl.api.model

/**
 * Outcome of a download step: the value on success or the error on failure
 * (written from its callers: `Success(value)`/`Failure(error)`, `success()`/`failure()`,
 * `isSuccess`, `getOrNull()`, `errorOrNull()`).
 */
sealed class OceanDLResult<out T, out E> {

    data class Success<out T>(val value: T) : OceanDLResult<T, Nothing>()

    data class Failure<out E>(val error: E) : OceanDLResult<Nothing, E>()

    val isSuccess: Boolean
        get() = this is Success

    val isFailure: Boolean
        get() = this is Failure

    fun getOrNull(): T? = (this as? Success)?.value

    fun errorOrNull(): E? = (this as? Failure)?.error

    companion object {
        fun <T> success(value: T): OceanDLResult<T, Nothing> = Success(value)

        fun <E> failure(error: E): OceanDLResult<Nothing, E> = Failure(error)
    }
}
