/*
 * Requests fresh splash ad preload material from the repository. When the response carries rcode
 * 0, it saves the response's timestamp and passes the returned ad list to SplashAdManager, both on
 * the IO dispatcher.
 */
package com.dorvinia.cylavik.network.mvvm.viewmodel

import com.zalnera.common.disk.datastore.SharedPreferencesCommonUtils
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.commonbusiness.ad.managers.SplashAdManager
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.network.mvvm.repository.SplashAdPreloadRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *  开屏广告预加载物料
 */
class SplashAdPreloadViewModel : BaseV2ViewModel() {

    /**
     * Lazily created, so no repository exists until the first preload request.
     */
    private val repository by lazy { SplashAdPreloadRepository() }

    /**
     * The timestamp argument goes to the request unchanged; the value stored afterwards is the
     * response's own timeStamp.
     */
    fun requestSplashAdPreloadData(timestamp: Int) {
        fetch(repository.requestSplashAdPreload(timestamp),
                success = { data ->
                    Logz.tag("SplashAdPreloadViewModel").i("请求最新物料响应回调: ${data.rcode}")
                    if (data.hasRcode() && data.rcode == 0) {
                        // 如果重新拉取成功，
                        // 需要将数据缓存，并更新SplashAdManager中的预加载数据
                        withContext(Dispatchers.IO) {
                            // Runs only when rcode is present and equal to 0, so a failed or
                            // rcode-less response leaves the stored timestamp and preload cache
                            // unchanged.
                            SharedPreferencesCommonUtils.setAdRequestTimestamp(data.timeStamp)
                            SplashAdManager.getInstance().updatePreloadCache(data.adPreloadDatasList)
                        }
                    }
                }
        )
    }
}
