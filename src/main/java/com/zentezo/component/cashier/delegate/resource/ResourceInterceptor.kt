/*
 * Decides whether a WebView resource request can be served from unpacked local files. If native
 * loading is enabled and the URL starts with the configured prefix, the part of the URL path after
 * the configured root is resolved under the unzip directory. A non-empty regular file there is
 * streamed back with a MIME type taken from the URL. Every other case returns null so the WebView
 * loads normally, and misses are reported: a prefix match without a usable file, or an unmatched
 * URL that has a file extension.
 */
package com.zentezo.component.cashier.delegate.resource

import android.content.Context
import android.webkit.WebResourceResponse
import com.zentezo.component.cashier.delegate.CashierManagerDelegate
import com.zentezo.component.cashier.event.CashierEventReporter
import com.zentezo.component.cashier.event.CashierOfflineNotMatchType
import com.zentezo.component.cashier.utils.CashierFilePathUtils
import com.zentezo.component.cashier.utils.MimeTypeMapUtils
import com.zentezo.component.cashier.utils.logD
import com.zentezo.component.cashier.utils.logE
import com.zentezo.component.cashier.utils.logI
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.File
import java.net.MalformedURLException
import java.net.URL

object ResourceInterceptor {

    /**
     * Filled on the first enabled call and reused afterwards, so later calls keep the directory
     * resolved from that first context.
     */
    private var unzipDir: File? = null

    private fun reportNotMatchedUrl(url: String) {
        MethodTracer.i(69162)
        CashierEventReporter.reportCashierOfflineNotMatch(
            url,
            CashierOfflineNotMatchType.TYPE_URL_NOT_MATCHED
        )
        MethodTracer.o(69162)
    }

    private fun reportUrlMatchedButFileNotFound(url: String) {
        MethodTracer.i(69163)
        CashierEventReporter.reportCashierOfflineNotMatch(
            url,
            CashierOfflineNotMatchType.TYPE_MATCHED_URL_FILE_NOT_FOUND
        )
        MethodTracer.o(69163)
    }

    /**
     * 拦截或加载原生资源
     * @param context Context
     * @param strUrl String
     * @return WebResourceResponse?
     */
    fun interceptor(context: Context, strUrl: String): WebResourceResponse? {
        MethodTracer.i(69161)
        // While disabled, the method returns before caching the directory or reporting anything.
        if (!CashierManagerDelegate.getInstance().enableNativeResourceLoading) {
            MethodTracer.o(69161)
            return null
        }
        val unzipDir: File = unzipDir ?: CashierFilePathUtils.getUnzipDir(context)
        val urlWithoutFileName: String = CashierManagerDelegate.getInstance().urlWithoutFileName
        val rootPathWithoutFileName: String = CashierManagerDelegate.getInstance().rootPathWithoutFileName
        this@ResourceInterceptor.unzipDir = unzipDir
        try {
            if (strUrl.startsWith(urlWithoutFileName)) {
                // Example: with root "/pay/" and URL path "/pay/js/app.js", this gives
                // "js/app.js". If the root is absent, the "" default gives an empty path, and the
                // request returns null unreported.
                val strFilePath = URL(strUrl).path.substringAfter(rootPathWithoutFileName, "")
                logD("url = $strUrl subPath = $strFilePath")
                if (strFilePath.isNotEmpty()) {
                    val file = File(unzipDir, strFilePath)
                    logI("try to locate file path ${file.path}")
                    // A zero-length file counts as missing, so it is reported and left to the
                    // network rather than served as an empty response.
                    if (file.exists() && file.isFile && file.length() > 0) {
                        logD("load from native resource url = $strUrl file = ${file.path}")
                        // The encoding is passed as an empty string, and the MIME type comes from
                        // the URL.
                        val response = WebResourceResponse(
                            MimeTypeMapUtils.getMimeTypeFromUrl(strUrl),
                            "",
                            file.inputStream(),
                        )
                        MethodTracer.o(69161)
                        return response
                    } else {
                        reportUrlMatchedButFileNotFound(strUrl)
                    }
                }
            } else {
                // Only URLs with a file extension are reported, so requests without one are not
                // counted as misses.
                if (MimeTypeMapUtils.getFileExtensionFromUrl(strUrl).isNotBlank()) {
                    // 只统计真实的文件
                    reportNotMatchedUrl(strUrl)
                }
            }
        } catch (e: MalformedURLException) {
            // ignore
        } catch (e: Exception) {
            // Other failures, such as I/O errors opening the file, are logged and the request
            // falls through to null.
            logE(e)
        }
        MethodTracer.o(69161)
        return null
    }
}
