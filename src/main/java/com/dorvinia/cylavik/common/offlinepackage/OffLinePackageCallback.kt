/*
 * Receives the offline package list produced by a data request.
 */
package com.dorvinia.cylavik.common.offlinepackage

/**
 * 离线包数据请求结果的回调
 */
interface OffLinePackageCallback {
    fun onResult(data: ArrayList<OffLinePackageData>)
}
