package com.dorvinia.itnet.check.command.net

/**
 * A check command run against a host in steps; subclasses implement each step under the names the
 * net-check library gives them.
 */
abstract class NetCheckCommand {

    abstract fun e(host: String?)

    abstract fun d(host: String?)

    abstract fun g(): List<Any?>

    abstract fun h()
}
