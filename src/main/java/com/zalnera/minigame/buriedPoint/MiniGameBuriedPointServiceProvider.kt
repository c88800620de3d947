/*
 * Keeps one shared provider that creates the invite-play and record event reporters lazily, on
 * first access, and hands them out through get() and two properties. Each lazy block runs between
 * a MethodTracer.i call and a MethodTracer.o call that carry the same number.
 */
package com.zalnera.minigame.buriedPoint

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.minigame.buriedPoint.impl.MiniGameInvitePlayBuriedPointImpl
import com.zalnera.minigame.buriedPoint.impl.MiniGameRecordBuriedPointImpl

class MiniGameBuriedPointServiceProvider {

    companion object {
        private val instance by lazy {
            MethodTracer.i(43275)
            val provider = MiniGameBuriedPointServiceProvider()
            MethodTracer.o(43275)
            provider
        }

        @JvmStatic
        fun get(): MiniGameBuriedPointServiceProvider {
            MethodTracer.i(43278)
            val inst = instance
            MethodTracer.o(43278)
            return inst
        }
    }

    val gameInvitePlayService: MiniGameInvitePlayBuriedPointImpl by lazy {
        MethodTracer.i(43279)
        val inst = MiniGameInvitePlayBuriedPointImpl()
        MethodTracer.o(43279)
        inst
    }
    val gameRecordService: MiniGameRecordBuriedPointImpl by lazy {
        MethodTracer.i(43281)
        val inst = MiniGameRecordBuriedPointImpl()
        MethodTracer.o(43281)
        inst
    }
}
