/*
 * Holds one user's cheer progress value read from a protocol message.
 */
package com.zentezo.zalnera.live.service.roomSing.bean

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

data class LiveCheersProgress(
        var userId:Long,//欢呼人id
    var cheerProgress:Int //输出欢呼值
) {
    companion object{
        /**
         * A null message gives userId 0 and progress 0 instead of a null result, so callers always
         * get an object.
         */
        fun parseFrom(curCheerProgress: LZModelsPtlbuf.structPPSingCheerProgress?): LiveCheersProgress {
            return LiveCheersProgress(
                curCheerProgress?.userId ?: 0L,
                curCheerProgress?.cheerProgress ?: 0
            )
        }
    }
}
