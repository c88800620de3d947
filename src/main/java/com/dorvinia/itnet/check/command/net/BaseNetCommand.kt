package com.dorvinia.itnet.check.command.net

/**
 * A network check command: [execute] runs it and answers its [result], [stop] ends a running one;
 * the command's output and error lines come through [onOutput] and [onError].
 */
abstract class BaseNetCommand {

    @Volatile
    var isRunning: Boolean = false

    var result: Any? = null

    abstract fun execute(): Any?

    abstract fun stop()

    abstract fun onOutput(line: String?)

    abstract fun onError(line: String?)
}
