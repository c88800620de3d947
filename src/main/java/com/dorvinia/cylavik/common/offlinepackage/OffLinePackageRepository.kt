package com.dorvinia.cylavik.common.offlinepackage

import android.content.Context
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.itnet.remote.PBRxTask
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.network.PBHelper
import io.reactivex.schedulers.Schedulers

/**
 * Asks the server for the web offline packages (RequestPPOfflinePackageData) and hands them to
 * the callback as OffLinePackageData; an error or a non-zero rcode gives an empty list.
 */
class OffLinePackageRepository(private val context: Context) {

    companion object {
        /**
         * Op of RequestPPOfflinePackageData: no file of the tree names it, so it takes a number
         * that no other request takes (12400, once guessed here, is MatchOP.RESP_FOR_MATCH_THREE_SECOND).
         */
        const val OP_OFFLINE_PACKAGE_DATA = 12347
    }

    fun requestPPOfflinePackageData(callback: OffLinePackageCallback) {
        val request = ZalneRaBusiness.RequestPPOfflinePackageData.newBuilder()
        request.setHead(PBHelper.buildHead())
        val response = ZalneRaBusiness.ResponsePPOfflinePackageData.newBuilder()
        PBRxTask(request, response).apply {
            setOP(OP_OFFLINE_PACKAGE_DATA)
        }.observe()
            .subscribeOn(Schedulers.io())
            .subscribe({ rsp ->
                val list = ArrayList<OffLinePackageData>()
                if (rsp.hasRcode() && rsp.rcode == 0) {
                    rsp.packagesList.forEach {
                        list.add(OffLinePackageData(it.name, it.url, it.md5, "", it.version, it.checksum, it.size))
                    }
                }
                callback.onResult(list)
            }, { e ->
                Logz.e(e)
                callback.onResult(ArrayList())
            })
    }
}
