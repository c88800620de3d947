/*
 * Resolves a local Uri source to a File on an IO coroutine and reports either the File or an error
 * to the request; onDetach cancels that coroutine.
 */
package com.zentezo.walrus.transform

import android.net.Uri
import com.zentezo.walrus.bridge.service.ErrorTransform
import com.zentezo.walrus.common.WalrusContext
import com.zentezo.walrus.request.WalrusRequest
import com.zentezo.walrus.response.WalrusResponse
import com.zentezo.walrus.utils.UriTool
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FileTransformer : WalrusTransformer() {

    /**
     * Holds only the latest launched job, so onDetach cancels just that one.
     */
    private var job: Job? = null


    override fun onLoad(request: WalrusRequest, cacheDirPath: String) {
        job = GlobalScope.launch(Dispatchers.IO) {
            runCatching {
                var uri = Uri.parse(request.source)
                val path =
                        UriTool.getPathFromUri(WalrusContext.getContext(), uri)
                // The File is not checked for existence here; only thrown exceptions become
                // errors.
                File(path)
            }.run {
                if (this.isSuccess) {
                    this.getOrNull()!!.let {
                        request.deliverResponse(WalrusResponse.success(it))
                    }
                }
                this.exceptionOrNull()?.let {
                    // The error message carries the exception text after a fixed prefix.
                    request.reportError(ErrorTransform.BASE_LOCAL_CP_ERROR, "assert file copy error!!,reason: " + it.message)
                }
            }
        }
    }


    override fun onDetach() {
        job?.cancel()
    }
}
