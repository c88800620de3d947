package com.zalnera.offlinepackage

import android.content.Context
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.network.PBHelper
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

/**
 * Asks the server for the web offline packages (written from this package's downloader, on the request the
 * common offline package repository sends) and hands them to the callback: each package's address is the
 * archive to download and its MD5 the archive's hash. An error or a non-zero rcode gives an empty list.
 */
class OffLinePackageRepository(private val context: Context) {

    fun requestPackages(callback: OffLinePackageCallback) {
        val request = ZalneRaBusiness.RequestPPOfflinePackageData.newBuilder()
        request.setHead(PBHelper.buildHead())
        val response = ZalneRaBusiness.ResponsePPOfflinePackageData.newBuilder()
        PBRxTask(request, response).apply {
            setOP(com.dorvinia.cylavik.common.offlinepackage.OffLinePackageRepository.OP_OFFLINE_PACKAGE_DATA)
        }.observe()
            .subscribeOn(Schedulers.io())
            .subscribe({ rsp ->
                val list = ArrayList<OffLinePackageData>()
                if (rsp.hasRcode() && rsp.rcode == 0) {
                    rsp.packagesList.forEach {
                        val data = OffLinePackageData(it.name, it.url, "", it.md5, it.version, "", 0)
                        data.packageUrl = it.url
                        data.packageHash = it.md5
                        list.add(data)
                    }
                }
                callback.onResult(list)
            }, { e ->
                Logz.e(e)
                callback.onResult(ArrayList())
            })
    }
}
