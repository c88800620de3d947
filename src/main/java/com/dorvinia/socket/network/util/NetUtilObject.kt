package com.dorvinia.socket.network.util

import com.zentezo.component.basetool.common.Logger
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Logging and timing helpers of the network parts: lines go to the app's logger
 * ([Logger.out]) under the network tag, prefixed with their own tag where one is given.
 */
object NetUtil {

    const val EVENTNET_TAG = "EVENT_NET"

    private const val TAG = "ITNET"

    /**
     * The logger the network parts write to; forwards each line to whatever [Logger.out] is at
     * that moment.
     */
    @JvmField
    val logger: Logger = object : Logger {
        override fun log(logLevel: Int, tag: String, message: String?) {
            Logger.out.log(logLevel, tag, message)
        }
    }

    @JvmStatic
    fun getLogger(): Logger = logger

    /** An empty buffer (the long link's heartbeat carries no body); a new one each time, since a buffer keeps its position. */
    @JvmStatic
    val EMPTY_BYTE_BUF: ByteBuffer
        get() = ByteBuffer.allocate(0)

    @JvmStatic
    fun getTag(): String = TAG

    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    @JvmStatic
    fun debug(logger: Logger, msg: String?) = logger.log(Logger.DEBUG, TAG, msg)

    @JvmStatic
    fun info(logger: Logger, msg: String?) = logger.log(Logger.INFO, TAG, msg)

    @JvmStatic
    @JvmOverloads
    fun warn(logger: Logger, msg: String?, tr: Throwable? = null) =
        if (tr == null) logger.log(Logger.WARN, TAG, msg) else logger.log(Logger.WARN, TAG, msg, tr)

    @JvmStatic
    @JvmOverloads
    fun error(logger: Logger, msg: String?, tr: Throwable? = null) =
        if (tr == null) logger.log(Logger.ERROR, TAG, msg) else logger.log(Logger.ERROR, TAG, msg, tr)

    @JvmStatic
    fun log(tag: String, msg: String?) = logger.log(Logger.INFO, tag, msg)

    @JvmStatic
    fun logError(tag: String, msg: String?, tr: Throwable?) = logger.log(Logger.ERROR, tag, msg, tr)

    /**
     * Runs the task on the given scheduler's worker.
     */
    @JvmStatic
    fun runOn(scheduler: Scheduler, task: Runnable) {
        scheduler.scheduleDirect(task)
    }

    /**
     * Runs [block] once after [delayMs] ms on the thread of [looper] (a computation thread when
     * null); disposing the answer cancels it. The block's answer is not used.
     */
    @JvmStatic
    fun createTimer(delayMs: Long, looper: Looper?, block: () -> Boolean): Disposable =
        Observable.timer(delayMs, TimeUnit.MILLISECONDS, looper?.let { AndroidSchedulers.from(it) } ?: Schedulers.computation())
            .subscribe { block() }

    /**
     * AES (ECB, PKCS5 padding) over [len] bytes of [data] from [offset], with the connection's key
     * (the MD5 of its token, 16 bytes); [mode] is Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE.
     */
    @JvmStatic
    @JvmOverloads
    fun crypt(mode: Int, key: ByteArray, data: ByteArray, offset: Int = 0, len: Int = data.size): ByteArray {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(mode, SecretKeySpec(key, "AES"))
        return cipher.doFinal(data, offset, len)
    }

    /** The MD5 digest (16 bytes) of [data]. */
    @JvmStatic
    fun getMd5(data: ByteArray): ByteArray = MessageDigest.getInstance("MD5").digest(data)

    /** Removes the first element of [c] that [predicate] accepts and answers it (null when none). */
    @JvmStatic
    fun <T> removeIf0(c: MutableCollection<T>, predicate: (T) -> Boolean): T? {
        val iterator = c.iterator()
        while (iterator.hasNext()) {
            val element = iterator.next()
            if (predicate(element)) {
                iterator.remove()
                return element
            }
        }
        return null
    }
}
