/*
 * Routes all APM logging through one replaceable LogChannel, always under the tag "TekiAPM", with
 * the caller's secTag prefixed to the message as "secTag - msg". The short-named methods pass the
 * text as is, while the longer-named ones build it with String.format.
 */
package com.zentezo.component.tekiapm.logger

object ApmLog {

    /**
     * Internal, so only this module can swap the channel; each log call reads the current value,
     * so a swap affects only later logs.
     */
    internal var logChannel: LogChannel = LogzChannel()
        set(value) {
            field = value
        }

    @JvmStatic
    fun d(secTag: String, msg: String) {
        logChannel.log(3, "TekiAPM", "$secTag - $msg")
    }

    /**
     * Both secTag and msg become the format string, so a '%' in either is read as a specifier;
     * e.g. ("Net", "%d ms", 5) logs "Net - 5 ms".
     */
    @JvmStatic
    fun debug(secTag: String, msg: String, vararg args: Any?) {
        logChannel.log(3, "TekiAPM", String.format("$secTag - $msg", *args))
    }

    @JvmStatic
    fun e(secTag: String, msg: String) {
        logChannel.log(6, "TekiAPM", "$secTag - $msg")
    }

    @JvmStatic
    fun error(secTag: String, msg: String, vararg args: Any?) {
        // Logs at level 6, like e(secTag, msg).
        logChannel.log(6, "TekiAPM", String.format("$secTag - $msg", *args))
    }

    @JvmStatic
    fun i(secTag: String, msg: String) {
        logChannel.log(4, "TekiAPM", "$secTag - $msg")
    }

    @JvmStatic
    fun info(secTag: String, msg: String, vararg args: Any?) {
        logChannel.log(4, "TekiAPM", String.format("$secTag - $msg", *args))
    }

    @JvmStatic
    fun w(secTag: String, msg: String) {
        logChannel.log(5, "TekiAPM", "$secTag - $msg")
    }

    @JvmStatic
    fun warn(secTag: String, msg: String, vararg args: Any?) {
        logChannel.log(5, "TekiAPM", String.format("$secTag - $msg", *args))
    }

    @JvmStatic
    fun e(secTag: String, msg: String? = null, error: Throwable) {
        // Logs at level 6; a null msg is printed as the text "null".
        logChannel.log(6, "TekiAPM", "$secTag - $msg", error)
    }


}
