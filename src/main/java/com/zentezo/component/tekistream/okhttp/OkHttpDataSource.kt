/*
 * Streams an HTTP resource through OkHttp as a data source that can be opened at a byte range and
 * read in chunks. open checks the arguments, calls close to release any previous response, and
 * then internalOpen sends a ranged GET. internalOpen rejects non-2xx codes and configured content
 * types, works out contentLength and bytesRemaining, and skips leading bytes when the server sends
 * the whole body. read goes through readInternal, which counts bytesRemaining down to zero, while
 * close drops the stream and response so reads fail until the next open. Most methods wrap their
 * work in MethodTracer.i/o calls that share one id per method.
 */
package com.zentezo.component.tekistream.okhttp

import android.net.Uri

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekistream.datasource.BaseDataSource
import com.zentezo.component.tekistream.datasource.DataSource
import com.zentezo.component.tekistream.datasource.DataSourceCallback
import com.zentezo.component.tekistream.datasource.DataSourceStrategy
import com.zentezo.component.tekistream.datasource.Range
import com.zentezo.component.tekistream.datasource.getRangeRequestStr
import com.zentezo.component.tekistream.datasource.exception.HttpDataSourceException
import com.zentezo.component.tekistream.datasource.exception.IllegalContentTypeException
import com.zentezo.component.tekistream.datasource.exception.InvalidResponseCodeException
import com.zentezo.component.tekistream.datasource.exception.OutOfRangeException
import com.zentezo.component.tekistream.datasource.impl.skipFully
import com.zentezo.component.tekistream.utils.TekiStreamLog

import java.io.EOFException
import java.io.IOException
import java.io.InputStream

import kotlin.math.min

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.closeQuietly
import okhttp3.internal.headersContentLength

class OkHttpDataSource(
  url: String,
  dataSourceCallback: DataSourceCallback?,
  strategy: DataSourceStrategy,
) : BaseDataSource(url, dataSourceCallback, strategy) {
  companion object {
    private const val TAG = "OkHttpDataSource"
  }

  /**
   * -1 means the source is closed or its length is unknown, 0 means the range has been fully read,
   * and each successful read lowers this count.
   */
  private var bytesRemaining = -1L
  /**
   * Null when the response has no Content-Length; close does not clear it, so it keeps the last
   * opened value.
   */
  private var contentLength: Long? = null
  /**
   * Set from the latest response even when its status code is then rejected; close does not reset
   * it.
   */
  private var responseHeaders: Map<String, List<String>>? = null
  private val okHttpClient: OkHttpClient = OkHttpClientProvider.get(strategy)
  private var response: Response? = null
  private var inputStream: InputStream? = null

  /**
   * Reports a negative start or a blank URL through the callback and returns false instead of
   * throwing, so open can stop before closing the current connection.
   */
  private fun checkArgs(range: Range): Boolean {
    MethodTracer.i(71302)
    if (range.start < 0) {
      dataSourceCallback?.onErrorOccurred(HttpDataSourceException(
        message = "illegal range ${range.start} < 0",
      ))
      return false.also { MethodTracer.o(71302) }
    }
    if (originUrl.isBlank()) {
      dataSourceCallback?.onErrorOccurred(HttpDataSourceException(
        message = "url is blank",
      ))
      return false.also { MethodTracer.o(71302) }
    }
    return true.also { MethodTracer.o(71302) }
  }

  private fun internalOpen(range: Range): Long {
    MethodTracer.i(71299)
    // Extra request properties are added after the default headers, and addHeader appends rather
    // than replaces, so a repeated name sends both values.
    response = try {
      Request.Builder()
        .addHeader("Range", range.getRangeRequestStr())
        .addHeader("Connection", "Keep-Alive")
        .addHeader("User-Agent", strategy.userAgent).apply {
          strategy.extraRequestProperties.forEach {
            this.addHeader(it.key, it.value)
          }
        }
        .get()
        .url(originUrl)
        .build()
        .let {
          okHttpClient.newCall(it).execute()
        }
    } catch (exception: Exception) {
      throw HttpDataSourceException(
        cause = exception,
      ).also { MethodTracer.o(71299) }
    }
    // The response was assigned just above, so it is non-null here; it stays in the field when a
    // later check throws, so close still releases it.
    with(response!!) {
      val responseCode = this.code
      val responseMessage = try {
        this.message
      } catch (e: Exception) {
        throw HttpDataSourceException(
          cause = e,
        ).also { MethodTracer.o(71299) }
      }
      responseHeaders = this.headers.toMultimap()
      // A 416 becomes OutOfRangeException; any other non-2xx code becomes
      // InvalidResponseCodeException with the server's message.
      return if (responseCode !in (200..299)) {
        when (responseCode) {
          416 -> {
            throw OutOfRangeException(
              originUrl,
              range,
            ).also { MethodTracer.o(71299) }
          }
          else -> {
            throw InvalidResponseCodeException(
              originUrl,
              responseCode,
              responseMessage,
            ).also { MethodTracer.o(71299) }
          }
        }
      } else {
        val contentType = this.body?.contentType()?.toString() ?: ""
        // Matching is by substring, so a rejected "text/html" also rejects "text/html;
        // charset=utf-8".
        if (strategy.rejectedContentType.firstOrNull { contentType.contains(it) } != null) {
          throw IllegalContentTypeException(
            originUrl,
            contentType,
          ).also { MethodTracer.o(71299) }
        } else {
          // A 200 answer carries the whole resource, so the bytes before the start are skipped.
          val skipBytes = if (responseCode == 200) range.start else 0L
          // OkHttp gives -1 here when the Content-Length header is absent.
          val realContentLength = this.headersContentLength()
          // The total length is taken as the requested start plus the returned body length, e.g.
          // start 1000 with Content-Length 4000 gives 5000; a 200 body is the total itself. When
          // Content-Length is absent the length is left unknown.
          contentLength = if (realContentLength == -1L) null else range.start + realContentLength - skipBytes
          // When range.end is set, bytesRemaining is end minus start, e.g. start 100 and end 600
          // give 500, regardless of the body length. Otherwise it is the body length after the
          // start, or -1 when the header is absent, which makes every later read fail as not opened.
          val requestRange = (range.end?.let { it - range.start }) ?: if (realContentLength == -1L) {
            -1L
          } else {
            realContentLength - skipBytes
          }
          // 响应的size
          bytesRemaining = requestRange
          TekiStreamLog.d(TAG, "bytesRemaining = $requestRange")
          // Skipping here keeps the first read aligned with range.start; a missing body leaves
          // inputStream null, so reads later fail as not opened.
          inputStream = try {
            this.body?.byteStream()?.also { skipFully(it, skipBytes) }
          } catch (e: IOException) {
            throw HttpDataSourceException(
              cause = e,
            ).also { MethodTracer.o(71299) }
          }
          // Called only after the stream is ready, so the callback never hears of a failed open as
          // ready.
          dataSourceCallback?.onReadyRead()
          // The caller treats a negative value as failure, so an open with no Content-Length and
          // no range end returns false even after onReadyRead.
          return requestRange.also { MethodTracer.o(71299) }
        }
      }
    }
  }

  private fun readInternal(
    buffer: ByteArray,
    offset: Int,
    readLength: Int,
  ): Int {
    MethodTracer.i(71301)
    // A zero-length request returns 0 before any state is checked, even on a closed source.
    if (readLength == 0) {
      return 0.also { MethodTracer.o(71301) }
    }

    if (bytesRemaining == -1L || inputStream == null) {
      throw HttpDataSourceException(
        message = "open connection failed",
      ).also { MethodTracer.o(71301) }
    }

    if (bytesRemaining == 0L) {
      dataSourceCallback?.onEndEncountered()
      return (-1).also { MethodTracer.o(71301) }
    }

    // The count can never exceed readLength, so it fits in an Int; e.g. 300 bytes remaining with
    // readLength 1024 asks the stream for 300.
    val bytesToRead = min(bytesRemaining, readLength.toLong()).toInt()

    val bytesRead : Int = inputStream?.read(buffer, offset, bytesToRead) ?:
      throw HttpDataSourceException(message = "null input stream, offset=$offset, len=$bytesToRead").also { MethodTracer.o(71301) }

    if (bytesRead != -1) {
      bytesRemaining -= bytesRead
    } else {
      dataSourceCallback?.onEndEncountered()
      throw EOFException().also { MethodTracer.o(71301) }
    }
    return bytesRead.also { MethodTracer.o(71301) }
  }

  /**
   * The field resets are in finally blocks, so the source is left closed even when closing the
   * stream or the response throws.
   */
  override fun close() {
    MethodTracer.i(71303)
    try {
      inputStream?.close()
    } catch (e: Exception) {
      // failures while closing the stream are ignored
    } finally {
      inputStream = null
      bytesRemaining = -1
      try {
        response?.let {
          it.closeQuietly()
        }
      } catch (e: Exception) {
        val msg = e.message ?: ""
        TekiStreamLog.e(TAG, msg, e)
      } finally {
        response = null
      }
    }
    MethodTracer.o(71303)
  }

  override fun getContentLength(): Long? = contentLength

  override fun getResponseHeaders(): Map<String, List<String>>? = responseHeaders

  /**
   * Returns the URL of the request that produced the response, which can differ from originUrl
   * after OkHttp follows redirects; it falls back to originUrl when nothing is open.
   */
  override fun getUrl(): String {
    MethodTracer.i(71304)
    val url = response?.request?.url?.toString() ?: originUrl
    MethodTracer.o(71304)
    return url
  }

  /**
   * Argument errors return false without closing the current connection; otherwise the old
   * response is closed first, and any open failure is logged, sent to the callback and turned into
   * false.
   */
  override fun open(range: Range): Boolean {
    MethodTracer.i(71298)
    if (!checkArgs(range).also {
      if (!it) MethodTracer.o(71298)
    }) {
      return false
    }
    close()
    TekiStreamLog.i(TAG, "open $range")
    return try {
      (internalOpen(range) >= 0).also { MethodTracer.o(71298) }
    } catch (exception: Exception) {
      val msg = exception.message ?: ""
      TekiStreamLog.e(TAG, msg, exception)
      dataSourceCallback?.onErrorOccurred(exception)
      false.also { MethodTracer.o(71298) }
    }
  }

  /**
   * Returns bytes read, 0 for a zero-length request, -1 at the end of the range, or -2 after any
   * error, which has already been sent to the callback.
   */
  override fun read(
    buffer: ByteArray,
    offset: Int,
    readLength: Int,
  ): Int {
    MethodTracer.i(71300)
    val readInternal : Int = try {
      readInternal(buffer, offset, readLength)
    } catch (exception: Exception) {
      val msg = exception.message ?: ""
      TekiStreamLog.e(TAG, msg, exception)
      dataSourceCallback?.onErrorOccurred(exception)
      -2
    }
    MethodTracer.o(71300)
    return readInternal
  }

  /**
   * Events raised after this call go to the new callback only.
   */
  override fun updateDataSourceCallback(dataSourceCallback: DataSourceCallback) {
    MethodTracer.i(71305)
    this.dataSourceCallback = dataSourceCallback
    MethodTracer.o(71305)
  }

  /**
   * A URL set on the factory takes precedence over the Uri passed to create.
   */
  class OkHttpDataSourceFactory : BaseDataSource.BaseFactory() {

    override fun create(uri: Uri): DataSource {
      MethodTracer.i(71275)
      return OkHttpDataSource(
        url ?: uri.toString(),
        dataSourceCallback,
        strategy,
      ).also { MethodTracer.o(71275) }
    }
  }
}
