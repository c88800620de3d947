/*
 * Provides two separately tagged loggers for the game-companion feature, one for games and one for
 * orders, through a shared lazily created instance. Each BasicLogImpl is built only on the first
 * call to its getter, then reused, and is handed out as IBasicLogContract.
 */
package com.zalnera.accompanyorder.common.log

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.log.BasicLogImpl
import com.zalnera.common.log.IBasicLogContract

/**
 * The constructor is public, so code may make more instances besides the one get() returns, each
 * with its own pair of loggers.
 */
class AccompanyLogServiceProvider {


    companion object {
        private val instance: AccompanyLogServiceProvider by lazy {
            MethodTracer.i(41030)
            val accompanyLogServiceProvider = AccompanyLogServiceProvider()
            MethodTracer.o(41030)
            accompanyLogServiceProvider
        }

        @JvmStatic
        fun get(): AccompanyLogServiceProvider {
            MethodTracer.i(41033)
            val accompanyLogServiceProvider = instance
            MethodTracer.o(41033)
            return accompanyLogServiceProvider
        }
    }

    private val gameLog by lazy {
        MethodTracer.i(41034)
        // The tag separates game entries from order entries; the true flag is passed to
        // BasicLogImpl unchanged.
        val game = BasicLogImpl("ta_accompany_game", true)
        MethodTracer.o(41034)
        game
    }


    private val orderLog by lazy {
        MethodTracer.i(41036)
        val orderLog = BasicLogImpl("ta_accompany_order", true)
        MethodTracer.o(41036)
        orderLog
    }


    /**
     * The first call creates the order logger, and later calls on the same instance return that
     * same object.
     */
    fun getOrderLog(): IBasicLogContract {
        MethodTracer.i(41038)
        MethodTracer.o(41038)
        return orderLog
    }


    fun getGameLog(): IBasicLogContract {
        MethodTracer.i(41039)
        MethodTracer.o(41039)
        return gameLog
    }


}
