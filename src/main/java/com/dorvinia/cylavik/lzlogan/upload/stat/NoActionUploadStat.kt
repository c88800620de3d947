/*
 * A do-nothing UploadStat: the upload start, success and failure callbacks all ignore their
 * properties.
 */
package com.dorvinia.cylavik.lzlogan.upload.stat

import java.util.HashMap

/**
 * 空实现 — 不上报任何统计数据。
 */
class NoActionUploadStat : UploadStat {
    override fun onUploadStart(properties: HashMap<*, *>) {}
    override fun onUploadSuccess(properties: HashMap<*, *>) {}
    override fun onUploadFail(properties: HashMap<*, *>) {}
}
