package com.zentezo.component.fdogsdk.impl

import android.content.Context

import com.zentezo.component.basetool.algorithm.Md5Util
import com.zentezo.component.fdogsdk.interfaces.IDownLoadCallback
import com.zentezo.component.fdogsdk.network.FDogFileDownloader
import com.zentezo.component.fdogsdk.utils.FDogLogzUtil
import com.zentezo.component.fdogsdk.utils.SystemUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.io.File

internal fun FDogRule.downLoadFileInBackground(
    context: Context,
    url: String,
    filePath: String,
    listener: IDownLoadCallback?
) {
    MethodTracer.i(72750)
    try {
        FDogFileDownloader.getInstance()
            .downloadFile(
                context.applicationContext,
                url,
                File(filePath),
                object : FDogFileDownloader.OnDownloadListener {
                    override fun onDownloadFailed(e: Exception?) {
                        MethodTracer.i(72442)
                        FDogLogzUtil.logE("FDogRule", e)
                        mHandle.post {
                            MethodTracer.i(72149)
                            listener?.onDownloadFailed(url, e)
                            mDownLoadListener?.forEach {
                                it.onDownloadFailed(url, e)
                            }
                            MethodTracer.o(72149)
                        }
                        MethodTracer.o(72442)
                    }

                    override fun onProgressChanged(progress: Float) {
                        MethodTracer.i(72441)
                        var fileMd5: String? = null
                        if (progress >= 1) {
                            try {
                                val md5 = mFDogUpdateBean?.config?.apkInfo?.md5
                                fileMd5 = Md5Util.getFileMD5String(File(filePath))
                                FDogLogzUtil.logD("fileMd5 = $fileMd5, md5 = $md5, file = $filePath")
                                // a file whose md5 does not match the expected one is dropped from the cache
                                if (fileMd5 != md5) {
                                    FDogLogzUtil.logW("fileMd5 id diff apkInfo md5 delete cache")
                                    SystemUtil.delFile(File(filePath))
                                    FDogFileDownloader.getInstance()
                                        .deleteDownloadingUrl(url)
                                }
                            } catch (e: Exception) {
                                listener?.onDownloadFailed(url, e)
                            }
                        }
                        mHandle.post {
                            MethodTracer.i(72355)
                            listener?.onProgressChanged(url, progress)
                            mDownLoadListener?.forEach {
                                it.onProgressChanged(url, progress)
                            }
                            if (progress >= 1) {
                                val success = fileMd5 == mFDogUpdateBean?.config?.apkInfo?.md5
                                listener?.onDownloadFinish(url, filePath, success)
                                mDownLoadListener?.forEach {
                                    it.onDownloadFinish(url, filePath, success)
                                }
                                val install = mUpdateRuleListener?.isInstall()
                                if (success && (install == true || install == null)) {
                                    try {
                                        val installApkIntent =
                                            SystemUtil.createInstallApkIntent(
                                                context,
                                                filePath
                                            )
                                        context.startActivity(installApkIntent)
                                    } catch (e: Exception) {
                                        FDogLogzUtil.logE("FDogRule", e)
                                    }
                                } else {
                                    FDogLogzUtil.logW(
                                        "FDogRule",
                                        "install error:install=$install,success=$success"
                                    )
                                }
                            }
                            MethodTracer.o(72355)
                        }
                        MethodTracer.o(72441)
                    }
                })
    } catch (e: Exception) {
        FDogLogzUtil.logE("FDogRule", e)
        mHandle.post {
            MethodTracer.i(72733)
            listener?.onDownloadFailed(url, e)
            mDownLoadListener?.forEach {
                it.onDownloadFailed(url, e)
            }
            MethodTracer.o(72733)
        }
    }
    MethodTracer.o(72750)
}
