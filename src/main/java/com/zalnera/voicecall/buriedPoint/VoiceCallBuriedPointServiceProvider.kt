/*
 * Hands out one shared provider, created lazily on the first get() call, which in turn lazily
 * creates and caches a single mini-game reporting object. Every step is wrapped in MethodTracer.i
 * and MethodTracer.o calls that carry the same number, so each entry has a matching exit.
 */
package com.zalnera.voicecall.buriedPoint

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * description: 语音通话埋点服务提供者
 */
class VoiceCallBuriedPointServiceProvider {

    companion object {

        private val instanceLazy = lazy {
            MethodTracer.i(29954)
            VoiceCallBuriedPointServiceProvider().also {
                MethodTracer.o(29954)
            }
        }

        @JvmStatic
        fun get(): VoiceCallBuriedPointServiceProvider {
            MethodTracer.i(29957)
            return instance.also {
                MethodTracer.o(29957)
            }
        }

        private val instance: VoiceCallBuriedPointServiceProvider
            get() {
                MethodTracer.i(29956)
                return instanceLazy.value.also {
                    MethodTracer.o(29956)
                }
            }
    }

    /**
     * Created on the first getMiniGameBuriedPointService call and reused after that, so all
     * callers share one reporter.
     */
    private val miniGameBuriedPointServiceLazy = lazy {
        MethodTracer.i(29958)
        VoiceCallMiniGameBuriedPointImpl().also {
            MethodTracer.o(29958)
        }
    }

    /**
     * 获取小游戏埋点服务
     */
    fun getMiniGameBuriedPointService(): VoiceCallMiniGameBuriedPointImpl {
        MethodTracer.i(29960)
        return miniGameBuriedPointServiceLazy.value.also {
            MethodTracer.o(29960)
        }
    }
}
