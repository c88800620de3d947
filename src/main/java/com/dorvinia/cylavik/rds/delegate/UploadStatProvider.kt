/*
 * Acts as a function returning UploadStat.Factory.create() on every call.
 */
package com.dorvinia.cylavik.rds.delegate

import com.dorvinia.cylavik.rds.upload.stat.UploadStat

internal object UploadStatProvider : () -> UploadStat {
    override fun invoke(): UploadStat = UploadStat.Factory.create()
}
