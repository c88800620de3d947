/*
 * Wraps task failures in an exception that holds the caller's errorCode and a statisticErrorCode
 * from 1 to 4, worked out from the cause during construction. A TekiStreamException cause maps by
 * its code. Any other cause maps by type, and a null or unmatched cause gives 4.
 */
package com.zentezo.walrus.download.walrusdownloader.task.execpt

import com.zentezo.component.tekistream.TekiStreamException
import java.io.FileNotFoundException
import java.io.IOException
import java.net.ConnectException
import java.net.HttpRetryException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URISyntaxException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import javax.net.ssl.SSLException
import kotlin.io.AccessDeniedException
import kotlin.io.FileSystemException
import kotlin.properties.Delegates
import okhttp3.internal.http2.ConnectionShutdownException

const val ERROR_CODE_UNKNOWN = 0

/**
 * error code，read error when downloading
 */
const val ERROR_CODE_READ = 1000

/**
 * error code，invalid reads, like target file is inaccessible/a dir, disk error, etc.
 */
const val ERROR_CODE_EXECUTE = 2000

/**
 * 任务执行异常
 */
class TaskExecuteException(val errorCode: Int = ERROR_CODE_UNKNOWN, message: String?, cause: Throwable?) :
    Exception(message, cause) {
    /**
     * The notNull delegate throws if this is read before it is set, and init always sets it.
     */
    var statisticErrorCode: Int by Delegates.notNull()

    /**
     * The primary constructor runs this, so both secondary constructors get a statistic code as
     * well.
     */
    init {
        // statistic category derived from the cause
        statisticErrorCode = when (cause) {
            is TekiStreamException -> {
                // For example, code 102 maps to 2, and any unlisted code also maps to 2.
                when (cause.code) {
                    100
                    -> 1
                    101,
                    102,
                    103
                    -> 2
                    200,
                    201,
                    202
                    -> 3
                    203
                    -> 4
                    else -> 2
                }
            }
            else -> {
                // Branches are checked in order. ConnectException and ConnectionShutdownException
                // match first and give 1. AccessDeniedException matches before FileSystemException
                // and gives 2. FileNotFoundException matches before IOException and gives 3.
                when (cause) {
                    is SSLException,
                    is HttpRetryException,
                    is URISyntaxException,
                    is UnknownHostException,
                    is UnknownServiceException,
                    is ConnectException,
                    is ConnectionShutdownException
                    -> 1
                    is AccessDeniedException
                    -> 2
                    is FileNotFoundException,
                    is FileSystemException
                    -> 3
                    is SocketException,
                    is SocketTimeoutException,
                    is IOException
                    -> 2
                    else
                    -> 4
                }
            }
        }
    }

    /**
     * The message is copied from cause.message.
     */
    constructor(errorCode: Int = ERROR_CODE_UNKNOWN, cause: Throwable) : this(errorCode, cause.message, cause)

    /**
     * The cause is null, so statisticErrorCode ends up as 4.
     */
    constructor(errorCode: Int = ERROR_CODE_UNKNOWN, message: String?) : this(errorCode, message, null)

    override fun toString(): String {
        return "TaskExecuteException(errorCode=$errorCode,msg=$message)"
    }
}
