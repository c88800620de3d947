package com.zentezo.component.basetool.startup

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.IOException

/**
 * An initializer builds one component from the application context; dependencies() lists
 * initializers this one depends on, and by default there are none.
 */
interface Initializer<T> {
    /**
     * Creates and initializes a component given the application [context].
     */
    @Throws(IOException::class)
    fun create(context: Context): T

    /**
     * Returns a list of dependencies that this [Initializer] depends on.
     * By default there are none.
     *
     * @return A list of dependencies that this [Initializer] depends on.
     */
    fun dependencies(): List<Class<out Initializer<*>>> {
        MethodTracer.i(83936)
        // The result is held in a local so the exit trace runs before returning.
        val emptyList = emptyList<Class<out Initializer<*>>>()
        MethodTracer.o(83936)
        return emptyList
    }
}
