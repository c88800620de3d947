/*
 * Struct holding a lyric entry's nullable type and url as Java fields.
 */
package fm.lizhi.ocean.dolphin.protocol.bean

import com.zentezo.itnet.lthrift.Struct

data class LyricInfo(
    @JvmField
    var type: String?,
    
    @JvmField
    var url: String?,
) : Struct
