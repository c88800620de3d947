package observer

/**
 * The answer of one repository request, handed back to its view model (declared nowhere; written from
 * `UserInfoHomeRespository`'s calls): `onResponse` with the answer (null when the request gave none),
 * `onError` when the request failed.
 */
interface ResultCallback<T> {

    fun onResponse(result: T?)

    fun onError(e: Throwable) {
    }
}
