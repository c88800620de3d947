/*
 * Supplies an UploadStat from UploadStat.Factory each time it is invoked.
 */
package com.dorvinia.cylavik.lzlogan

import com.dorvinia.cylavik.lzlogan.upload.stat.UploadStat

internal object UploadStatProvider : () -> UploadStat {
    override fun invoke(): UploadStat {
        return UploadStat.Factory.createUploadStat()
    }
}
