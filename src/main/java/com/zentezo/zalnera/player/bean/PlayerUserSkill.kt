/*
 * Wraps a userSkill struct and, when it carries skill voice, builds a PlayerProgressMedia for that
 * voice at construction time.
 */
package com.zentezo.zalnera.player.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.bean.PlayerCommonMedia
import com.zalnera.common.bean.PlayerProgressMedia

class PlayerUserSkill(data : ZalneRaBusiness.userSkill) {

    //技能信息
    var userSkill : ZalneRaBusiness.userSkill = data
        set(value) {
            MethodTracer.i(65412)
            field = value
            MethodTracer.o(65412)
        }

    //语音介绍
    var media: PlayerProgressMedia? = null

    /**
     * media is derived once here from the constructor data. Assigning userSkill later does not
     * rebuild or clear it, and without skill voice media stays null.
     */
    init {
        if (data.hasSkillVoice()) {
            media = PlayerProgressMedia(PlayerCommonMedia(data.skillVoice))
        }
    }
}
