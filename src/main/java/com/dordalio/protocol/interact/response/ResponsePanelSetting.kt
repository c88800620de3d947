/*
 * Reply holding a prompt, an rcode and a single PanelSetting.
 */
package com.dordalio.protocol.interact.response

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.Prompt
import com.dordalio.protocol.interact.model.PanelSetting

/**
 * The generated copy() is shallow, so the copy keeps the same PanelSetting reference.
 */
data class ResponsePanelSetting(        
        /** ~~ 框架参数 ~~ */
        @JvmField var prompt: Prompt?,
        /** 返回码 */
        @JvmField var rcode: Int?,
        /** 面板设置 */
        @JvmField var panelSetting: PanelSetting?
) : Struct
