package com.zalnera.minigame.gamecallback

/*
 * Readers of the results map a game callback carries: the SDK bridges send "state", "dataJson"
 * and, for player callbacks, "userId"; SooFun actions send "type" and "dataJson".
 */

/** The callback's state, or null when absent. */
fun Map<*, *>.state(): String? = this["state"]?.toString()

/** The callback's JSON payload, or null when absent. */
fun Map<*, *>.dataJson(): String? = this["dataJson"]?.toString()

/** A SooFun action's type, or null when absent or not a number. */
fun Map<*, *>.type(): Int? = when (val v = this["type"]) {
    is Number -> v.toInt()
    is String -> v.toIntOrNull()
    else -> null
}

/** The player a player callback is about, or null when absent or empty. */
fun Map<*, *>.userId(): String? = this["userId"]?.toString()?.takeIf { it.isNotEmpty() }

@JvmName("stateOf")
fun state(results: Map<*, *>): String? = results.state()

@JvmName("dataJsonOf")
fun dataJson(results: Map<*, *>): String? = results.dataJson()

@JvmName("typeOf")
fun type(results: Map<*, *>): Int? = results.type()

@JvmName("userIdOf")
fun userId(results: Map<*, *>): String? = results.userId()
