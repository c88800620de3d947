package com.zalnera.offlinepackage

import android.app.Activity

/**
 * getOffLinePackage must return a non-null String even when url is null.
 */
interface IOffLinePackageManager {
    /**
     * 获取Android离线包配置
     */
    fun getConfigPackage()

    /**
     * 获取Android离线包
     * @param url 需要兼容的URL
     * @return 如果存在离线包，返回离线包url
     */
    fun getOffLinePackage(activity: Activity, url: String?): String
}
