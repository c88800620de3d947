/*
 * Hands out three database loggers, one per tag, each built on the first read of its property and
 * reused after that. They keep local logging on and, through the enableRds default, reporting too.
 * get() returns one lazily built shared provider. The constructor is public, though, and any other
 * instance gets its own three loggers.
 */
package com.zalnera.common.log

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.JvmStatic

/**
 * 数据库会话层日志框架服务提供者
 */
@Suppress("unused")
class PPRoomDataBaseLogServiceProvider {
    companion object {
        private val instanceLazy = lazy { PPRoomDataBaseLogServiceProvider() }
        private val instance: PPRoomDataBaseLogServiceProvider
            get() {
                MethodTracer.i(47134)
                val methodReturn = instanceLazy.value
                MethodTracer.o(47134)
                return methodReturn
            }

        @JvmStatic
        fun get(): PPRoomDataBaseLogServiceProvider {
            MethodTracer.i(47135)
            val methodReturn = instance
            MethodTracer.o(47135)
            return methodReturn
        }
    }

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first reads still build one logger
     * per provider.
     */
    private val roomDb = lazy {
        BasicLogImpl("tag_db_room", true)
    }
    private val userKvDb = lazy {
        BasicLogImpl("tag_db_user_kv", true)
    }
    private val userNoteDb = lazy {
        BasicLogImpl("tag_db_user_note", true)
    }

    /**
     * Each getter wraps its lazy read in paired MethodTracer calls that share one number.
     */
    val roomDataBase: BasicLogImpl
        get() {
            MethodTracer.i(47142)
            val methodReturn = roomDb.value
            MethodTracer.o(47142)
            return methodReturn
        }
    val userKvDataBase: BasicLogImpl
        get() {
            MethodTracer.i(47143)
            val methodReturn = userKvDb.value
            MethodTracer.o(47143)
            return methodReturn
        }
    val userNoteDataBase: BasicLogImpl
        get() {
            MethodTracer.i(47144)
            val methodReturn = userNoteDb.value
            MethodTracer.o(47144)
            return methodReturn
        }
}
