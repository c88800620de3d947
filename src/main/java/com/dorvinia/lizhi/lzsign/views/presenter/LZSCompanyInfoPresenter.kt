/*
 * Relays upload results between LZSUploadManager and the company-info model, forwarding each
 * failure or success callback unchanged with its type tag. The upload manager is initialised when
 * the presenter is built. clearDisposables disposes of and empties the subscription list.
 */
package com.dorvinia.lizhi.lzsign.views.presenter

import android.content.Context
import com.dorvinia.lizhi.lzsign.network.model.UploadResult
import com.dorvinia.lizhi.lzsign.utils.LogUtils
import io.reactivex.disposables.Disposable

class LZSCompanyInfoPresenter(context: Context, private val model: LZSCompanyInfoContract.IModel) : LZSCompanyInfoContract.Presenter(
    model
), LZSUploadManager.OnUploadListener {

    private val disposables = mutableListOf<Disposable>()

    init {
        LZSUploadManager.getInstance().init(context)
    }

    fun clearDisposables() {
        disposables.forEach { it.dispose() }
        disposables.clear()
    }

    /**
     * Passes this presenter as the listener, so the result arrives through one of the two
     * overrides below.
     */
    fun uploadImage(path: String?, type: String) {
        LZSUploadManager.getInstance().upload(path, this, type)
    }

    /**
     * Only msg and type reach the model; the failure code is logged nowhere and not forwarded.
     */
    override fun onUploadFailed(code: Int, type: String, msg: String?) {
        LogUtils.debug("LZSign", "uploadError() msg=$msg")
        model.uploadError(msg, type)
    }

    override fun onUploadSuccess(localPath: String, type: String, uploadResult: UploadResult?) {
        LogUtils.debug("LZSign", "uploadSuccess() url=${uploadResult?.path}")
        model.uploadSuccess(localPath, type, uploadResult)

    }
}
