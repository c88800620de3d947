/*
 * Loads remote sources through the shared downloader and forwards its result or failure to the
 * request. onLoad keeps the url and callback so that onDetach can unregister that same callback.
 */
package com.zentezo.walrus.transform

import com.zentezo.walrus.WalrusAnimManager
import com.zentezo.walrus.bridge.service.ErrorTransform
import com.zentezo.walrus.download.WalrusAnimDownloader
import com.zentezo.walrus.request.WalrusRequest
import com.zentezo.walrus.response.WalrusResponse
import java.io.File

/**
 * <p>描述:URL 文件下载器
 */

class UrlTransformer : WalrusTransformer() {

    private var url: String? = null

    private var callback: WalrusAnimDownloader.Callback? = null

    override fun onLoad(request: WalrusRequest, cacheDirPath: String) {
        url = request.source
        val downloadCallback = object : WalrusAnimDownloader.Callback {
            override fun onFail(exception: Throwable) {
                // A null exception message becomes the text null.
                request.reportError(ErrorTransform.BASE_URL_DOWNLOAD_WRITE_ERROR, exception.message.toString())
            }

            override fun onSuccess(localFile: File?) {
                // The downloaded File may be null and is forwarded unchanged.
                request.deliverResponse(WalrusResponse.success(localFile))
            }
        }
        WalrusAnimManager.downloader.download(request.source, downloadCallback)
        callback = downloadCallback
    }

    override fun onDetach() {
        // Local copies allow smart casts; removal happens only after onLoad has stored both
        // values.
        val cUrl = url
        val cCallback = callback
        if (cUrl != null && cCallback != null) {
            WalrusAnimManager.downloader.removeCallback(cUrl, cCallback)
        }
    }
}
