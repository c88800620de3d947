/*
 * Keeps one shared provider that holds two log channels, one tagged for music playback and one for
 * music trends. get() reaches the instance through getInstance() and a Kotlin lazy, so the
 * instance is built on the first call and reused afterwards. Each log is built only when its
 * getter first runs. Every method and initializer wraps its work in MethodTracer.i and
 * MethodTracer.o with one shared number, and returns through also so that o runs after the value
 * exists.
 */
package com.zalnera.music.common.log

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.log.BasicLogImpl
import com.zalnera.common.log.IBasicLogContract

class MusicLogServiceProvider private constructor() {
    companion object {
        /**
         * Default lazy mode is synchronized, so concurrent first calls still build one instance.
         */
        private val instance: Lazy<MusicLogServiceProvider> = lazy {
            MethodTracer.i(42396)
            MusicLogServiceProvider()
                    .also {
                        MethodTracer.o(42396)
                    }
        }

        private fun getInstance(): MusicLogServiceProvider {
            MethodTracer.i(42398)
            return instance.value
                    .also {
                        MethodTracer.o(42398)
                    }
        }

        @JvmStatic
        fun get(): MusicLogServiceProvider {
            MethodTracer.i(42399)
            return getInstance()
                    .also {
                        MethodTracer.o(42399)
                    }
        }
    }

    private val musicPlayLog: Lazy<IBasicLogContract> = lazy {
        MethodTracer.i(42400)
        // Created once per provider on first access and then reused for every playback log line.
        BasicLogImpl("tag_music_play", true)
                .also {
                    MethodTracer.o(42400)
                }
    }

    private val musicTrendLog: Lazy<IBasicLogContract> = lazy {
        MethodTracer.i(42402)
        BasicLogImpl("tag_music_trend", true)
                .also {
                    MethodTracer.o(42402)
                }
    }

    fun getMusicPlayLog(): IBasicLogContract {
        MethodTracer.i(42404)
        return musicPlayLog.value
                .also {
                    MethodTracer.o(42404)
                }
    }

    fun getMusicTrendLog(): IBasicLogContract {
        MethodTracer.i(42405)
        return musicTrendLog.value
                .also {
                    MethodTracer.o(42405)
                }
    }
}
