/*
 * Reply holding a prompt, an rcode and a song sheet as a list of InteractSong.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.interact.model.InteractSong

data class ResponseInteractSongSheet(        
        /** ~~ 框架参数 ~~ */
        @JvmField var prompt: Prompt?,
        /** 返回码 */
        @JvmField var rcode: Int?,
        /** 歌单 */
        @JvmField var songSheet: List<InteractSong>?
) : Struct
